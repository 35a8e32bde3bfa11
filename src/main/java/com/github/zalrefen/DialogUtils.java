/*
 * Stateless helpers for dialog layout: dp to px and screen size from the context's display
 * metrics, and rounded single-color backgrounds, optionally with a pressed state.
 */
package com.github.zalrefen;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Size and drawable helpers for the dialogs.
 */
public class DialogUtils {

    public static int dp(Context context, float dp) {
        // Adds 0.5 before truncating so the result rounds: 10 dp at density 2.75 is 27.5, plus 0.5
        // gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * A shape of one color whose chosen corners (top left, top right, bottom left, bottom right) are rounded.
     */
    public static Drawable createCornerDrawable(int color, int radius, boolean topLeft, boolean topRight,
                                                boolean bottomLeft, boolean bottomRight) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // Corners that are not chosen get radius 0, so they stay square.
        float tl = topLeft ? radius : 0, tr = topRight ? radius : 0, bl = bottomLeft ? radius : 0, br = bottomRight ? radius : 0;
        // GradientDrawable reads x,y pairs clockwise from the top left (top left, top right,
        // bottom right, bottom left), so br comes before bl here.
        drawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        return drawable;
    }

    /**
     * A corner shape that takes the pressed color while pressed.
     */
    public static Drawable createPressedDrawable(int normal, int pressed, int radius, boolean topLeft, boolean topRight,
                                                 boolean bottomLeft, boolean bottomRight) {
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first state that matches, and the empty state matches any, so
        // the pressed state must be added before it.
        drawable.addState(new int[]{android.R.attr.state_pressed},
                createCornerDrawable(pressed, radius, topLeft, topRight, bottomLeft, bottomRight));
        drawable.addState(new int[]{}, createCornerDrawable(normal, radius, topLeft, topRight, bottomLeft, bottomRight));
        return drawable;
    }
}
