// Stand-in for the maker's older library cn.wandersnail (not fetched): called members only.
package cn.wandersnail.router;

import android.app.Activity;
import android.view.ViewGroup;

/** A native (feed) ad of the width in a container. */
public abstract class NativeAd extends BaseAd {
    /** Hears what becomes of the ad. */
    public interface Listener {
        void onLoad();

        void onFail();

        void onClicked();

        void onClosed();
    }

    public Listener listener;
    protected final ViewGroup container;
    protected final int width;
    protected final String eventName;

    public NativeAd(Activity activity, ViewGroup container, int width, String eventName) {
        super(activity, "native_ad_last_show_millis");
        this.container = container;
        this.width = width;
        this.eventName = eventName;
    }

    protected abstract void doLoad();

    public void load() {
        if (needShow()) doLoad();
    }
}
