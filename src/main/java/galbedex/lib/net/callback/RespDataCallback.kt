/*
 * Receives a success flag, code, message and a nullable typed result.
 */
package galbedex.lib.net.callback

interface RespDataCallback<T> : BaseRespCallback {
    fun onResponse(success: Boolean, code: Int, message: String, data: T?)
}
