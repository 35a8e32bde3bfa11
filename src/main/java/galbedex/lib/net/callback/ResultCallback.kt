/*
 * Adds a single success-or-failure report to the raw-response hook.
 */
package galbedex.lib.net.callback

interface ResultCallback : BaseRespCallback {
    fun onResult(success: Boolean)
}
