/*
 * Resolves this module's data binding layouts to their binding classes. getDataBinder turns a
 * layout resource id into a local number through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's
 * tag, and builds the matching binding. getLayoutId goes the other way, from a tag to a resource
 * id, and convertBrIdToString names BR ids. collectDependencies supplies the mappers for library
 * modules whose layouts are not listed here. Adding a layout means keeping four places in step: a
 * LAYOUT constant, its put in the static block, a switch case, and a tag entry in
 * InnerLayoutIdLookup.
 */
package top.valvanix.friendtrack;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the app's data binding layouts to their binding classes (data binding's generated form).
 * A layout's root carries the tag "layout/&lt;name&gt;_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local numbers run from 1 to 27 without gaps. 0 stays free because SparseIntArray.get returns
     * 0 for an id with no entry, and getDataBinder reads 0 as an unknown layout.
     */
    private static final int LAYOUT_ADDFRIENDREQMSG = 1;
    private static final int LAYOUT_ALARMCLOCKACTIVITY = 2;
    private static final int LAYOUT_ANTILOSSCODEACTIVITY = 3;
    private static final int LAYOUT_AUTHORIZEITEM = 4;
    private static final int LAYOUT_AUTHORIZEDACTIVITY = 5;
    private static final int LAYOUT_BINDPHONEACTIVITY = 6;
    private static final int LAYOUT_FRIENDHELPMSG = 7;
    private static final int LAYOUT_FRIENDITEM = 8;
    private static final int LAYOUT_FRIENDLOCATIONACTIVITY = 9;
    private static final int LAYOUT_FRIENDSACTIVITY = 10;
    private static final int LAYOUT_GOODSITEM = 11;
    private static final int LAYOUT_HEALTHACTIVITY = 12;
    private static final int LAYOUT_HEALTHRESULTACTIVITY = 13;
    private static final int LAYOUT_LOGINACTIVITY = 14;
    private static final int LAYOUT_MAINACTIVITY = 15;
    private static final int LAYOUT_MINEACTIVITY = 16;
    private static final int LAYOUT_MSGACTIVITY = 17;
    private static final int LAYOUT_NORMALMSG = 18;
    private static final int LAYOUT_PAYACTIVITY = 19;
    private static final int LAYOUT_PHONELOGINACTIVITY = 20;
    private static final int LAYOUT_REFUNDACTIVITY = 21;
    private static final int LAYOUT_SAVEQRCODEACTIVITY = 22;
    private static final int LAYOUT_SETTINGSACTIVITY = 23;
    private static final int LAYOUT_SPLASHACTIVITY = 24;
    private static final int LAYOUT_VIEWLOCATIONACTIVITY = 25;
    private static final int LAYOUT_WARNINGACTIVITY = 26;
    private static final int LAYOUT_WEBVIEWACTIVITY = 27;
    /**
     * Maps R.layout ids, which are large resource numbers, to the small local numbers the switch
     * uses; sized for exactly the 27 layouts.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

    static {
        // Filled once when the class loads, before any lookup can run.
        INTERNAL_LAYOUT_ID_LOOKUP.put(top.valvanix.friendtrack.R.layout.add_friend_req_msg, LAYOUT_ADDFRIENDREQMSG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(top.valvanix.friendtrack.R.layout.alarm_clock_activity, LAYOUT_ALARMCLOCKACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(top.valvanix.friendtrack.R.layout.anti_loss_code_activity, LAYOUT_ANTILOSSCODEACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(top.valvanix.friendtrack.R.layout.authorize_item, LAYOUT_AUTHORIZEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(top.valvanix.friendtrack.R.layout.authorized_activity, LAYOUT_AUTHORIZEDACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(top.valvanix.friendtrack.R.layout.bind_phone_activity, LAYOUT_BINDPHONEACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(top.valvanix.friendtrack.R.layout.friend_help_msg, LAYOUT_FRIENDHELPMSG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(top.valvanix.friendtrack.R.layout.friend_item, LAYOUT_FRIENDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(top.valvanix.friendtrack.R.layout.friend_location_activity, LAYOUT_FRIENDLOCATIONACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(top.valvanix.friendtrack.R.layout.friends_activity, LAYOUT_FRIENDSACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(top.valvanix.friendtrack.R.layout.goods_item, LAYOUT_GOODSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(top.valvanix.friendtrack.R.layout.health_activity, LAYOUT_HEALTHACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(top.valvanix.friendtrack.R.layout.health_result_activity, LAYOUT_HEALTHRESULTACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(top.valvanix.friendtrack.R.layout.login_activity, LAYOUT_LOGINACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(top.valvanix.friendtrack.R.layout.main_activity, LAYOUT_MAINACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(top.valvanix.friendtrack.R.layout.mine_activity, LAYOUT_MINEACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(top.valvanix.friendtrack.R.layout.msg_activity, LAYOUT_MSGACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(top.valvanix.friendtrack.R.layout.normal_msg, LAYOUT_NORMALMSG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(top.valvanix.friendtrack.R.layout.pay_activity, LAYOUT_PAYACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(top.valvanix.friendtrack.R.layout.phone_login_activity, LAYOUT_PHONELOGINACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(top.valvanix.friendtrack.R.layout.refund_activity, LAYOUT_REFUNDACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(top.valvanix.friendtrack.R.layout.save_qr_code_activity, LAYOUT_SAVEQRCODEACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(top.valvanix.friendtrack.R.layout.settings_activity, LAYOUT_SETTINGSACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(top.valvanix.friendtrack.R.layout.splash_activity, LAYOUT_SPLASHACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(top.valvanix.friendtrack.R.layout.view_location_activity, LAYOUT_VIEWLOCATIONACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(top.valvanix.friendtrack.R.layout.warning_activity, LAYOUT_WARNINGACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(top.valvanix.friendtrack.R.layout.web_view_activity, LAYOUT_WEBVIEWACTIVITY);
    }

    /**
     * A known layout with a missing or wrong tag throws. An unknown layout id returns null,
     * leaving the caller free to ask another mapper, such as those from collectDependencies.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.goods_item gives 11, and a root tagged "layout/goods_item_0" then
        // yields GoodsItemBindingImpl.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // An id from another module misses the lookup, gets 0, and skips straight to the final
        // return.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // This check comes before the switch, so every known layout fails the same way when
            // its root carries no tag.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                // Each case compares the tag with equals against one exact string, so a tag
                // belonging to another layout, or a tag that is not a string, falls through to the
                // throw.
                case  LAYOUT_ADDFRIENDREQMSG: {
                    if ("layout/add_friend_req_msg_0".equals(tag)) {
                        return new top.valvanix.friendtrack.databinding.AddFriendReqMsgBindingImpl(component, view);
                    }
                    // The message names the expected layout and echoes the received tag, so a
                    // mismatch shows both sides.
                    throw new IllegalArgumentException("The tag for add_friend_req_msg is invalid. Received: " + tag);
                }
                case  LAYOUT_ALARMCLOCKACTIVITY: {
                    if ("layout/alarm_clock_activity_0".equals(tag)) {
                        return new top.valvanix.friendtrack.databinding.AlarmClockActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for alarm_clock_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_ANTILOSSCODEACTIVITY: {
                    if ("layout/anti_loss_code_activity_0".equals(tag)) {
                        return new top.valvanix.friendtrack.databinding.AntiLossCodeActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for anti_loss_code_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_AUTHORIZEITEM: {
                    if ("layout/authorize_item_0".equals(tag)) {
                        return new top.valvanix.friendtrack.databinding.AuthorizeItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for authorize_item is invalid. Received: " + tag);
                }
                case  LAYOUT_AUTHORIZEDACTIVITY: {
                    if ("layout/authorized_activity_0".equals(tag)) {
                        return new top.valvanix.friendtrack.databinding.AuthorizedActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for authorized_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_BINDPHONEACTIVITY: {
                    if ("layout/bind_phone_activity_0".equals(tag)) {
                        return new top.valvanix.friendtrack.databinding.BindPhoneActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bind_phone_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_FRIENDHELPMSG: {
                    if ("layout/friend_help_msg_0".equals(tag)) {
                        return new top.valvanix.friendtrack.databinding.FriendHelpMsgBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for friend_help_msg is invalid. Received: " + tag);
                }
                case  LAYOUT_FRIENDITEM: {
                    if ("layout/friend_item_0".equals(tag)) {
                        return new top.valvanix.friendtrack.databinding.FriendItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for friend_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FRIENDLOCATIONACTIVITY: {
                    if ("layout/friend_location_activity_0".equals(tag)) {
                        return new top.valvanix.friendtrack.databinding.FriendLocationActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for friend_location_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_FRIENDSACTIVITY: {
                    if ("layout/friends_activity_0".equals(tag)) {
                        return new top.valvanix.friendtrack.databinding.FriendsActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for friends_activity is invalid. Received: " + tag);
                }
                // Local 11 round-trips: getLayoutId("layout/goods_item_0") returns
                // R.layout.goods_item, which maps back to this case.
                case  LAYOUT_GOODSITEM: {
                    if ("layout/goods_item_0".equals(tag)) {
                        return new top.valvanix.friendtrack.databinding.GoodsItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for goods_item is invalid. Received: " + tag);
                }
                case  LAYOUT_HEALTHACTIVITY: {
                    if ("layout/health_activity_0".equals(tag)) {
                        return new top.valvanix.friendtrack.databinding.HealthActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for health_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_HEALTHRESULTACTIVITY: {
                    if ("layout/health_result_activity_0".equals(tag)) {
                        return new top.valvanix.friendtrack.databinding.HealthResultActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for health_result_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINACTIVITY: {
                    if ("layout/login_activity_0".equals(tag)) {
                        return new top.valvanix.friendtrack.databinding.LoginActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_MAINACTIVITY: {
                    if ("layout/main_activity_0".equals(tag)) {
                        return new top.valvanix.friendtrack.databinding.MainActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_MINEACTIVITY: {
                    if ("layout/mine_activity_0".equals(tag)) {
                        return new top.valvanix.friendtrack.databinding.MineActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for mine_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_MSGACTIVITY: {
                    if ("layout/msg_activity_0".equals(tag)) {
                        return new top.valvanix.friendtrack.databinding.MsgActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for msg_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_NORMALMSG: {
                    if ("layout/normal_msg_0".equals(tag)) {
                        return new top.valvanix.friendtrack.databinding.NormalMsgBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for normal_msg is invalid. Received: " + tag);
                }
                // A root tagged "layout/refund_activity_0" but reached with R.layout.pay_activity
                // lands here and throws, because each case accepts only its own layout's tag.
                case  LAYOUT_PAYACTIVITY: {
                    if ("layout/pay_activity_0".equals(tag)) {
                        return new top.valvanix.friendtrack.databinding.PayActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for pay_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_PHONELOGINACTIVITY: {
                    if ("layout/phone_login_activity_0".equals(tag)) {
                        return new top.valvanix.friendtrack.databinding.PhoneLoginActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for phone_login_activity is invalid. Received: " + tag);
                }
                // RefundFragment builds its views in code, so it never passes through this case or
                // this mapper.
                case  LAYOUT_REFUNDACTIVITY: {
                    if ("layout/refund_activity_0".equals(tag)) {
                        return new top.valvanix.friendtrack.databinding.RefundActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for refund_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_SAVEQRCODEACTIVITY: {
                    if ("layout/save_qr_code_activity_0".equals(tag)) {
                        return new top.valvanix.friendtrack.databinding.SaveQrCodeActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for save_qr_code_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_SETTINGSACTIVITY: {
                    if ("layout/settings_activity_0".equals(tag)) {
                        return new top.valvanix.friendtrack.databinding.SettingsActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for settings_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_SPLASHACTIVITY: {
                    if ("layout/splash_activity_0".equals(tag)) {
                        return new top.valvanix.friendtrack.databinding.SplashActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for splash_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWLOCATIONACTIVITY: {
                    if ("layout/view_location_activity_0".equals(tag)) {
                        return new top.valvanix.friendtrack.databinding.ViewLocationActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_location_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_WARNINGACTIVITY: {
                    if ("layout/warning_activity_0".equals(tag)) {
                        return new top.valvanix.friendtrack.databinding.WarningActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for warning_activity is invalid. Received: " + tag);
                }
                // Local 27 is the highest number, matching the capacity of 27 given to both layout
                // tables.
                case  LAYOUT_WEBVIEWACTIVITY: {
                    if ("layout/web_view_activity_0".equals(tag)) {
                        return new top.valvanix.friendtrack.databinding.WebViewActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for web_view_activity is invalid. Received: " + tag);
                }
                // Reached only by a local number that has no case; control then falls through to
                // return null.
                default:
                    break;
            }
        }
        // Null means this mapper does not know the layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array gives null instead of an index error.
        if (views == null || views.length == 0) {
            return null;
        }
        // Only the first root is matched and the others are not examined, so the first view must
        // carry the tag.
        return getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same result as an unknown tag; 0 is never a valid resource id.
        if (tag == null) {
            return 0;
        }
        // The match is on the exact string: "layout/goods_item_0" gives R.layout.goods_item, while
        // "layout/goods_item" without the suffix gives 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // An id with no entry, such as 2, which BR does not declare, gives null.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Layouts and BR ids not found here can be resolved by these mappers: the data binding
        // library's base adapters mapper and the one from a dependency package.
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.github.dormedor.DataBinderMapperImpl());
        return result;
    }

    /**
     * Kept in a nested class so the table is built only on the first convertBrIdToString call,
     * through Java's lazy class initialization.
     */
    private static class InnerBrLookup {
        /**
         * Keys are the BR constants and values are their field names, so BR and this table must
         * change together.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(10);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.agree, "agree");
            sKeys.put(BR.goods, "goods");
            sKeys.put(BR.item, "item");
            sKeys.put(BR.payMethod, "payMethod");
            sKeys.put(BR.recommendPayMethod, "recommendPayMethod");
            sKeys.put(BR.selectedPayMethod, "selectedPayMethod");
            sKeys.put(BR.showAgree, "showAgree");
            sKeys.put(BR.viewModel, "viewModel");
        }
    }

    /**
     * Built lazily on the first getLayoutId call. Each key equals the tag that the switch above
     * accepts for that layout, so tag to id and id to binding round-trip.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(27);

        static {
            sKeys.put("layout/add_friend_req_msg_0", top.valvanix.friendtrack.R.layout.add_friend_req_msg);
            sKeys.put("layout/alarm_clock_activity_0", top.valvanix.friendtrack.R.layout.alarm_clock_activity);
            sKeys.put("layout/anti_loss_code_activity_0", top.valvanix.friendtrack.R.layout.anti_loss_code_activity);
            sKeys.put("layout/authorize_item_0", top.valvanix.friendtrack.R.layout.authorize_item);
            sKeys.put("layout/authorized_activity_0", top.valvanix.friendtrack.R.layout.authorized_activity);
            sKeys.put("layout/bind_phone_activity_0", top.valvanix.friendtrack.R.layout.bind_phone_activity);
            sKeys.put("layout/friend_help_msg_0", top.valvanix.friendtrack.R.layout.friend_help_msg);
            sKeys.put("layout/friend_item_0", top.valvanix.friendtrack.R.layout.friend_item);
            sKeys.put("layout/friend_location_activity_0", top.valvanix.friendtrack.R.layout.friend_location_activity);
            sKeys.put("layout/friends_activity_0", top.valvanix.friendtrack.R.layout.friends_activity);
            sKeys.put("layout/goods_item_0", top.valvanix.friendtrack.R.layout.goods_item);
            sKeys.put("layout/health_activity_0", top.valvanix.friendtrack.R.layout.health_activity);
            sKeys.put("layout/health_result_activity_0", top.valvanix.friendtrack.R.layout.health_result_activity);
            sKeys.put("layout/login_activity_0", top.valvanix.friendtrack.R.layout.login_activity);
            sKeys.put("layout/main_activity_0", top.valvanix.friendtrack.R.layout.main_activity);
            sKeys.put("layout/mine_activity_0", top.valvanix.friendtrack.R.layout.mine_activity);
            sKeys.put("layout/msg_activity_0", top.valvanix.friendtrack.R.layout.msg_activity);
            sKeys.put("layout/normal_msg_0", top.valvanix.friendtrack.R.layout.normal_msg);
            sKeys.put("layout/pay_activity_0", top.valvanix.friendtrack.R.layout.pay_activity);
            sKeys.put("layout/phone_login_activity_0", top.valvanix.friendtrack.R.layout.phone_login_activity);
            sKeys.put("layout/refund_activity_0", top.valvanix.friendtrack.R.layout.refund_activity);
            sKeys.put("layout/save_qr_code_activity_0", top.valvanix.friendtrack.R.layout.save_qr_code_activity);
            sKeys.put("layout/settings_activity_0", top.valvanix.friendtrack.R.layout.settings_activity);
            sKeys.put("layout/splash_activity_0", top.valvanix.friendtrack.R.layout.splash_activity);
            sKeys.put("layout/view_location_activity_0", top.valvanix.friendtrack.R.layout.view_location_activity);
            sKeys.put("layout/warning_activity_0", top.valvanix.friendtrack.R.layout.warning_activity);
            sKeys.put("layout/web_view_activity_0", top.valvanix.friendtrack.R.layout.web_view_activity);
        }
    }
}
