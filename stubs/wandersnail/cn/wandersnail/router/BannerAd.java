// Stand-in for the maker's older library cn.wandersnail (not fetched): called members only.
package cn.wandersnail.router;

import android.app.Activity;
import android.view.ViewGroup;

/** A banner in a container. */
public abstract class BannerAd extends BaseAd {
    protected final ViewGroup container;
    protected final String eventName;

    public BannerAd(Activity activity, ViewGroup container, String eventName) {
        super(activity, "last_banner_ad_showing_millis");
        this.container = container;
        this.eventName = eventName;
    }

    protected abstract void doLoad();

    public abstract boolean isLoadFailed();

    public boolean isShowing() {
        return container.getChildCount() > 0;
    }

    public void load() {
        if (needShow()) doLoad();
    }
}
