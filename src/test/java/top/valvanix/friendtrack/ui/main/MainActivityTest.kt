/*
 * Checks the main screen against the stub server. Before each test the server is reset, the app
 * info is awaited and location is switched on. The login and charge helpers prepare a signed-in
 * user and the paid or free mode. Tests cover the location permission flow and map marker, the
 * bottom sheet, sharing the current address, and the add-friend gate for non-VIP, VIP and
 * free-with-reward-video users. Launch.run drives the main looper for a given time or until a
 * condition holds.
 */
package top.valvanix.friendtrack.ui.main

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment
import friendtrack.stubserver.StubServer
import galbedex.lib.MKMP
import galbedex.lib.entity.LoginRespData
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import top.valvanix.friendtrack.Launch
import top.valvanix.friendtrack.MyApplication
import top.valvanix.friendtrack.R
import top.valvanix.friendtrack.ui.pay.PayActivity
import top.valvanix.friendtrack.utils.LocationHelper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so each use asks the application for the service again.
     */
    private val locationManager get() = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    @Before
    fun setUp() {
        StubServer.start(18080)
        StubServer.reset()
        assertTrue(Launch.run(30_000) { AppUtils.getAppInfo() != null })
        shadowOf(locationManager).setLocationEnabled(true)
    }

    private fun start() = Launch.mainScreen()

    private fun MainActivity.click(id: Int) = findViewById<View>(id)!!.performClick()

    /**
     * Idling afterwards runs the work the button's handler posts, such as the permission request
     * or the next dialog.
     */
    private fun clickDialogButton(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun login() {
        StubServer.addUser("13800000031", "secret", "Bob")
        var answer: String? = null
        MKMP.getInstance().api().loginByPassword("13800000031", "secret", false, object : RespDataCallback<LoginRespData> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: LoginRespData?) { answer = "$success $code $msg" }
        })
        assertTrue(Launch.run(30_000) { answer != null })
        // Success, code and message are joined into one string, so a failed login shows its
        // message in the assertion.
        assertEquals("true 200 成功", answer)
    }

    private fun charge(charge: Boolean) {
        StubServer.appConfig.charge = charge
        AppUtils.currentGeoCity = "深圳市"
        var done = false
        LocationHelper.fetchAppConfig { done = true }
        // The wait also requires isCharge to match, since the fetch callback alone does not show
        // the client took up the new value.
        assertTrue(Launch.run(30_000) { done && AppUtils.isCharge() == charge })
    }

    @Test
    fun refusedPermissionIsToldThenOwnPositionIsMarkedAndBottomBarOpensAndCloses() {
        val activity = start()
        activity.click(R.id.ivLocation)
        // The positive button of the explanation dialog leads to the system permission request.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        val request = shadowOf(activity).lastRequestedPermission
        // Robolectric does not answer permission requests itself, so the test feeds a denial for
        // every permission asked.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        assertEquals("权限被拒绝，定位功能不可用", ShadowToast.getTextOfLatestToast())
        // The denial time is saved as a positive timestamp.
        assertTrue(MyApplication.mmkv().decodeLong("deny_location_permission_time") > 0)

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        activity.click(R.id.tvReqPermission)
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        // A network fix at 30.5, 114.3 is fed to the location manager once permission is granted.
        shadowOf(locationManager).simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 30.5; longitude = 114.3 })
        // 200 ms of looper time lets the fix reach the map before the marker is checked.
        Launch.run(200)
        val map = (activity.supportFragmentManager.findFragmentById(R.id.tencentMapView) as SupportMapFragment).map
        assertEquals(1, map.markers.size)
        assertEquals(30.5, map.markers[0].position.latitude, 0.0)
        assertEquals(114.3, map.cameraTarget.longitude, 0.0)

        val more = activity.findViewById<View>(R.id.bottomMore)!!
        assertEquals(View.GONE, more.visibility)
        // The pull handle opens the bottom sheet, and back closes it again instead of leaving the
        // screen.
        activity.click(R.id.iv_bottom_pull)
        assertEquals(View.VISIBLE, more.visibility)
        activity.onBackPressed()
        assertEquals(View.GONE, more.visibility)
    }

    @Test
    fun addressIsSharedAsTextAndToWeChatAndAMissingQqIsTold() {
        val activity = start()
        AppUtils.currentAddress = "湖北省武汉市洪山区珞喻路"
        activity.click(R.id.iv_share)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share chooser wraps the plain-text intent that carries the address.
        assertEquals(AppUtils.currentAddress, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        activity.click(R.id.iv_share_wx)
        assertEquals("手机未安装微信", ShadowToast.getTextOfLatestToast())
        // Installing a package under WeChat's name is enough for the screen to treat WeChat as
        // present; QQ stays absent.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        activity.click(R.id.iv_share_wx)
        val wx = shadowOf(activity).nextStartedActivity
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", wx.component!!.className)
        assertEquals(AppUtils.currentAddress, wx.getStringExtra(Intent.EXTRA_TEXT))

        activity.click(R.id.iv_share_qq)
        assertEquals("手机未安装QQ", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun addFriendAsksANonVipToPayAndOpensTheDialogForAVip() {
        login()
        charge(true)
        val activity = start()
        activity.click(R.id.rl_add_friend)
        assertEquals(PayActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // A VIP expiry one day ahead (86,400,000 ms) makes the user a VIP. The signed-in login
        // data is changed in place, so the next tap sees it.
        AppUtils.getLoginRespData()!!.userInfo!!.vipExpires = System.currentTimeMillis() + 86_400_000L
        activity.click(R.id.rl_add_friend)
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnAdd)!!.isShown)
        ShadowDialog.getLatestDialog().dismiss()
    }

    @Test
    fun addFriendInFreeModeOpensTheDialogOnlyAfterTheRewardVideo() {
        login()
        charge(false)
        MyApplication.getInstance().agreePolicy()
        // The ad provider is created after agreeing to the policy and must finish initialising
        // before the screen opens.
        MKMP.getInstance().createAdProvider()
        assertTrue(Launch.run(30_000) { MKMP.getInstance().adProvider?.isInitialized == true })
        val activity = start()
        activity.click(R.id.rl_add_friend)
        // The video plays 15 s from when it has loaded
        Launch.run(16_000)
        // While the video's close button has not been tapped, the add dialog is not shown.
        assertFalse(ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnAdd)?.isShown == true)
        // The screen's interstitial and the reward video, each closed by its own button
        while (true) activity.window.decorView.findViewWithTag<View>("ad_close")?.performClick() ?: break
        Launch.run(200)
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnAdd)!!.isShown)
    }
}
