/*
 * Holds process-wide app state in static fields and mirrors three of them to MMKV as Gson JSON.
 * initialize fills in the name and version from the provider and reloads the app info, config and
 * login data saved by an earlier run. Each save method updates the field and the stored copy
 * together. The query methods compute their answers from those fields at call time, so they
 * reflect whatever was last saved.
 */
package galbedex.lib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import galbedex.lib.MKMP;
import galbedex.lib.entity.AppConfig;
import galbedex.lib.entity.AppInfo;
import galbedex.lib.entity.LoginRespData;
import galbedex.lib.entity.MobTechApp;
import galbedex.lib.entity.RefundConfig;
import galbedex.lib.entity.UserInfo;
import galbedex.lib.iter.InitDataProvider;

/**
 * The app's cached state: app info, config and login data (kept in MMKV across starts), the
 * current address, the app's name and version, and what follows from them (VIP, charge mode,
 * pay methods, urls).
 */
public class AppUtils {
    public static AppInfo appInfo;
    public static AppConfig appConfig;
    public static LoginRespData loginRespData;
    public static String currentAddress;
    public static String currentGeoCity;
    public static String currentIpCity;
    /** The Mob SMS app used when the server's config names none. */
    public static MobTechApp defaultMobApp;
    public static String appName = "";
    public static String versionName = "";
    public static int versionCode;
    public static String agreementUrl;
    public static String policyUrl;

    private static final Gson gson = new Gson();
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /** Called by MKMP.initialize: the app's name and version, and the data saved by an earlier run. */
    public static void initialize(Context context, InitDataProvider provider) {
        appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        versionCode = provider.versionCode();
        versionName = provider.versionName();
        // setAppInfo is used rather than saveAppInfo, so loading writes nothing back and leaves
        // currentIpCity unset. MKMP's MMKV must already be available for these loads.
        setAppInfo(load("app_info", AppInfo.class));
        appConfig = load("app_config", AppConfig.class);
        loginRespData = load("login_resp_data", LoginRespData.class);
    }

    private static MMKV mmkv() {
        return MKMP.getInstance().getMMKV();
    }

    private static <T> T load(String key, Class<T> clazz) {
        // An absent key gives null, so on a first run all three fields stay null.
        String json = mmkv().decodeString(key);
        return json == null ? null : gson.fromJson(json, clazz);
    }

    private static void store(String key, Object value) {
        mmkv().encode(key, value == null ? null : gson.toJson(value));
    }

    /**
     * Keeps agreementUrl and policyUrl in step with appInfo; a null info clears both.
     */
    private static void setAppInfo(AppInfo info) {
        appInfo = info;
        agreementUrl = info == null ? null : info.getAgreementUrl();
        policyUrl = info == null ? null : info.getPolicyUrl();
    }

    public static AppInfo getAppInfo() {
        return appInfo;
    }

    public static void saveAppInfo(AppInfo info) {
        setAppInfo(info);
        // This reads info's ip geo, so info must not be null here. When info has no ip geo, the
        // previous city stays.
        if (info.getIpGeo() != null) currentIpCity = info.getIpGeo().getCity();
        store("app_info", info);
    }

    public static AppConfig getAppConfig() {
        return appConfig;
    }

    public static void saveAppConfig(AppConfig config) {
        appConfig = config;
        store("app_config", config);
    }

    public static LoginRespData getLoginRespData() {
        return loginRespData;
    }

    public static void saveLoginRespData(LoginRespData data) {
        loginRespData = data;
        store("login_resp_data", data);
    }

    public static void clearLoginRespData() {
        saveLoginRespData(null);
    }

    private static UserInfo userInfo() {
        return loginRespData == null ? null : loginRespData.getUserInfo();
    }

    public static String getUserId() {
        UserInfo info = userInfo();
        // A numeric id such as 42 becomes "42"; the result is null when logged out or when the id
        // is missing.
        return info == null || info.getId() == null ? null : String.valueOf(info.getId());
    }

    public static String getUsername() {
        UserInfo info = userInfo();
        return info == null ? null : info.getUsername();
    }

    public static void saveFigureUrl(int userId, String url) {
        // Keyed per user, so user 7 uses "figure_url_7" and different users' urls never share a
        // key.
        mmkv().encode("figure_url_" + userId, url);
    }

    public static String getFigureUrl(int userId) {
        return mmkv().decodeString("figure_url_" + userId);
    }

    public static boolean isVip() {
        UserInfo info = userInfo();
        // vipExpires is in epoch milliseconds and must be strictly later than now; an expiry equal
        // to the current time already counts as expired.
        return info != null && info.getVipExpires() != null && info.getVipExpires() > System.currentTimeMillis();
    }

    public static String getVipExpiresText(String pattern) {
        UserInfo info = userInfo();
        if (info == null || info.getVipExpires() == null) return "";
        // The pattern follows SimpleDateFormat rules in the default locale; an invalid pattern
        // throws.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(info.getVipExpires()));
    }

    /** Whether a refund may be asked for, by the given refund config or else the cached one. */
    public static boolean canRefund(RefundConfig config) {
        // A passed config takes precedence; the cached one is consulted only when the argument is
        // null.
        RefundConfig refundConfig = config != null ? config : appConfig == null ? null : appConfig.getRefundConfig();
        // Boolean.TRUE.equals treats a null flag as false, here and in the checks below.
        return refundConfig != null && Boolean.TRUE.equals(refundConfig.getRefundable());
    }

    /** Whether the app runs in charge mode (features paid for) rather than free mode with ads. */
    public static boolean isCharge() {
        return appConfig != null && Boolean.TRUE.equals(appConfig.getCharge());
    }

    public static boolean supportWxPay() {
        return appConfig != null && Boolean.TRUE.equals(appConfig.getSupportWxPay());
    }

    public static boolean supportAlipay() {
        return appConfig != null && Boolean.TRUE.equals(appConfig.getSupportAlipay());
    }

    public static boolean hasNewVersionOnMarket() {
        AppInfo.VerOnMarket ver = appInfo == null ? null : appInfo.getVerOnMarket();
        // True only when the market's code is strictly greater, as with 12 against an installed
        // 11. An equal or missing code gives false.
        return ver != null && ver.getVersionCode() != null && ver.getVersionCode() > versionCode;
    }

    public static boolean isPhoneNumRight(String phone) {
        // The pattern needs eleven digits: a 1, then a digit from 3 to 9, then nine more. A null
        // phone is rejected before matching.
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isWXInstalled(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, and
            // the catch turns that into false.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getAppName() {
        return appName;
    }

    public static String getVersionName() {
        return versionName;
    }

    public static String getAgreementUrl() {
        return agreementUrl;
    }

    public static String getPolicyUrl() {
        return policyUrl;
    }

    public static String getCurrentAddress() {
        return currentAddress;
    }

    public static String getCurrentGeoCity() {
        return currentGeoCity;
    }

    public static String getCurrentIpCity() {
        return currentIpCity;
    }
}
