/*
 * Adds nothing to AppCompatImageView; its only constructor takes attributes, so it is made by
 * layout inflation.
 */
package com.github.zalrefen;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image view that the layouts use for avatars.
 */
public class RoundImageView extends AppCompatImageView {

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
