package com.hc.friendtrack.net;

import com.hc.friendtrack.utils.AppInfoUtils;

/** 请求通用数据 */
public class BaseReq {
    /** 应用来源 */
    public String application = "sjdw";
    /** 上级渠道 */
    public String agencyChannel = AppInfoUtils.metadata("AGENCY_CHANNEL");
    /** 当前渠道 */
    public String appMarket = AppInfoUtils.metadata("UMENG_CHANNEL");
    /** 包名 */
    public String appPackage = AppInfoUtils.getAppPackage();
    /** 应用名 */
    public String appName = AppInfoUtils.getAppName();
    /** 应用版本号（versionCode）*/
    public String appVersion = "" + AppInfoUtils.getAppVersionCode();
    /** 应用版本（versionName）*/
    public String appVersionName = AppInfoUtils.getAppInfo().versionName;
    /** 设备型号 */
    public String deviceName = android.os.Build.MODEL;
    /** 设备品牌 */
    public String deviceBrand = android.os.Build.BRAND;
    /** 设备制造商 */
    public String deviceManufacturer = android.os.Build.MANUFACTURER;
    /** 设备操作系统 */
    public String devicePlatform = "ANDROID";
}
