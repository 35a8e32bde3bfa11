/*
 * Runs the app's home screen: a map showing the user's own position, a pull-up bottom bar of
 * feature shortcuts, location sharing, an add-friend flow gated by payment or a rewarded video,
 * and interstitial ads. In onCreate it registers on EventBus, binds a map-specific location
 * service plus TimerService, and lays out the bar and map. The bound location service is kept in a
 * field and driven from the lifecycle, permission and notification callbacks; marker updates
 * arrive as MapLocation events. Which map is used comes from viewModel.settingSecond, and every
 * map call branches on it. A shared backPressReady flag keeps the exit dialog from opening while
 * ads are loading or about to show.
 */
package top.valvanix.friendtrack.ui.main

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import com.amap.api.maps.AMap
import com.github.lorsavan.helper.PermissionRequester
import com.github.lorsavan.util.AndroidUiUtils
import com.github.lorsavan.util.Logger
import com.github.lorsavan.util.ShareUtils
import com.github.lorsavan.util.SystemUtils
import com.github.lorsavan.util.ToastUtils
import com.github.router.ad.AdStateListener
import com.github.router.ad.InstlAd
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import dialog.AdLoadingDialog
import galbedex.lib.ui.LoadingDialog
import galbedex.lib.MKMP
import galbedex.lib.helper.AdHelper
import galbedex.lib.ui.BaseBindingActivity
import galbedex.lib.utils.AppUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.valvanix.friendtrack.AppConstants
import top.valvanix.friendtrack.MyApplication
import top.valvanix.friendtrack.R
import top.valvanix.friendtrack.databinding.MainActivityBinding
import top.valvanix.friendtrack.entity.AlarmClockEvent
import top.valvanix.friendtrack.entity.MapLocation
import top.valvanix.friendtrack.service.AMapLocationService
import top.valvanix.friendtrack.service.AbstractLocationService
import top.valvanix.friendtrack.service.TencentMapService
import top.valvanix.friendtrack.service.TimerService
import top.valvanix.friendtrack.ui.friend.AddFriendDialog
import top.valvanix.friendtrack.ui.friend.FriendsActivity
import top.valvanix.friendtrack.ui.health.HealthActivity
import top.valvanix.friendtrack.ui.msg.MsgActivity
import top.valvanix.friendtrack.ui.qrcode.AntiLossCodeActivity
import top.valvanix.friendtrack.ui.settings.SettingsActivity
import top.valvanix.friendtrack.ui.splash.SplashAdActivity
import top.valvanix.friendtrack.ui.view.BottomBar
import top.valvanix.friendtrack.utils.ActivityNavigator
import top.valvanix.friendtrack.utils.LocationHelper
import java.util.Random

/**
 * The activity is its own ServiceConnection for both bindings made in onCreate, so
 * onServiceConnected must tell the services apart by binder type.
 */
class MainActivity : BaseBindingActivity<MainViewModel, MainActivityBinding>(), ServiceConnection {

    /**
     * Holds the full interstitial from showInstlAdIfDue between its load callback and onDismiss;
     * while it is non-null no new one is requested, and onDestroy destroys it.
     */
    private var instlAd: InstlAd? = null
    /**
     * Holds the half-screen interstitial from showHalfInstlAd; it is cleared on dismiss and
     * destroyed in onDestroy if still present.
     */
    private var halfInstlAd: InstlAd? = null
    /**
     * 插屏广告加载
     */
    private var instAdLoading: Boolean = false
    /**
     * 从其他页面返回到主页面时，表示是否显示插屏广告
     */
    private var waitingShowInstlAd: Boolean = false

    // ======================================================
    // 成员变量
    // ======================================================
    private var locationService: AbstractLocationService? = null
    /**
     * Returns null until onServiceConnected has run for a LocalBinder, and again after
     * onServiceDisconnected.
     */
    fun getLocationService() = locationService
    private var tencentMap: TencentMap? = null
    private var aMap: AMap? = null

    /**
     * Created lazily and first touched in setupPermissionCallback during onCreate, so the callback
     * is set before any request is made.
     */
    private val permissionRequester by lazy { PermissionRequester(this) }
    /**
     * When false, onBackPressed does nothing. The ad methods set it false and restore it from
     * delayed posts or ad callbacks, whichever comes first.
     */
    private var backPressReady = true //返回按键是否准备就绪

    private val addFriendDialog by lazy { AddFriendDialog(this) }
    private val loadingDialog by lazy { LoadingDialog(this) }
    /**
     * Receives AlarmClockEvent posts through onHealthEvent.
     */
    private val alarmClockDialog by lazy { ReminderDialog(this) }

    // ======================================================
    // 生命周期方法
    // ======================================================

    override fun getLayoutId(): Int = R.layout.main_activity

    override fun getViewModelClass(): Class<MainViewModel> = MainViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Wires the view model into the data-bound layout before any of the setup below reads its
        // settings.
        binding.viewModel = viewModel

        // The isRegistered guard avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // 根据地图 SDK 绑定对应的 LocationService
        when {
            // The Gaode check comes first, so when both SDKs are supported the AMap-based service
            // is bound; when neither is, no location service is bound and locationService stays
            // null.
            LocationHelper.isGaodeSupported() -> {
                val intent = Intent(this, AMapLocationService::class.java)
                bindService(intent, this, Context.BIND_AUTO_CREATE)
            }
            LocationHelper.isTencentSupported() -> {
                val intent = Intent(this, TencentMapService::class.java)
                bindService(intent, this, Context.BIND_AUTO_CREATE)
            }
        }

        // TimerService is bound with the same connection, so its binder also reaches
        // onServiceConnected.
        val intent = Intent(this, TimerService::class.java)
        bindService(intent, this, BIND_AUTO_CREATE)

        setupPermissionCallback()
        setupBottomBar()
        // setupMap reads viewModel.settingSecond, so it has to run after the view model is bound
        // above.
        setupMap(savedInstanceState)

        // 绑定点击事件
        binding.ivLocation.setOnClickListener { onLocateClick(it) }
        binding.tvReqPermission.setOnClickListener { onRequestPermissionClick(it) }
        binding.ivShare.setOnClickListener { shareLocationText(it) }
        binding.ivShareWx.setOnClickListener { shareToWeChat(it) }
        binding.ivShareQq.setOnClickListener { shareToQq(it) }
        binding.rlAddFriend.setOnClickListener { onAddFriendClick(it) }
        binding.ivMoreSetting.setOnClickListener { openSettings(it) }
        binding.rlNotice.setOnClickListener { openMsg(it) }
        binding.rlRecording.setOnClickListener { openFriends(it) }
        binding.ivAlarm.setOnClickListener { openWarning(it) }
        binding.itemAntiLossCode.setOnClickListener { openAntiLossCode(it) }
        binding.itemSelfDiscipline.setOnClickListener { openAlarmClock(it) }
        binding.itemHealth.setOnClickListener { openHealth(it) }

        // Runs once per creation of the activity and blocks back presses for up to 3 seconds
        // unless consent is already granted.
        showHalfInstlAd()
    }

    override fun onDestroy() {
        // Unregisters before teardown so no MAIN-thread event lands on a destroyed activity.
        EventBus.getDefault().unregister(this)
        unbindService(this)
        instlAd?.destroy()
        halfInstlAd?.destroy()
        // The AMap view receives onDestroy even when the Tencent map is shown, matching the
        // onCreate it always gets in setupMap.
        binding.aMapView.onDestroy()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // An open bottom bar absorbs the first back press; only a press with the bar closed can
        // lead to the exit dialog.
        if (binding.bottombar.isShowing()) {
            binding.bottombar.close()
            return
        }
        if (!backPressReady) {
            return
        }
        AlertDialog.Builder(this)
            .setTitle("退出方式")
            .setMessage("请问退到后台，还是完全退出应用？")
            .setPositiveButton("退到后台") { dialog, which -> moveToBackground(dialog, which) }
            .setNegativeButton("退出应用") { dialog, which -> exitApp(dialog, which) }
            .show()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.aMapView.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        // The flag is set by an EventBus action while other screens are open and is consumed only
        // here; VIP users skip the ad and the flag stays set.
        if (!AppUtils.isVip() && waitingShowInstlAd){
            waitingShowInstlAd = false
            showInstlAdIfDue()
        }
        // Without the fine-location permission the service is neither started nor moved to the
        // foreground; the permission result callback starts it once granted.
        if (hasLocationPermission()) {
            locationService?.startLocation()
            locationService?.setRunInForeground(true)
        }
        // Passing false means resuming never shows the notification dialog; only refreshLocation
        // asks with the dialog.
        checkNotificationSettings(false)
        binding.aMapView.onResume()
        // Drives the data-bound request-permission button, so it is refreshed on each resume in
        // case the permission changed in system settings.
        viewModel.settingThird.value = hasLocationPermission()   //更新地址请求按钮
    }

    override fun onPause() {
        super.onPause()
        binding.aMapView.onPause()
        // Only the foreground mode is dropped here; the service keeps running until exitApp stops
        // it.
        locationService?.setRunInForeground(false)
    }

    // ======================================================
    // ServiceConnection 实现
    // ======================================================
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        // Any binder that is not a LocalBinder, such as one that TimerService may return, is
        // ignored, so locationService only ever holds the location service.
        if (binder is AbstractLocationService.LocalBinder) {
            locationService = binder.getService()
            // initialize is called on every connection, including a reconnection after
            // onServiceDisconnected.
            locationService?.initialize()
            Logger.d("MainActivity", "LocationService bound：$locationService")
            //延迟刷新
            Handler(Looper.getMainLooper()).postDelayed({ refreshLocation() }, 1000)
        }
    }

    /**
     * Clearing the field makes every later locationService?. call a no-op until a new connection
     * arrives.
     */
    override fun onServiceDisconnected(name: ComponentName?) {
        locationService = null
    }

    // ======================================================
    // EventBus 事件
    // ======================================================
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(action: String) {
        // Actions that match none of the branches are ignored silently.
        when (action) {
            AppConstants.ACTION_ON_FINISH_MAIN_ACTIVITY -> finish()
            "galbedex.lib.ACTION_ON_FORCED_TO_GO_OFFLINE" -> {
                // After a forced logout the login screen opens first, then this screen finishes so
                // back does not return to it.
                ActivityNavigator.startLogin(this)
                finish()
            }
            AppConstants.ACTION_WAITING_SHOW_INSTL_AD -> {
                // Only marks the ad as due; onResume shows it when the user returns here.
                waitingShowInstlAd = true
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHealthEvent(event: AlarmClockEvent) {
        alarmClockDialog.remind(event.drinkWater)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationChange(event: MapLocation) {
        // The event payload is not used; updateMapMarker reads the last location from the service
        // again.
        updateMapMarker()
    }

    // ======================================================
    // Permission 权限请求
    // ======================================================
    /**
     * 设置权限请求结果回调
     */
    private fun setupPermissionCallback() {
        permissionRequester.setCallback { onPermissionResult(it) }
    }

    /**
     * The list is treated as the permissions not granted: a denied fine-location permission
     * records the denial time in MMKV and shows a toast, an empty list starts location, and a list
     * holding only coarse location does nothing.
     */
    private fun onPermissionResult(list: List<String>) {
        if (list.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            //拒绝定位权限
            MyApplication.mmkv().encode(
                AppConstants.DENY_LOCATION_PERMISSION_TIME,
                System.currentTimeMillis()
            )
            ToastUtils.show("权限被拒绝，定位功能不可用")
        } else {
            if (list.isEmpty()) { //授权定位权限
                locationService?.startLocation()
            }
        }
    }

    private fun hasLocationPermission(): Boolean {
        // Only fine location is checked, so a user who granted coarse location alone still counts
        // as lacking permission.
        return permissionRequester.hasPermissions(
            arrayListOf(Manifest.permission.ACCESS_FINE_LOCATION)
        )
    }

    // ======================================================
    // 底部导航栏 / 动画控制
    // ======================================================
    private fun setupBottomBar() {
        //间距布局
        val fRatio = AndroidUiUtils.getScreenWidth() * 1f / AndroidUiUtils.getScreenHeight()
        // Portrait width over height picks the side padding. At 1080x1920 the ratio is 0.5625 and
        // the padding is 30dp; at 1080x2340 it is about 0.46 and the padding is 18dp.
        val ratio = fRatio.toDouble()
        val padding: Int
        when {
            ratio >= 0.5625 -> {
                padding = AndroidUiUtils.dpToPx(30f)
            }
            ratio < 0.522 -> {
                padding = AndroidUiUtils.dpToPx(18f)
            }
            else -> {
                // Linear between the two ends: at ratio 0.5425 the offset is 0.0205 / 0.0405 ≈
                // 0.506 of 12dp, about 6dp, so the padding is about 24dp; at 0.5625 the formula
                // gives 30dp and meets the upper branch.
                padding =
                    (AndroidUiUtils.dpToPx(18f) + (ratio - 0.522) * AndroidUiUtils.dpToPx(12f) / 0.0405).toInt()
            }
        }
        binding.layoutMore.setPadding(padding, 0, padding, 0)

        binding.bottombar.setOnNavigationListener(object : BottomBar.OnNavigationListener {
            override fun onClose() {
                // A rotation of 180 marks the bar as closed and 0 as open; the same drawable is
                // reused for both states.
                binding.ivBottomPull.setImageResource(R.drawable.ic_main_bottom_slip)
                binding.ivBottomPull.rotation = 180f
            }

            override fun onShow() {
                binding.ivBottomPull.setImageResource(R.drawable.ic_main_bottom_slip)
                binding.ivBottomPull.rotation = 0f
            }
        })

        // The non-null assertion throws if settingFirst has no value yet, so the view model must
        // set it before onCreate runs.
        binding.tvAddFriendPrompt.text =
            if (viewModel.settingFirst.value!!) "查定位" else "添加好友"
        binding.ivBottomPull.setImageResource(R.drawable.ic_main_bottom_slip)
        // Starts in the closed orientation, matching onClose, as the bar is taken to be hidden at
        // startup.
        binding.ivBottomPull.rotation = 180f
        binding.ivBottomPull.setOnClickListener { toggleBottomBar(it) }
    }

    private fun toggleBottomBar(v: View) {
        if (binding.bottombar.isShowing()) {
            binding.bottombar.close()
        } else {
            binding.bottombar.show()
        }
    }

    // ======================================================
    // 地图初始化
    // ======================================================
    private fun setupMap(savedInstanceState: Bundle?) {
        //设置地图内容控件与底部内容区域的距离
        binding.bottomContent.measure(0, 0)
        // Passing 0 for both measure specs measures the content unconstrained, which gives a
        // height before the first layout pass. The approval-number text and both map logos are
        // then placed 28dp above that height.
        val tvNumberLayoutParams = binding.tvNumber.layoutParams
        val height = binding.bottomContent.measuredHeight
        val logoMarginBottom = AndroidUiUtils.dpToPx(28f) + height
        if (tvNumberLayoutParams is RelativeLayout.LayoutParams) {
            tvNumberLayoutParams.bottomMargin = logoMarginBottom
        }
        binding.tvNumber.layoutParams = tvNumberLayoutParams

        // onResume, onPause, onDestroy and onSaveInstanceState always forward to aMapView, so it
        // always gets onCreate as well, even when the Tencent fragment is shown instead.
        binding.aMapView.onCreate(savedInstanceState)
        // The non-null assertion throws if settingSecond has no value; true selects the Tencent
        // fragment and false the AMap view.
        if (viewModel.settingSecond.value!!)  {  //腾讯地图
            val fragment = SupportMapFragment.newInstance(this)
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.tencentMapView, fragment)
                .commit()

            // tencentMap is set only on this branch and aMap only on the other, so later code must
            // branch on the same setting before dereferencing either.
            tencentMap = fragment.getMap()
            tencentMap?.let {
                it.setMapType(1011)
                it.getUiSettings().setScaleViewEnabled(false)
                // 设置 logo 位置及边距
                val logoPosition = 1
                // The margin array puts the bottom offset first, then 10dp.
                it.getUiSettings().setLogoPosition(logoPosition, intArrayOf(logoMarginBottom, AndroidUiUtils.dpToPx(10f)))
            }
            binding.tvNumber.setText(R.string.tencent_map_approval_number)
        } else {    //高德地图
            aMap = binding.aMapView.getMap()
            aMap?.let {
                it.setMapType(AMap.MAP_TYPE_SATELLITE)
                it.getUiSettings().setZoomControlsEnabled(false)
                it.getUiSettings().setLogoBottomMargin(logoMarginBottom)
                // The left margin is the screen width less 80dp, which pushes the AMap logo toward
                // the right edge.
                it.getUiSettings().setLogoLeftMargin(AndroidUiUtils.getScreenWidth() - AndroidUiUtils.dpToPx(80f))
            }
            // The non-null assertion throws if getMap returned null above.
            binding.tvNumber.text = StringBuilder("高德软件有限公司\n").append(aMap!!.getMapContentApprovalNumber())
        }
    }

    // ======================================================
    // 定位按钮点击
    // ======================================================
    private fun onLocateClick(v: View) {
        // With permission the marker is redrawn from the service's last location; without it the
        // user is asked through the explanatory dialog instead of a direct system request.
        if (hasLocationPermission()) {
            updateMapMarker()
        } else {
            showPermissionDialog()
        }
    }

    private fun onRequestPermissionClick(v: View) {
        showPermissionDialog()
    }

    // ======================================================
    // 按钮事件：防丢码 / 自律计划 / 定位信息分享 / 微信分享 / QQ分享
    // ======================================================
    private fun openAntiLossCode(v: View) {
        ActivityNavigator.startClass(this, AntiLossCodeActivity::class.java)
    }

    private fun openAlarmClock(v: View) {
        ActivityNavigator.startClass(this, AlarmClockActivity::class.java)
    }

    private fun openHealth(v: View) {
        ActivityNavigator.startClass(this, HealthActivity::class.java)
    }

    private fun shareLocationText(v: View) {
        // All three share actions read the same stored address and show the same toast when it is
        // null or blank.
        val address = AppUtils.getCurrentAddress()
        if (address.isNullOrBlank()) {
            ToastUtils.show("未获取到您当前的位置信息")
        } else {
            ShareUtils.shareText(this, "位置分享", address)
        }
    }

    private fun shareToWeChat(v: View) {
        val address = AppUtils.getCurrentAddress()
        if (address.isNullOrBlank()) {
            ToastUtils.show("未获取到您当前的位置信息")
        } else {
            if (AppUtils.isWXInstalled(this)) {
                shareToWeChatApp(address)
            } else {
                ToastUtils.show("手机未安装微信")
            }
        }
    }

    private fun shareToQq(v: View) {
        val address = AppUtils.getCurrentAddress()
        if (address.isNullOrBlank()) {
            ToastUtils.show("未获取到您当前的位置信息")
        } else {
            // The QQ package is checked before building the explicit intent, so startActivity is
            // not given a component that is not installed.
            if (SystemUtils.isAppInstalled(this, "com.tencent.mobileqq")) {
                shareToQqApp(address)
            } else {
                ToastUtils.show("手机未安装QQ")
            }
        }
    }


    private fun onAddFriendClick(v: View) {
        // The add-friend flow needs the system location switch on; otherwise a dialog offers a
        // jump to the location settings.
        if (LocationHelper.isLocationEnabled(this)) {
            //位置服务可用
            handleAddFriendClick()
        } else {
            //未开启位置服务
            AlertDialog.Builder(this)
                .setMessage("请先开启位置服务")
                .setPositiveButton("前往开启") { dialog, which -> openLocationSettings(dialog, which) }
                .setNegativeButton("取消", null)
                .show()
        }

    }

    private fun openSettings(v: View) {
        ActivityNavigator.startClass(this, SettingsActivity::class.java)
    }

    private fun openMsg(v: View) {
        ActivityNavigator.startClass(this, MsgActivity::class.java)
    }

    private fun openFriends(v: View) {
        ActivityNavigator.startClass(this, FriendsActivity::class.java)
    }

    private fun openWarning(v: View) {
        ActivityNavigator.startClass(this, WarningActivity::class.java)
    }

    // ======================================================
    // 工具方法
    // ======================================================
    private fun refreshLocation() {
        // The service is read twice, so if it disconnects between the check and the let, nothing
        // is sent.
        if (locationService?.getLastMapLocation() != null) {
            // Re-sends the last known location with the true flag, then checks notifications with
            // the dialog enabled, so the notification prompt appears only after a service
            // connection.
            locationService?.getLastMapLocation()?.let { locationService?.updateLocation(it, true) }
        }
        checkNotificationSettings(showDialog = true)
    }

    private fun showPermissionDialog() {
        AlertDialog.Builder(this)
            .setMessage("应用需要获取定位权限才能" + (if (LocationHelper.hasPaidAccess()) "获取您当前位置显示与地图，以及用于好友间位置共享" else "定位好友") + "，是否授权？")
            .setPositiveButton("申请权限") { dialog, which -> requestLocationPermissions(dialog, which) }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun requestLocationPermissions(dialog: DialogInterface, which: Int) {
        // Coarse and fine location are requested together; onPermissionResult only looks at the
        // fine one.
        val list = ArrayList<String>()
        list.add(android.Manifest.permission.ACCESS_COARSE_LOCATION)
        list.add(android.Manifest.permission.ACCESS_FINE_LOCATION)

        permissionRequester.checkAndRequest(list)
    }

    private fun checkNotificationSettings(showDialog: Boolean) {
        val notificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        if (notificationsEnabled) {
            // With notifications enabled the service is started only if not already running, so
            // repeated resumes do not start it twice.
            locationService?.let {
                if (!it.isRunning()) {   //位置服务未运行的话
                    it.start()   //启动位置服务
                }
            }
        } else {
            if (showDialog) {
                AlertDialog.Builder(this)
                    .setMessage("为确保定位服务能长时间执行，请开启应用的通知权限。")
                    .setPositiveButton("前往开启") { dialog, which -> openNotificationSettings(dialog, which) }
                    .setNegativeButton("忽略", null)
                    .setCancelable(false)
                    .show()
            }
        }
    }

    private fun openNotificationSettings(dialog: DialogInterface, which: Int) {
        SystemUtils.goToNotificationSettings(this)
    }

    private fun shareToWeChatApp(content: String) {
        val intent = Intent()
        // Sends the text straight to the WeChat share activity named by this component instead of
        // showing a system chooser.
        val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")
        intent.component = cmp
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, content)
        intent.putExtra("Kdescription", content)
        // NEW_TASK replaces any flags set earlier on this intent.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private fun shareToQqApp(text: String) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, "分享")
            .putExtra(Intent.EXTRA_TEXT, text)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .setComponent(
                ComponentName(
                    "com.tencent.mobileqq",
                    "com.tencent.mobileqq.activity.JumpActivity"
                )
            )
        startActivity(intent)
    }

    // 更新地图上的定位点
    private fun updateMapMarker() {
        // 从 LocationHelper 获取定位服务实例
        val locationService = LocationHelper.getLocationService()
        // This local value comes from LocationHelper and shadows the bound field, so the marker
        // follows that instance rather than locationService.
        locationService?.let { service ->
            service.getLastMapLocation()?.let { location ->
                if (viewModel.settingSecond.value!!) {    //腾讯地图
                    // Clearing all overlays first leaves exactly one marker on the map after each
                    // update.
                    tencentMap!!.clearAllOverlays()
                    val latLng = LatLng(location.latitude, location.longitude)
                    val markerOptions = MarkerOptions(latLng)
                    markerOptions.icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.ic_main_avater)
                    )
                    tencentMap!!.addMarker(markerOptions)
                    //移动地图中心到当前位置
                    tencentMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15F))
                } else {    //高德地图
                    // clear removes all markers on the AMap, so the same one-marker rule holds
                    // here.
                    aMap!!.clear()
                    val markerOptions = com.amap.api.maps.model.MarkerOptions()
                    val latLng = com.amap.api.maps.model.LatLng(location.latitude, location.longitude)
                    markerOptions.position(latLng)
                    // 直接加显示的本地图标（不加载网络）
                    markerOptions.icon(
                        com.amap.api.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_main_avater)
                    )
                    // 添加标记到地图
                    aMap!!.addMarker(markerOptions)
                    // 移动地图中心到当前位置
                    aMap!!.moveCamera(com.amap.api.maps.CameraUpdateFactory.newLatLngZoom(latLng, 15F))
                }
            }
        }
    }

    /**
     * 跳转到系统的 GPS 设置页面
     *
     * @param dialog The dialog that received the click.
     * @param which The button that was clicked (e.g.,
     * [Dialog.BUTTON_NEGATIVE]) or the position of the
     * item clicked.
     */
    private fun openLocationSettings(dialog: DialogInterface, which: Int) {
        // The dialog arguments are unused; the system location settings screen opens as a new
        // activity.
        startActivity(Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    /**
     * 处理“发起添加好友请求”按钮的点击逻辑
     */
    private fun handleAddFriendClick() {
        // With paid access, VIP users get the dialog and everyone else is sent to payment; without
        // it a rewarded video stands in front of the dialog when ads can show.
        if (LocationHelper.hasPaidAccess()) {
            if (AppUtils.isVip()) {
                addFriendDialog.show()
            } else {
                ActivityNavigator.startPay(this)
            }
        } else {
            if (MKMP.getInstance().canAdShow()) {   //广告可以展示
                AdHelper.loadAndShowRewardVideoAd(
                    this,
                    AdLoadingDialog(this),
                    true,
                    false,
                    false
                ) {
                    // When the callback gets true, only a toast is shown and the dialog stays
                    // closed; false opens it.
                    if (it) {
                        ToastUtils.show("完整看完广告才能使用此功能")
                    } else {
                        addFriendDialog.show()
                    }
                }
            } else {
                // When ads cannot show, the dialog opens with no video at all.
                addFriendDialog.show()
            }
        }
    }

    private fun moveToBackground(dialog: DialogInterface, which: Int) {
        AndroidUiUtils.goToHomeScreen(this)
    }

    private fun exitApp(dialog: DialogInterface, which: Int) {
        // Leaves foreground mode before stopping so the service is not left foregrounded; with no
        // bound service the app still finishes.
        if (locationService != null) {
            locationService!!.setRunInForeground(false)
            locationService!!.stop()
        }
        // Calls the base back handling directly, skipping this class's override and its exit
        // dialog.
        super.onBackPressed()
    }

    private fun showHalfInstlAd() {
        // When consent is granted no half interstitial is requested and backPressReady is left
        // untouched.
        if (MyApplication.getInstance().getConsentGranted()) {
            return
        }
        backPressReady = false
        // The 3-second post restores back presses even if no ad callback ever fires; any callback
        // that fires first restores them sooner.
        binding.bottomContent.postDelayed({
            backPressReady = true
        }, 3_000)
        AdHelper.loadAndShowInstlAd(
            this,
            needCloseBtn = false,
            needAdLogo = true,
            needCache = false,
            fullScreen = false,
            timeout = 4_000,
            onAdLoad = {
                halfInstlAd = it.ad
            },
            listener = object : AdStateListener{
                override fun onClicked() {
                    //Do nothing
                }

                // Destroys and clears the ad so it is not destroyed a second time in onDestroy.
                override fun onDismiss() {
                    backPressReady = true
                    halfInstlAd?.destroy()
                    halfInstlAd = null
                }

                override fun onLoadFail() {
                    backPressReady = true
                }

                override fun onShow() {
                    backPressReady = true
                }
            }
        )
    }

    private fun showInstlAdIfDue() {

        val random = Random()
        // nextInt(3) returns 0, 1 or 2, and only 1 skips the full-screen splash ad, so two rolls
        // in three qualify.
        val roll = random.nextInt(3)

        // The splash timestamp is read here but not written in this class; 600,000 ms is 10
        // minutes, and a missing key decodes as 0, which always counts as expired.
        val splashAdShowing = MyApplication.mmkv().decodeLong(AppConstants.MAIN_SPLASH_AD_SHOWING_MILLIS)
        if (System.currentTimeMillis() - splashAdShowing > 600_000L &&
            roll != 1
        ) {  //距上次开屏广告超过10分钟，且 2 / 3 机率时显示
            //开屏广告全屏
            ActivityNavigator.startActivitySafely(this, Intent(this, SplashAdActivity::class.java))
            // Back presses are blocked for 1 second after launching the splash screen, and the
            // method returns so no interstitial is also shown.
            backPressReady = false
            binding.root.postDelayed({
                backPressReady = true
            }, 1_000)
            return
        }

        val mmkvInstAdShowing = MyApplication.mmkv().decodeLong(AppConstants.MAIN_INST_AD_SHOWING_MILLIS)
        // Reached when the splash ad is skipped; a new interstitial also needs its own 10-minute
        // gap, no ad still held and no load in flight.
        if (System.currentTimeMillis() - mmkvInstAdShowing > 600_000L && instlAd == null && !instAdLoading ) {
            instAdLoading = true
            backPressReady = false
            // The loading dialog is dismissed by whichever comes first: the load callback, the
            // failure callback or the 3-second post below.
            loadingDialog.show()
            binding.root.postDelayed({
                backPressReady = true
                loadingDialog.dismiss()
            }, 3_000)
            AdHelper.loadAndShowInstlAd(
                this,
                true,
                true,
                false,
                false,
                timeout = 4_000,
                onAdLoad = {
                    instlAd = it.ad
                    instAdLoading = false
                    loadingDialog.dismiss()
                },
                listener = object : AdStateListener{
                    override fun onClicked() {
                        backPressReady = true
                    }

                    override fun onDismiss() {
                        backPressReady = true
                        instlAd?.destroy()
                        instlAd = null
                    }

                    override fun onLoadFail() {
                        backPressReady = true
                        instAdLoading = false
                        loadingDialog.dismiss()
                    }

                    override fun onShow() {
                        // The timestamp is written only when the ad actually shows, so a failed
                        // load does not start the 10-minute wait.
                        MyApplication.mmkv().encode(AppConstants.MAIN_INST_AD_SHOWING_MILLIS, System.currentTimeMillis())
                        backPressReady = true
                    }

                }
            )
        }
    }
}
