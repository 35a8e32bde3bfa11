// Stand-in for the maker's older library cn.wandersnail (not fetched): called members only.
package cn.wandersnail.router;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A splash ad in a container; the callback of show runs once, on the main thread, when it is over or none shows. */
public abstract class SplashAd extends BaseAd {
    protected final ViewGroup container;
    protected final int height;
    private Function0<Unit> callback;
    private boolean finished;

    public SplashAd(Activity activity, ViewGroup container, int height) {
        super(activity, "splash_ad_last_show_millis");
        this.container = container;
        this.height = height;
    }

    public abstract void requestAd();

    public void show(Function0<Unit> callback) {
        this.callback = callback;
        if (needShow()) requestAd();
        else handleCallback();
    }

    protected void handleCallback() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (finished || callback == null) return;
            finished = true;
            callback.invoke();
        });
    }
}
