/*
 * Receives a request's outcome as a success flag, code and message only.
 */
package galbedex.lib.net.callback

interface RespCallback : BaseRespCallback {
    fun onResponse(success: Boolean, code: Int, message: String)
}
