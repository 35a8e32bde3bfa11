/*
 * Native kind: load fetches up to count ads, which are reported through Listener.onLoad, and show
 * places one of them in a container. A load failure reaches both adStateListener and listener.
 */
package com.github.router.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.List;

public abstract class NativeAd extends BaseAd {
    protected final int width;
    @Nullable
    public Listener listener;

    public NativeAd(AdAccount account, Activity activity, int width, AdLogger logger) {
        super(account, activity, logger);
        this.width = width;
    }

    @Override
    String adType() {
        return "native";
    }

    @Override
    protected void onLoadFail() {
        super.onLoadFail();
        if (listener != null) listener.onFail();
    }

    public abstract void load(int count);

    public abstract void show(ViewGroup container, Ad ad);

    /**
     * One loaded native item, handed back to show.
     */
    public interface Ad {
        View getView();
    }

    public interface Listener {
        void onLoad(List<? extends Ad> ads);

        void onCached(Ad ad);

        void onShow(View view);

        void onClicked(View view);

        void onClosed(View view);

        void onFail();
    }
}
