// Stand-in for the Tencent GDT ad SDK (com.qq.e). Called members only.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import friendtrack.stubads.AdPlaceholder;

import java.util.Map;

/** One express ad: render() reports success and exposure; a tap is a click; "ad_close" closes it. */
public class NativeExpressADView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final NativeExpressAD.NativeExpressADListener listener;
    private final Map<String, Object> extraInfo = AdPlaceholder.extraInfo();

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        View ad = AdPlaceholder.view(context);
        ad.setOnClickListener(v -> listener.onADClicked(this));
        addView(ad, new LayoutParams(-1, -1));
        addView(AdPlaceholder.control(context, "×", "ad_close", () -> listener.onADClosed(this)),
                new LayoutParams(-2, -2, android.view.Gravity.TOP | android.view.Gravity.END));
    }

    public void render() {
        handler.post(() -> {
            listener.onRenderSuccess(this);
            listener.onADExposure(this);
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public Map<String, Object> getExtraInfo() { return extraInfo; }
    /**
     * Fixed values here, where the SDK returns the ad's own price level and eCPM.
     */
    public String getECPMLevel() { return "A"; }
    public int getECPM() { return 100; }
}
