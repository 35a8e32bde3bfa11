/*
 * Decides whether a Tencent ad error is one of eight fixed codes: it matches when the error
 * message contains a code or the numeric error code equals one, and a null error never matches.
 */
package com.github.ad.tencent

import com.qq.e.comm.util.AdError

/**
 * 优量汇错误代码过滤类
 */
object AdErrorFilter {
    /**
     * 判断错误信息或错误码是否属于以下错误码之一
     */
    fun isIgnorableError(error: AdError?): Boolean {
        if (error == null) {
            return false
        }
        val codes = arrayOf("102006", "100135", "100133", "106001",
                "107041", "109502", "112001", "107000")
        codes.forEach {
            // 错误信息包含该错误码，或错误码与之相同
            if (error.errorMsg?.contains(it) == true || it == error.errorCode.toString()) {
                return true
            }
        }
        return false
    }
}
