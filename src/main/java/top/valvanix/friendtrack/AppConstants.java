/*
 * Holds shared string constants: names that the comments tie to a location-permission denial time,
 * a policy-shown flag, ad display times and the last location upload time, then short lowercase
 * keys, and finally three action strings.
 */
package top.valvanix.friendtrack;

/**
 * Description: App常量
 *
 */
public interface AppConstants {

    /**
     * 拒绝定位权限的时间
     */
    String DENY_LOCATION_PERMISSION_TIME = "deny_location_permission_time";
    /**
     * App是否已展示过隐私政策
     */
    String POLICY_SHOWN = "policy_shown";
    /**
     * 插屏广告的展示时间
     */
    String MAIN_INST_AD_SHOWING_MILLIS = "main_inst_ad_showing_millis";
    /**
     *  开屏广告的展示时间
     */
    String MAIN_SPLASH_AD_SHOWING_MILLIS = "main_splash_ad_showing_millis";
    /**
     * 最后上传位置的时间
     */
    String LAST_LOCATION_UPLOAD_TIME = "last_location_upload_time";

    String URL = "url";
    String TITLE = "title";
    String TYPE = "type";
    String VALUE = "value";
    String LATITUDE = "latitude";
    String LONGITUDE = "longitude";

    /**
     * Each action value is the package name followed by the constant's own name.
     */
    String ACTION_ON_FRIEND_DELETE = "top.valvanix.friendtrack.ACTION_ON_FRIEND_DELETE";
    String ACTION_ON_FINISH_MAIN_ACTIVITY = "top.valvanix.friendtrack.ACTION_ON_FINISH_MAIN_ACTIVITY";
    String ACTION_WAITING_SHOW_INSTL_AD = "top.valvanix.friendtrack.ACTION_WAITING_SHOW_INSTL_AD";
}
