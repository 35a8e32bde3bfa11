/*
 * Declares credit lookups for a person or a company. Only completePersonalCreditQuery accepts a
 * null callback; the others always deliver a typed result, such as the remaining query count as a
 * Long.
 */
package galbedex.lib.net

import galbedex.lib.entity.CompanyFullInfo
import galbedex.lib.entity.PersonalCreditCaseVO
import galbedex.lib.net.callback.RespCallback
import galbedex.lib.net.callback.RespDataCallback

/**
 * Credit queries.
 */
interface CreditQueryApi {
    fun completePersonalCreditQuery(session: String, callback: RespCallback?)
    fun getPersonalCreditAvailableTimes(callback: RespDataCallback<Long>)
    fun queryCompanyFullInfo(keyword: String, callback: RespDataCallback<CompanyFullInfo>)
    fun queryPersonalCredit(idCard: String, phone: String, name: String, callback: RespDataCallback<PersonalCreditCaseVO>)
}
