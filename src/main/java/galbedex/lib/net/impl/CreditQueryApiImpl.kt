/*
 * Runs four credit and company queries by building a map of string parameters (or none) and
 * passing it to the inherited request method, together with a path, a response class and a
 * matching private callback. Each callback adapts the NetCallback hooks to the caller's callback.
 * The raw response goes to onOriginResponse, and a parsed result is passed on with its success
 * flag, code, message and any data. An error is logged and reported as a failure with code -1 and
 * a fixed message. The class keeps no state of its own beyond what BaseApiImpl holds.
 */
package galbedex.lib.net.impl

import com.github.lorsavan.util.Logger

import galbedex.lib.entity.CompanyFullInfo
import galbedex.lib.entity.CompanyFullInfoResp
import galbedex.lib.entity.LongResp
import galbedex.lib.entity.PersonalCreditCaseResp
import galbedex.lib.entity.PersonalCreditCaseVO
import galbedex.lib.entity.Resp
import galbedex.lib.net.CreditQueryApi
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespCallback
import galbedex.lib.net.callback.RespDataCallback

import okhttp3.ResponseBody

import retrofit2.Response

class CreditQueryApiImpl(api: ApiImpl) : BaseApiImpl(api), CreditQueryApi {
    /**
     * The callback is nullable, so callers may fire this notification without listening, and every
     * use of it below is a null-safe call.
     */
    override fun completePersonalCreditQuery(session: String, callback: RespCallback?) {
        val map = HashMap<String, String>()
        map["session"] = session
        request(
            completePersonalCreditQueryPath(),
            map,
            Resp::class.java,
            CompletePersonalCreditCallback(callback, Resp::class.java)
        )
    }

    /**
     * This query takes no arguments, so the parameter map is null, and the Long count arrives as
     * the data of a LongResp.
     */
    override fun getPersonalCreditAvailableTimes(callback: RespDataCallback<Long>) {
        request(
            getPersonalCreditAvailableTimesPath(),
            null,
            LongResp::class.java,
            PersonalCreditTimesCallback(callback, LongResp::class.java)
        )
    }

    override fun queryCompanyFullInfo(keyword: String, callback: RespDataCallback<CompanyFullInfo>) {
        val map = HashMap<String, String>()
        map["keyword"] = keyword
        request(
            queryCompanyFullInfoPath(),
            map,
            CompanyFullInfoResp::class.java,
            CompanyFullInfoCallback(callback, CompanyFullInfoResp::class.java)
        )
    }

    /**
     * The map keys, not the Kotlin parameter names, are what request receives, so idCard is stored
     * under the lower-case key idcard.
     */
    override fun queryPersonalCredit(idCard: String, phone: String, name: String, callback: RespDataCallback<PersonalCreditCaseVO>) {
        val map = HashMap<String, String>()
        map["idcard"] = idCard
        map["phone"] = phone
        map["name"] = name
        request(
            queryPersonalCreditPath(),
            map,
            PersonalCreditCaseResp::class.java,
            PersonalCreditCallback(callback, PersonalCreditCaseResp::class.java)
        )
    }

    /**
     * Bridges the parsed Resp into the data-less RespCallback, dropping nothing but the response
     * class.
     */
    private class CompletePersonalCreditCallback(
        private val callback: RespCallback?,
        clazz: Class<Resp>
    ) : NetCallback<Resp>(clazz) {
        override fun onAfterResponse(response: Response<ResponseBody>) {
            callback?.onOriginResponse(response)
        }

        override fun onSuccess(resp: Resp) {
            Logger.d("MKMP-API", "通知完成个人失信查询结果：${resp.msg}")
            callback?.onResponse(resp.isSuccessful, resp.code, resp.msg)
        }

        /**
         * The exception text goes only to the log, falling back to the class name when the message
         * is null; the caller sees just false, -1 and a fixed message.
         */
        override fun onError(e: Throwable) {
            val builder = StringBuilder("通知完成个人失信查询失败：")
            Logger.appendAndLog(builder, e.message ?: e.javaClass.name, "MKMP-API")
            callback?.onResponse(false, -1, "通知完成个人失信查询失败")
        }
    }

    /**
     * Has the same shape as the two callbacks below, differing only in the response type and error
     * text, so a change to one usually belongs in all three.
     */
    private class PersonalCreditTimesCallback(
        private val callback: RespDataCallback<Long>,
        clazz: Class<LongResp>
    ) : NetCallback<LongResp>(clazz) {
        override fun onAfterResponse(response: Response<ResponseBody>) {
            callback.onOriginResponse(response)
        }

        override fun onSuccess(resp: LongResp) {
            callback.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)
        }

        override fun onError(e: Throwable) {
            val builder = StringBuilder("查询个人信用次数失败：")
            Logger.appendAndLog(builder, e.message ?: e.javaClass.name, "MKMP-API")
            // The data is null on failure, so callers must not read it unless the first argument
            // is true.
            callback.onResponse(false, -1, "查询个人信用次数失败", null)
        }
    }

    private class CompanyFullInfoCallback(
        private val callback: RespDataCallback<CompanyFullInfo>,
        clazz: Class<CompanyFullInfoResp>
    ) : NetCallback<CompanyFullInfoResp>(clazz) {
        override fun onAfterResponse(response: Response<ResponseBody>) {
            callback.onOriginResponse(response)
        }

        override fun onSuccess(resp: CompanyFullInfoResp) {
            callback.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)
        }

        override fun onError(e: Throwable) {
            val builder = StringBuilder("查询企业信息失败：")
            Logger.appendAndLog(builder, e.message ?: e.javaClass.name, "MKMP-API")
            callback.onResponse(false, -1, "查询企业信息失败", null)
        }
    }

    private class PersonalCreditCallback(
        private val callback: RespDataCallback<PersonalCreditCaseVO>,
        clazz: Class<PersonalCreditCaseResp>
    ) : NetCallback<PersonalCreditCaseResp>(clazz) {
        override fun onAfterResponse(response: Response<ResponseBody>) {
            callback.onOriginResponse(response)
        }

        override fun onSuccess(resp: PersonalCreditCaseResp) {
            callback.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)
        }

        override fun onError(e: Throwable) {
            val builder = StringBuilder("查询个人信用失败：")
            Logger.appendAndLog(builder, e.message ?: e.javaClass.name, "MKMP-API")
            callback.onResponse(false, -1, "查询个人信用失败", null)
        }
    }
}
