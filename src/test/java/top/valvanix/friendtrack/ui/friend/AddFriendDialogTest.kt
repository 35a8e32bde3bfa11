/*
 * Drives AddFriendDialog through its phone field and add button, reading each answer from a toast.
 * The cases are an empty number, a short number, one's own number, an unregistered number, an
 * existing friend, a send while the server is stopped, then a good number. The dialog must stay
 * open after the failed send and close after the good one. The target must then hold exactly one
 * message, of the locate-request type.
 */
package top.valvanix.friendtrack.ui.friend

import friendtrack.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import top.valvanix.friendtrack.databinding.AddFriendDialogBinding
import top.valvanix.friendtrack.ui.friend.Accounts.toastOf

/** Add friend: bad numbers refused, 307 and 315 answered, a good number sent; a network failure is not "sent". */
@RunWith(RobolectricTestRunner::class)
class AddFriendDialogTest {
    @Before
    fun setUp() = Accounts.reset()

    @Test
    fun refusesBadNumbersAnswers307And315AndSaysSentOnlyWhenSent() {
        Accounts.login("13800000002")
        // Leaves 13800000001 logged in as the sender and already locating 13800000003.
        Accounts.locate("13800000001", "13800000003")
        val activity = Robolectric.buildActivity(FriendsActivity::class.java).setup().get()
        val binding = AddFriendDialogBinding.inflate(activity.layoutInflater)
        AddFriendDialog(activity, binding).show()
        val dialog = ShadowDialog.getLatestDialog()
        fun send(phone: String) = toastOf { binding.etPhone.setText(phone); binding.btnAdd.performClick() }

        assertEquals("请输入正确的手机号", send(""))
        // Ten digits are refused like the empty input.
        assertEquals("请输入正确的手机号", send("1380000000"))
        assertEquals("请输入他人手机号", send("13800000001"))
        // This number was never added to the stub server.
        assertEquals("对方非我平台注册用户", send("13900000000"))
        assertEquals("对方已是您的好友", send("13800000003"))
        StubServer.stop()
        // Only asserts that the sent message is not what the toast shows.
        assertNotEquals("请求已发送，请等待对方同意", send("13800000002"))
        assertTrue(dialog.isShowing)
        StubServer.start(18080)
        assertEquals("请求已发送，请等待对方同意", send("13800000002"))
        assertFalse(dialog.isShowing)
        assertEquals(1, Accounts.unread("13800000002").single().type)
    }
}
