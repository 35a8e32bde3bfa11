// Stand-in for the maker's older library cn.wandersnail (not fetched): called members only.
package cn.wandersnail.commons.util;

import com.github.lorsavan.base.AppHolder;

/** A short toast of a string resource, through the app's ToastUtils (on the main thread). */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showShort(int resId) {
        com.github.lorsavan.util.ToastUtils.show(AppHolder.getInstance().getContext().getString(resId));
    }
}
