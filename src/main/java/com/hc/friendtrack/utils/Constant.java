/*
 * Holds shared constants: two protocol type codes and string keys, some of which name preference
 * entries read and written through SPUtils.
 */
package com.hc.friendtrack.utils;

public class Constant {
    //protocol
    public static final int USER_PROTOCOL = 0;
    public static final int PRIVACY_PROTOCOL = 1;
    public static final String ISSHOWVERIFICATION = "isShowVerification";


    public static final String TOKEN = "token";
    public static final String USERNAME = "username";
    public static final String USERPASSWORD = "userpassword";
    public static final String LOGININFO = "logininfo";
    public static final String SAVETIME = "savetime";
    /**
     * Preference key under which HealthReminderUtils stores the drinking-water reminder as JSON.
     */
    public static final String WATER = "water";
    /**
     * Preference key under which HealthReminderUtils stores the medicine reminder as JSON, kept
     * apart from the water entry.
     */
    public static final String MEDICINE = "medicine";
    public static final String USERSEX = "usersex";
    public static final String USERAGE = "userage";
    public static final String READPROTOCOL = "readprotocol";


    public static final String ADDFRIENDREQUEST = "TITLE_ACCEPT_FRIEND_REQUEST";
    public static final String ADDFRIEND = "TITLE_ADD_FRIEND";

    public static final String IS_CITY_FREE = "is_city_free";


}
