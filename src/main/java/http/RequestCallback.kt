/*
 * Declares the two ways a request can end: a received response with its raw body and converted
 * models, or a throwable.
 */
package http

import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Receives a request's outcome on the main thread: the response with its body converted
 * (backupModel for a 2xx status, errorModel otherwise, null when the body does not convert),
 * or the error that stopped the request.
 */
interface RequestCallback<T> {
    fun onResponse(response: Response<ResponseBody>, backupModel: T?, errorModel: T?)
    fun onError(t: Throwable)
}
