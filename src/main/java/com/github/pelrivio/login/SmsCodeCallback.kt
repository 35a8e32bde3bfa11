/*
 * A login screen implements this to supply the SDK's event and result numbers and to receive the
 * loading, sent, verified and failed notices.
 */
package com.github.pelrivio.login

/**
 * What MobSmsAuth needs from a screen to report Mob SMS results: the SDK's event and result
 * numbers, and the hooks it calls.
 */
interface SmsCodeCallback {
    fun getCodeEvent(): Int

    fun submitCodeEvent(): Int

    fun resultComplete(): Int

    /**
     * Ends the "sending code" state.
     */
    fun dismissLoading()

    fun onCodeSent()

    fun onVerifySuccess()

    fun onVerifyFailed()
}
