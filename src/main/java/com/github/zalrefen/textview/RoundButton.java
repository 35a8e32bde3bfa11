/*
 * A RoundTextView made clickable at construction, so it gets pressed states and takes clicks even
 * without a listener.
 */
package com.github.zalrefen.textview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The button that the layouts use: a clickable {@link RoundTextView}.
 */
public class RoundButton extends RoundTextView {

    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }
}
