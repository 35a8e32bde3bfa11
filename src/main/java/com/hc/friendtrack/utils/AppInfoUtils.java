/*
 * Reads facts about the running app through the application context that App provides, so callers
 * need no Context of their own.
 */
package com.hc.friendtrack.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.github.lorsavan.util.MetaDataUtils;
import com.hc.friendtrack.App;

/** The running app's package, name, version and manifest meta-data. */
public final class AppInfoUtils {
    private AppInfoUtils() {
    }

    /** The manifest meta-data value of the name, or null. */
    public static String metadata(String name) {
        return MetaDataUtils.getMetaValue(App.getContext(), name);
    }

    public static String getAppPackage() {
        return App.getContext().getPackageName();
    }

    public static String getAppName() {
        Context c = App.getContext();
        // loadLabel resolves the manifest label, including a string resource, into text.
        return c.getApplicationInfo().loadLabel(c.getPackageManager()).toString();
    }

    public static PackageInfo getAppInfo() {
        try {
            return App.getContext().getPackageManager().getPackageInfo(getAppPackage(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed, so NameNotFoundException is wrapped in an
            // unchecked exception rather than declared.
            throw new IllegalStateException(e);
        }
    }

    public static long getAppVersionCode() {
        // getLongVersionCode needs API 28 or later.
        return getAppInfo().getLongVersionCode();
    }
}
