// Shared by the ad SDK stand-ins (stubs/csj-sdk, stubs/gdt-sdk, stubs/kuaishou-sdk): their ad art and controls.
package friendtrack.stubads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The stand-in's ad art: a solid shape with the word "AD", and for full-screen ads a corner
 * control tagged "ad_close" or "ad_skip". Loads fail while the system property stub.ads.fail is
 * "true".
 */
public final class AdPlaceholder {
    public static boolean failLoads() {
        return Boolean.getBoolean("stub.ads.fail");
    }

    public static TextView view(Context context) {
        TextView v = new TextView(context);
        v.setText("AD");
        v.setTextSize(32);
        v.setTextColor(Color.WHITE);
        v.setGravity(Gravity.CENTER);
        v.setBackgroundColor(0xFF3F51B5);
        return v;
    }

    /** Puts ad over the content of its activity with a corner control; returns the frame. */
    public static FrameLayout overlay(Activity activity, View ad, String control, String tag, Runnable onControl) {
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(ad, new FrameLayout.LayoutParams(-1, -1));
        frame.addView(control(activity, control, tag, onControl), new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(frame, new FrameLayout.LayoutParams(-1, -1));
        return frame;
    }

    public static TextView control(Context context, String text, String tag, Runnable onClick) {
        TextView c = new TextView(context);
        c.setText(text);
        c.setTag(tag);
        c.setPadding(24, 24, 24, 24);
        c.setOnClickListener(v -> onClick.run());
        return c;
    }

    /** The extra info of a fresh ad: a request id of its own. */
    public static java.util.Map<String, Object> extraInfo() {
        java.util.Map<String, Object> info = new java.util.HashMap<>();
        info.put("request_id", java.util.UUID.randomUUID().toString());
        return info;
    }

    public static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }
}
