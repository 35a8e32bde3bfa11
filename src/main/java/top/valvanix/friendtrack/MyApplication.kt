/*
 * Sets up the whole app process. onCreate stores the singleton and initializes MMKV before
 * anything reads it. It then opens the Room database through DataSourceManager and configures MKMP
 * with an ad-controller callback and build metadata. Privacy-dependent SDK setup lives in
 * agreePolicy, which onCreate replays when the stored flag shows the policy was already accepted.
 * The controller's permission callbacks read policyAgreed each time they are queried, so their
 * answers change as soon as agreePolicy or setPolicyAgreed runs.
 */
package top.valvanix.friendtrack

import android.app.Application
import com.amap.api.maps.MapsInitializer
import com.github.lorsavan.util.AppInfoUtil
import com.github.router.ad.CustomAdController
import com.github.pelrivio.login.MobSmsAuth
import com.google.gson.Gson
import com.mob.MobSDK
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.mmkv.MMKV
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer
import galbedex.lib.MKMP
import galbedex.lib.iter.InitDataProvider
import galbedex.lib.utils.AppUtils
import galbedex.lib.utils.SysInfoUtil
import top.valvanix.friendtrack.data.DataSourceManager
import top.valvanix.friendtrack.utils.LocationHelper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class MyApplication: Application() {

    /**
     * Loaded from the persisted flag in onCreate; it gates app-list, MAC address and Android ID
     * reads in the ad controller.
     */
    private var policyAgreed = false
    private var consentGranted = false
    /**
     * Shared through getExecutor; a cached pool creates threads on demand and reuses idle ones.
     */
    private val executor: ExecutorService = Executors.newCachedThreadPool()
    /**
     * Kept only in memory and handed to MKMP through the controller's getWxOpenId.
     */
    private var wxOpenId: String? = null

    companion object {

        private var instance: MyApplication? = null
        /**
         * Throws NullPointerException if called before onCreate has assigned instance.
         */
        fun getInstance(): MyApplication {
            return instance!!
        }

        private val gson: Gson = Gson()

        fun getGson(): Gson {
            return gson
        }

        /**
         * Uses multi-process mode; it is only valid after MMKV.initialize has run in onCreate.
         */
        fun mmkv(): MMKV {
            return MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
        }
    }

    /**
     * Supplies build metadata and the shared MMKV store to MKMP.initialize.
     */
    class InitData: InitDataProvider {

        override fun mmkv(): MMKV {
            return MyApplication.mmkv()
        }

        override fun buildVersion(): String {
            return BuildConfig.GIT_TAG
        }

        override fun channel(): String {
            return BuildConfig.FLAVOR
        }

        override fun hasSim(): Boolean? {
            return null
        }

        override fun needServerProvideIpGeo(): Boolean {
            return true
        }

        override fun versionCode(): Int {
            return BuildConfig.VERSION_CODE
        }

        override fun versionName(): String {
            return BuildConfig.VERSION_NAME
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Must come before any mmkv() call, including the policy read below and InitData.mmkv.
        MMKV.initialize(this)

        DataSourceManager.initialize(this)

        val mkmp = MKMP.getInstance()

        mkmp.setLogEnabled(AppInfoUtil.isDebuggable(this))
        // MKMP queries these callbacks. The location getters return null when there is no location
        // service or no last location.
        mkmp.setCustomAdController(object : CustomAdController {

            override fun canInit(): Boolean {
                return AppUtils.isVip() || MKMP.getInstance().canAdShow();
            }

            override fun canReadAppList(): Boolean {
                return getPolicyAgreed()
            }

            override fun canReadLocation(): Boolean {
                return false
            }

            override fun canReadMacAddress(): Boolean {
                return getPolicyAgreed()
            }

            override fun canReadPhoneState(): Boolean {
                return false
            }

            override fun canUseAndroidId(): Boolean {
                return getPolicyAgreed()
            }

            override fun getLatitude(): Double? {
                return LocationHelper.getLocationService()?.getLastMapLocation()?.latitude
            }

            override fun getLocationTime(): Int? {
                // Integer division by 1000 drops the last three digits, so 1700000000123 becomes
                // 1700000000, which fits in an Int.
                return LocationHelper.getLocationService()?.getLastMapLocation()?.time?.let { mtime ->
                    (mtime / 1000).toInt()
                }
            }

            override fun getLongitude(): Double? {
                return LocationHelper.getLocationService()?.getLastMapLocation()?.longitude
            }

            override fun getWxOpenId(): String? {
                return this@MyApplication.wxOpenId
            }
        })
        mkmp.initialize(this, "9d99ac36c09feaeffe76fc55326b558d", InitData())

        // MMKV's decodeBool returns false for a missing key, so on a fresh install agreePolicy is
        // skipped until it is called elsewhere.
        policyAgreed = mmkv().decodeBool(AppConstants.POLICY_SHOWN)
        if (policyAgreed) {
            // Replays the full privacy setup on every later launch, not only at the first
            // acceptance.
            agreePolicy()
        }

    }

    fun getPolicyAgreed(): Boolean {
        return policyAgreed
    }

    fun getConsentGranted(): Boolean {
        return consentGranted
    }

    /**
     * MobSmsAuth supplies the key pair to the callback, which initializes MobSDK with this
     * application context; onCreate does not call this.
     */
    fun initMobSdk(){
        MobSmsAuth.initMobSdk { appKey, appSecret ->
            MobSDK.init(this, appKey, appSecret)
        }
    }

    /**
     * Sets and persists the flag first so the next onCreate replays this method, then reports
     * consent to each SDK in turn.
     */
    fun agreePolicy(){
        policyAgreed = true
        mmkv().encode(AppConstants.POLICY_SHOWN, true)
        val debug = AppInfoUtil.isDebuggable(this)
        MKMP.getInstance().setDebugMode(debug)
        MKMP.getInstance().submitPolicyAgreed(true)
        // AMap receives both the privacy-shown flag and the privacy-agreed flag.
        MapsInitializer.updatePrivacyShow(this, true, true)
        MapsInitializer.updatePrivacyAgree(this, true)
        TencentMapInitializer.setAgreePrivacy(true)
        TencentLocationManager.setUserAgreePrivacy(true)
        MobSDK.submitPolicyGrantResult(true)
        MKMP.getInstance().locationOption.setOnceLocation(true)

        // The device id arrives through a callback; a null or empty id leaves the Tencent location
        // device id unset.
        SysInfoUtil.getDevUniqueId(this) { devId ->
            devId?.let { str ->
                if (str.isNotEmpty()) {
                    TencentLocationManager.getInstance(this).setDeviceID(this, str)
                }
            }
        }
    }

    fun getExecutor(): ExecutorService {
        return executor
    }

    /**
     * Changes the in-memory flag only; it neither writes POLICY_SHOWN nor notifies any SDK.
     */
    fun setPolicyAgreed(agreed: Boolean) {
        this.policyAgreed = agreed
    }

    fun setConsentGranted(granted: Boolean) {
        this.consentGranted = granted
    }

    fun setWxOpenId(wxOpenId: String?) {
        this.wxOpenId = wxOpenId
    }

    fun getWxOpenId(): String? {
        return wxOpenId
    }
}
