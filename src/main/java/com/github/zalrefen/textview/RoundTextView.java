/*
 * Adds nothing to AppCompatTextView; its only constructor takes attributes, so it is made by
 * layout inflation.
 */
package com.github.zalrefen.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view that the layouts use for text buttons.
 */
public class RoundTextView extends AppCompatTextView {

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
