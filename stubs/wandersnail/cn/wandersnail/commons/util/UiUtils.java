// Stand-in for the maker's older library cn.wandersnail (not fetched): called members only.
package cn.wandersnail.commons.util;

import android.app.Activity;

import com.github.lorsavan.util.AndroidUiUtils;

/** Screen sizes and unit conversions, through the app's AndroidUiUtils. */
public final class UiUtils {
    private UiUtils() {
    }

    public static int getDisplayScreenWidth() {
        return AndroidUiUtils.getScreenWidth();
    }

    public static int getDisplayScreenHeight() {
        return AndroidUiUtils.getScreenHeight();
    }

    public static int getStatusBarHeight() {
        return AndroidUiUtils.getStatusBarHeight();
    }

    public static int dp2px(float dp) {
        return AndroidUiUtils.dpToPx(dp);
    }

    public static int px2dp(int px) {
        return AndroidUiUtils.pxToDp(px);
    }

    public static float px2dpF(float px) {
        return AndroidUiUtils.pxToDpFloat(px);
    }

    /** Width and height of the whole screen, bars included. */
    public static int[] getRealScreenResolution(Activity activity) {
        return AndroidUiUtils.getRealScreenSize(activity);
    }
}
