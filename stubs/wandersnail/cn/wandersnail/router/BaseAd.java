// Stand-in for the maker's older library cn.wandersnail (not fetched): called members only.
package cn.wandersnail.router;

import android.app.Activity;

import com.tencent.mmkv.MMKV;

import java.lang.ref.WeakReference;

/** One ad on one screen. It shows only when allowed and when its interval since the last one has passed. */
public abstract class BaseAd {
    protected final WeakReference<Activity> weakActivity;
    /** The MMKV key under which the providers keep the time this kind of ad last showed. */
    private final String lastShowKey;

    protected BaseAd(Activity activity, String lastShowKey) {
        this.weakActivity = new WeakReference<>(activity);
        this.lastShowKey = lastShowKey;
    }

    public abstract boolean canShow();

    /** Milliseconds that must pass after one ad of this kind before the next. */
    public abstract long defaultShowInterval();

    public abstract void destroy();

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    protected boolean needShow() {
        return canShow() && System.currentTimeMillis() - MMKV.defaultMMKV().decodeLong(lastShowKey) >= defaultShowInterval();
    }

    protected void saveShowTime() {
        MMKV.defaultMMKV().encode(lastShowKey, System.currentTimeMillis());
    }
}
