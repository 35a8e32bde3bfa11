/*
 * Declares the optional raw-response hook that the callback interfaces share.
 */
package galbedex.lib.net.callback

import okhttp3.ResponseBody
import retrofit2.Response

interface BaseRespCallback {
    /** The raw HTTP response, after the result was reported. */
    fun onOriginResponse(response: Response<ResponseBody>) {}
}
