/*
 * One shared Gson instance parses every body by streaming its characters into clazz. use closes
 * the body even when parsing throws.
 */
package types

import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Converter

/** Converts a JSON response body into an instance of [clazz]. */
class RespType<T>(private val clazz: Class<T>) : Converter<ResponseBody, T> {
    override fun convert(value: ResponseBody): T = value.use { gson.fromJson(it.charStream(), clazz) }

    private companion object {
        val gson = Gson()
    }
}
