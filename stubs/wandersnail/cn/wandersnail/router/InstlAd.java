// Stand-in for the maker's older library cn.wandersnail (not fetched): called members only.
package cn.wandersnail.router;

import android.app.Activity;

/** An interstitial ad over the screen. */
public abstract class InstlAd extends BaseAd {
    public InstlAd(Activity activity) {
        super(activity, "interstitial_ad_last_show_millis");
    }

    protected abstract void doShow();

    public void show() {
        if (needShow()) doShow();
    }
}
