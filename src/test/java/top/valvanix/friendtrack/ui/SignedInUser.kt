/*
 * Signs a stub-server user in through PhoneLoginViewModel, trying twice. Each try waits up to 30 s
 * for a login event and app info. If neither try leaves both login data and app info stored, it
 * fails with the latest toast's text.
 */
package top.valvanix.friendtrack.ui

import friendtrack.stubserver.StubServer
import galbedex.lib.utils.AppUtils
import org.robolectric.shadows.ShadowToast
import top.valvanix.friendtrack.Launch
import top.valvanix.friendtrack.ui.login.PhoneLoginViewModel

/** A user of the stub server signed in through the app's password login. */
object SignedInUser {
    const val PHONE = "13800000001"

    fun signIn() {
        // runCatching lets an addUser failure, such as an existing user, pass.
        runCatching { StubServer.addUser(PHONE, "secret1", "Tom") }
        repeat(2) {
            val login = PhoneLoginViewModel().apply { phone.value = PHONE; password.value = "secret1"; login() }
            Launch.run(30_000) { login.loginEvent.value != null && AppUtils.getAppInfo() != null }
            if (AppUtils.getLoginRespData() != null && AppUtils.getAppInfo() != null) return
        }
        error("not signed in: " + ShadowToast.getTextOfLatestToast())
    }
}
