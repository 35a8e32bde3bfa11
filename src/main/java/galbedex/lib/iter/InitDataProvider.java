/*
 * The app implements this and passes it to MKMP.initialize. MKMP reads mmkv() for all storage,
 * channel() for the ads and needServerProvideIpGeo() for getAppInfo.
 */
package galbedex.lib.iter;

import com.tencent.mmkv.MMKV;

/**
 * What the app tells the library at start: its store, build, channel and version.
 */
public interface InitDataProvider {
    MMKV mmkv();

    String buildVersion();

    String channel();

    Boolean hasSim();

    boolean needServerProvideIpGeo();

    int versionCode();

    String versionName();
}
