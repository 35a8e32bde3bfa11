/*
 * Adds a fixed user, repeat additions tolerated, and logs in through the old LoginViewModel. It
 * waits up to 30 seconds for a successful answer. Unlike OldApp.signIn, a failed answer does not
 * stop the wait, so it fails at the timeout with the server's message.
 */
package com.hc.friendtrack

import com.hc.friendtrack.ui.viewmodel.LoginViewModel
import friendtrack.stubserver.StubServer
import top.valvanix.friendtrack.Launch

/** A user of the stub server signed in through the other version's sign-in (its token kept in SPUtils). */
object OldSignIn {
    const val PHONE = "13900000002"

    fun signIn() {
        runCatching { StubServer.addUser(PHONE, "secret2", "Ann") }
        val login = LoginViewModel(Launch.app).apply { login(PHONE, "secret2") }
        check(Launch.run(30_000) { login.loginLiveData.value?.isSuccess == true }) { "not signed in: " + login.loginLiveData.value?.message }
    }
}
