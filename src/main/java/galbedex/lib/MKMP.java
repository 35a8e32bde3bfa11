package galbedex.lib;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.github.lorsavan.util.Logger;
import com.tencent.mmkv.MMKV;

import galbedex.lib.iter.InitDataProvider;
import galbedex.lib.net.Api;
import galbedex.lib.net.impl.ApiImpl;
import galbedex.lib.utils.AppUtils;

/**
 * The library's hub: the server API, the app's store and the library-wide settings.
 * initialize() points the API at the server named by the manifest meta-data galbedex.lib.SERVER_URL
 * and fetches the app info.
 */
public class MKMP {
    public static final MKMP instance = new MKMP();

    private static final String KEY_FIRST_RUN = "mkmp_first_run_timestamp";
    private static final String KEY_POLICY_AGREED = "mkmp_policy_agreed";

    private final ApiImpl api = new ApiImpl();
    private InitDataProvider initDataProvider;
    private boolean debugMode;

    // Ad members (adProvider, createAdProvider(), isCodeIdExists(), setCustomAdController()) are
    // added here with the ad layer (com.github.router.ad).
    private final LocationOption locationOption = new LocationOption();

    private MKMP() {
    }

    public static MKMP getInstance() {
        return instance;
    }

    public void initialize(Application app, String appKey, InitDataProvider provider) {
        initDataProvider = provider;
        AppUtils.initialize(app, provider);
        if (getMMKV().decodeLong(KEY_FIRST_RUN) == 0) {
            getMMKV().encode(KEY_FIRST_RUN, System.currentTimeMillis());
        }
        String url = null;
        try {
            Bundle meta = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
            url = meta == null ? null : meta.getString("galbedex.lib.SERVER_URL");
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        api.setBaseUrl(url == null ? "" : url);
        api.initialize(app, appKey);
        // The reply is cached in AppUtils and announced with galbedex.lib.ACTION_ON_APP_INFO_UPDATED.
        api.getAppInfo(3, provider.needServerProvideIpGeo(), null);
    }

    /** The location settings the app's location services follow. */
    public LocationOption getLocationOption() {
        return locationOption;
    }

    public Api api() {
        return api;
    }

    public MMKV getMMKV() {
        return initDataProvider.mmkv();
    }

    public void setLogEnabled(boolean enabled) {
        Logger.setEnabled(enabled);
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void submitPolicyAgreed(boolean agreed) {
        getMMKV().encode(KEY_POLICY_AGREED, agreed);
    }

    public boolean isPolicyAgreed() {
        return getMMKV().decodeBool(KEY_POLICY_AGREED);
    }

    /** Ads are shown once the policy is agreed, and never to a VIP. */
    public boolean canAdShow() {
        return isPolicyAgreed() && !AppUtils.isVip();
    }

    /** When the library first ran on this device (ms). */
    public long appFirstRunTimestamp() {
        return getMMKV().decodeLong(KEY_FIRST_RUN);
    }
}
