/*
 * Names the ARouter route paths for the app's screens and gives one static method per screen that
 * builds the route, adds any extras, and navigates. Most methods first ask
 * ClickUtils.isFastDoubleClick and do nothing when it returns true; since that check keeps one
 * timestamp shared across the whole app, a call to any checked method within 500 ms of the last
 * accepted one drops the navigation silently. goMain, goWeb and goFamilyLocation skip the check
 * and navigate on every call. Extra key names here have to match what each destination screen
 * reads.
 */
package com.hc.friendtrack.utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hc.friendtrack.net.res.QueryFriendRes;

public class JumpUtils {

    /**
     * login
     */
    public static final String LOGIN = "/act/login";
    /**
     * registered
     */
    public static final String REGISTERED = "/act/registered";
    /**
     * NEWMESSAGE
     */
    public static final String NEWMESSAGE = "/act/newmessage";
    /**
     * LOCATIONSHARE
     */
    public static final String LOCATIONSHARE = "/act/locationshare";
    /**
     * Body Result
     */
    public static final String BODYRESULT = "/act/bodyresult";
    /**
     * Body Surface Area
     */
    public static final String BODYSURFACE = "/act/bodysurface";
    /**
     * Body Fat
     */
    public static final String BODYFAT = "/act/bodyfat";
    /**
     * Voice Memo
     */
    public static final String VOICEMEMO = "/act/voicememo";
    /**
     * Health Reminder
     */
    public static final String HEALTHREMINDER = "/act/healthremingder";
    /**
     * Family
     */
    public static final String FAMILY = "/act/family";
    /**
     * Family Location
     */

    public static final String FAMILYLOCATION = "/act/famileylocation";
    /**
     * Mine
     */
    public static final String MINE = "/act/mine";
    /**
     * Help
     */
    public static final String HELP = "/act/help";
    /**
     * Help for Home Page
     */
    public static final String HOMEHELP = "/act/homehelp";
    /**
     * Main
     */
    public static final String MAIN = "/act/main";

    /**
     * Web page
     */
    public static final String WEB = "/act/web";
    /**
     * QR Code
     */
    public static final String QRCODE = "/act/qrcode";
    /**
     * save QR Code
     */
    public static final String SAVE_QRCODE = "/act/saveqrcode";
    /**
     * Pay
     */
    public static final String PAY = "/act/pay";
    /**
     * More Recommended
     */
    public static final String MORE_RECOMMEND = "/act/app_recommend";

    /**
     * Feedback
     */
    public static final String FEEDBACK = "/act/feedback";


    /**
     * PLAY_ALARM
     */
    public static final String PLAY_ALARM = "/act/playalarm";
    /**
     * MOVING_PATH
     */
    public static final String MOVING_PATH = "/act/movingpath";


    /**
     * Main
     */
    public static void goMain() {
        // No click check, so this navigates even right after another accepted navigation.
        ARouter.getInstance().build(MAIN).navigation();
    }

    /**
     * login
     */
    public static void goLogin() {
        // A true result means an accepted call came under 500 ms ago, so this tap is ignored with
        // no feedback; a false result also stores now as the new baseline.
        if (!ClickUtils.isFastDoubleClick())
            ARouter.getInstance().build(LOGIN).navigation();
    }

    /**
     * registered
     */
    public static void goRegistered() {
        if (!ClickUtils.isFastDoubleClick())
            ARouter.getInstance().build(REGISTERED).navigation();
    }

    /**
     * Mine
     */
    public static void goMine() {
        if (!ClickUtils.isFastDoubleClick())
            ARouter.getInstance().build(MINE).navigation();
    }

    /**
     * Help
     */
    public static void goHelp() {
        if (!ClickUtils.isFastDoubleClick())
            ARouter.getInstance().build(HELP).navigation();
    }

    /**
     * Help for Home Page
     */
    public static void goHomeHelp() {
        if (!ClickUtils.isFastDoubleClick())
            ARouter.getInstance().build(HOMEHELP).navigation();
    }

    /**
     * Body Fat
     */
    public static void goBodyFat() {
        if (!ClickUtils.isFastDoubleClick())
            ARouter.getInstance().build(BODYFAT).navigation();
    }

    /**
     * Body Surface Area
     */
    public static void goBodySurface() {
        if (!ClickUtils.isFastDoubleClick())
            ARouter.getInstance().build(BODYSURFACE).navigation();
    }

    /**
     * Family
     */
    public static void goFamily() {
        if (!ClickUtils.isFastDoubleClick())
            ARouter.getInstance().build(FAMILY).navigation();
    }

    /**
     * Health Reminder
     */
    public static void goHealthReminder() {
        if (!ClickUtils.isFastDoubleClick())
            ARouter.getInstance().build(HEALTHREMINDER).navigation();
    }

    /**
     * VoiceMemo
     */
    public static void goVoiceMemo() {
        if (!ClickUtils.isFastDoubleClick())
            ARouter.getInstance().build(VOICEMEMO).navigation();
    }

    /**
     * NewMessage
     */
    public static void goNewMessage(boolean isHaveFriend) {
        // The flag travels as a boolean extra under the key isHaveFriend.
        if (!ClickUtils.isFastDoubleClick())
            ARouter.getInstance().build(NEWMESSAGE).withBoolean("isHaveFriend", isHaveFriend).navigation();
    }

    /**
     * LocationShare
     *
     * @param address
     */
    public static void goLocationShare(String address) {
        // The address travels as a string extra under the key address.
        if (!ClickUtils.isFastDoubleClick())
            ARouter.getInstance().build(LOCATIONSHARE).withString("address", address).navigation();
    }

    /**
     * Body Result
     */
    public static void goBodyResult(int height, int weight, int type, int sexType) {
        // The four values go as separate int extras named like the parameters, for example height
        // 170 arrives as extra height with value 170.
        if (!ClickUtils.isFastDoubleClick())
            ARouter.getInstance().build(BODYRESULT)
                    .withInt("height", height)
                    .withInt("weight", weight)
                    .withInt("type", type)
                    .withInt("sexType", sexType)
                    .navigation();
    }

    /**
     * QR Code
     */
    public static void goQRCode() {
        if (!ClickUtils.isFastDoubleClick())
            ARouter.getInstance().build(QRCODE).navigation();
    }

    /**
     * save QR Code
     */
    public static void goSaveQRCode(String info) {
        // The info text travels as a string extra under the key info.
        if (!ClickUtils.isFastDoubleClick())
            ARouter.getInstance().build(SAVE_QRCODE).withString("info", info).navigation();
    }

    /**
     * Web page
     */
    public static void goWeb(int type, boolean isShowConfirm) {
        // No click check; the confirm flag goes under the key isShowComfirm, which differs from
        // the parameter name, so the web screen must read that exact key.
        ARouter.getInstance().build(WEB)
                .withInt("type", type)
                .withBoolean("isShowComfirm", isShowConfirm)
                .navigation();
    }

    /**
     * Sends the friend entry as an object extra, which ARouter converts to JSON through the
     * registered SerializationService, JsonUtils; no click check is made.
     */
    public static void goFamilyLocation(QueryFriendRes.PageInfoBean.ListBean listBean) {
        ARouter.getInstance().build(FAMILYLOCATION)
                .withObject("listBean", listBean)
                .navigation();
    }

    /**
     * PAY
     */
    public static void goPay() {
        if (!ClickUtils.isFastDoubleClick())
            ARouter.getInstance().build(PAY).navigation();
    }


    /**
     * More Recommended
     */
    public static void goMoreRecommend() {
        if (!ClickUtils.isFastDoubleClick())
            ARouter.getInstance().build(MORE_RECOMMEND).navigation();
    }

    /**
     * Feedback
     */
    public static void goFeedback() {
        if (!ClickUtils.isFastDoubleClick())
            ARouter.getInstance().build(FEEDBACK).navigation();
    }

    /**
     * Play Alarm
     */
    public static void goPlayAlarm() {
        // Like the other checked methods without parameters, this passes no extras.
        if (!ClickUtils.isFastDoubleClick())
            ARouter.getInstance().build(PLAY_ALARM).navigation();
    }

    /**
     * Moving Path
     */
    public static void goMovingPath(String username) {
        // The name travels as a string extra under the key username.
        if (!ClickUtils.isFastDoubleClick())
            ARouter.getInstance().build(MOVING_PATH).withString("username", username).navigation();
    }


}
