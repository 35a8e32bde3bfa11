/*
 * Builds a ready-made alert dialog on top of BaseDialog: an inflated layout with a title bar, a
 * message and sub-message, a slot for custom content and up to two buttons, all styled through
 * chained setters that return this. The constructor binds the views, sends both button clicks to
 * one handler and draws rounded backgrounds from a shared corner radius, so the drawable-building
 * setters all read the current radius. The button setters turn on hasNegative or hasPositive and
 * recompute which buttons and dividers show and which corner flags each button background gets.
 * The onShow and onDismiss hooks, called by BaseDialog's dispatcher, post and cancel an optional
 * delayed dismiss.
 */
package com.github.zalrefen.dialog;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.github.zalrefen.R;
import com.github.zalrefen.DialogUtils;

/**
 * 默认样式Alert弹窗（标题+内容+双按钮）
 * 支持链式调用自定义样式
 */
public class DefaultAlertDialog extends BaseDialog<DefaultAlertDialog> {
    /** 标题视图 */
    private TextView titleView;
    /** 标题分隔线 */
    private View titleDivider;
    /** 自定义内容容器 */
    private FrameLayout contentLayout;
    /** 文本内容布局 */
    private LinearLayout textLayout;
    /** 消息内容 */
    private TextView messageView, subMessageView;
    /** 水平分割线 */
    private View horizontalDivider;
    /** 取消按钮 */
    private TextView negativeButton;
    /** 垂直分割线 */
    private View verticalDivider;
    /** 确认按钮 */
    private TextView positiveButton;

    /**
     * Read only in onShow; when true, the dialog closes itself autoDismissDelay milliseconds after
     * each showing.
     */
    private boolean autoDismiss;
    /**
     * Delay in milliseconds passed to postDelayed, so the default 1500 closes the dialog 1.5
     * seconds after it shows.
     */
    private int autoDismissDelay = 1500;
    /**
     * Both start false and become true only through the button setters; nothing sets them back to
     * false.
     */
    private boolean hasNegative, hasPositive;
    /**
     * Kept so setCornerRadius can rebuild the background with the new radius.
     */
    private int backgroundColor = 0xFFFFFFFF;
    private int titleBackgroundColor = 0xDDF8F8F8;
    /**
     * Pixels, set from 8 dp in the constructor; it stays 0 until then, so it must be set before
     * any drawable is built.
     */
    private int cornerRadius;
    /**
     * When true, a button click closes the dialog before that button's listener runs.
     */
    private boolean dismissOnClick = true;
    /**
     * Either may be null, and a click then only applies dismissOnClick.
     */
    private View.OnClickListener negativeListener, positiveListener;
    /**
     * One Runnable instance for the dialog's lifetime, so removeCallbacks in onShow and
     * onDismiss matches the one that was posted. A new instance would not match.
     */
    private Runnable autoDismissTask = DefaultAlertDialog.this::dismiss;

    /**
     * 构造函数
     *
     * @param owner 宿主Activity
     */
    public DefaultAlertDialog(@NonNull Activity owner) {
        // The layout must contain every id looked up in bindViews, because the setters use those
        // views without null checks.
        super(owner, R.layout.dialog_default_alert, 0);
        bindViews();
        // Both buttons share one handler, which tells them apart by comparing view identity.
        negativeButton.setOnClickListener(this::onButtonClick);
        positiveButton.setOnClickListener(this::onButtonClick);

        // This must come before the three drawable-building calls below, because each of them
        // reads cornerRadius.
        cornerRadius = DialogUtils.dp(owner, 8.0F);
        setBackgroundColor(backgroundColor);
        setTitleBackgroundColor(titleBackgroundColor);
        // With neither button set yet, this hides both buttons and both dividers.
        updateButtonVisibility();
        // The width is 80% of the shorter screen side, for example a 1080 by 2400 screen gives
        // 1080 times 0.8, which is 864 pixels, in either orientation. The height wraps the
        // content.
        setSize((int) (Math.min(DialogUtils.screenWidth(owner), DialogUtils.screenHeight(owner)) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 绑定视图控件
     */
    private void bindViews() {
        titleView = contentView.findViewById(R.id.tvTitle);
        titleDivider = contentView.findViewById(R.id.titleDivider);
        contentLayout = contentView.findViewById(R.id.layoutContent);
        textLayout = contentView.findViewById(R.id.layoutText);
        messageView = contentView.findViewById(R.id.tvMsg);
        subMessageView = contentView.findViewById(R.id.tvSubMsg);
        horizontalDivider = contentView.findViewById(R.id.horizontalDivider);
        negativeButton = contentView.findViewById(R.id.tvNegative);
        verticalDivider = contentView.findViewById(R.id.verticalDivider);
        positiveButton = contentView.findViewById(R.id.tvPositive);
    }

    /**
     * 构建双状态ColorStateList
     *
     * @param normal 正常状态颜色
     * @param pressed 按下状态颜色
     * @return 复合颜色状态列表
     */
    private ColorStateList buildColorStateList2(int normal, int pressed) {
        // ColorStateList picks the first spec that matches, so the empty spec must stay last as
        // the catch-all. With colors {pressed, normal}, a pressed button gets pressed and any
        // other state gets normal.
        int[][] states = new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}};
        int[] colors = new int[]{pressed, normal};
        return new ColorStateList(states, colors);
    }

    /**
     * 构建三状态ColorStateList
     *
     * @param normal 正常状态颜色
     * @param pressed 按下状态颜色
     * @param disabled 禁用状态颜色
     * @return 复合颜色状态列表
     */
    private ColorStateList buildColorStateList3(int normal, int pressed, int disabled) {
        // The specs are checked in order: pressed first, then not-enabled, then the empty
        // catch-all, which must stay last.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{-android.R.attr.state_enabled},
                new int[]{}
        };
        int[] colors = new int[]{pressed, disabled, normal};
        return new ColorStateList(states, colors);
    }

    /**
     * 按钮点击事件处理
     *
     * @param view 触发点击的视图
     */
    private void onButtonClick(View view) {
        // The dismiss request comes before the listener, so the listener runs while the dialog is
        // already closing. If dismissOnClick is false, the dialog stays open.
        if (dismissOnClick) {
            dismiss();
        }
        if (negativeButton == view) {
            if (negativeListener != null) {
                negativeListener.onClick(view);
            }
        } else if (positiveButton == view) {
            if (positiveListener != null) {
                positiveListener.onClick(view);
            }
        }
    }

    /**
     * 更新按钮背景样式
     */
    private void updateButtonBackgrounds() {
        // The last two corner flags are split between the buttons when both show, (true, false)
        // for negative and (false, true) for positive. A lone button gets both flags.
        if (hasNegative && hasPositive) {
            negativeButton.setBackground(DialogUtils.createPressedDrawable(Color.TRANSPARENT, 0x11000000, cornerRadius, false, false, true, false));
            positiveButton.setBackground(DialogUtils.createPressedDrawable(Color.TRANSPARENT, 0x11000000, cornerRadius, false, false, false, true));
        } else if (hasNegative) {
            negativeButton.setBackground(DialogUtils.createPressedDrawable(Color.TRANSPARENT, 0x11000000, cornerRadius, false, false, true, true));
        } else {
            positiveButton.setBackground(DialogUtils.createPressedDrawable(Color.TRANSPARENT, 0x11000000, cornerRadius, false, false, true, true));
        }
    }

    /**
     * 更新按钮显示状态
     */
    private void updateButtonVisibility() {
        positiveButton.setVisibility(hasPositive ? View.VISIBLE : View.GONE);
        negativeButton.setVisibility(hasNegative ? View.VISIBLE : View.GONE);
        // The divider above the buttons shows when at least one button does. The divider between
        // them shows only when both do.
        horizontalDivider.setVisibility(hasNegative || hasPositive ? View.VISIBLE : View.GONE);
        verticalDivider.setVisibility(hasNegative && hasPositive ? View.VISIBLE : View.GONE);
        updateButtonBackgrounds();
    }

    /**
     * 设置副消息字体
     * @param typeface 字体对象
     * @return 当前实例
     */
    public DefaultAlertDialog setSubMessageTypeface(Typeface typeface) {
        subMessageView.setTypeface(typeface);
        return this;
    }

    public DefaultAlertDialog setTextLayoutGravity(int gravity) {
        textLayout.setGravity(gravity);
        return this;
    }

    public DefaultAlertDialog setTitle(@StringRes int resId) {
        // A resId of 0 hides the title and its divider and keeps the old text, so the title can be
        // restored by passing a valid id.
        titleView.setVisibility(resId != 0 ? View.VISIBLE : View.GONE);
        titleDivider.setVisibility(resId != 0 ? View.VISIBLE : View.GONE);
        if (resId != 0) {
            titleView.setText(resId);
        }
        return this;
    }

    public DefaultAlertDialog setTitle(CharSequence text) {
        // Both null and empty text hide the title and its divider.
        titleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        titleDivider.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        titleView.setText(text);
        return this;
    }

    public DefaultAlertDialog setTitleBackgroundColor(@ColorInt int color) {
        titleBackgroundColor = color;
        // Only the first two corner flags are set here, while the background call passes all four
        // as true.
        titleView.setBackground(DialogUtils.createCornerDrawable(color, cornerRadius, true, true, false, false));
        return this;
    }

    /**
     * This changes only the divider under the title. The horizontal and vertical button dividers
     * keep their layout styling.
     */
    public DefaultAlertDialog setDividerColor(@ColorInt int color) {
        titleDivider.setBackgroundColor(color);
        return this;
    }

    public DefaultAlertDialog setDividerHeight(int height) {
        ViewGroup.LayoutParams lp = titleDivider.getLayoutParams();
        lp.height = height;
        titleDivider.setLayoutParams(lp);
        return this;
    }

    public DefaultAlertDialog setTitleTextColor(@ColorInt int color) {
        titleView.setTextColor(color);
        return this;
    }

    public DefaultAlertDialog setTitleTextSize(int unit, float size) {
        titleView.setTextSize(unit, size);
        return this;
    }

    public DefaultAlertDialog setTitleTypeface(Typeface typeface) {
        titleView.setTypeface(typeface);
        return this;
    }

    /**
     * Read in onShow, so it must be set before show to affect that showing.
     */
    public DefaultAlertDialog setAutoDismiss(boolean enable) {
        // Read in onShow, so it must be set before show to affect that showing.
        this.autoDismiss = enable;
        return this;
    }

    public DefaultAlertDialog setAutoDismissDelay(int delay) {
        this.autoDismissDelay = delay;
        return this;
    }

    public DefaultAlertDialog setBackgroundColor(@ColorInt int color) {
        this.backgroundColor = color;
        // The background goes on the root content view with all four corner flags set.
        contentView.setBackground(DialogUtils.createCornerDrawable(color, cornerRadius, true, true, true, true));
        return this;
    }

    public DefaultAlertDialog setDismissOnClick(boolean shouldDismiss) {
        this.dismissOnClick = shouldDismiss;
        return this;
    }

    public DefaultAlertDialog setContentView(View view) {
        // Clears the custom content slot first, so it holds at most one view. The dialog's root
        // view and the text layout stay in place.
        contentLayout.removeAllViews();
        contentLayout.addView(view);
        return this;
    }

    public DefaultAlertDialog setContentView(View view, ViewGroup.LayoutParams params) {
        contentLayout.removeAllViews();
        contentLayout.addView(view, params);
        return this;
    }

    public DefaultAlertDialog setContentPadding(int left, int top, int right, int bottom) {
        contentLayout.setPadding(left, top, right, bottom);
        return this;
    }

    /**
     * Radius in pixels. Changing it rebuilds all three drawables, because each one was built with
     * the old radius.
     */
    public DefaultAlertDialog setCornerRadius(int radius) {
        this.cornerRadius = radius;
        // 重新设置样式以应用新圆角
        setBackgroundColor(backgroundColor);
        setTitleBackgroundColor(titleBackgroundColor);
        updateButtonBackgrounds();
        return this;
    }

    public DefaultAlertDialog setMessage(@StringRes int resId) {
        messageView.setText(resId);
        return this;
    }

    public DefaultAlertDialog setMessage(CharSequence text) {
        messageView.setText(text);
        return this;
    }

    public DefaultAlertDialog setMessageTextColor(@ColorInt int color) {
        messageView.setTextColor(color);
        return this;
    }

    public DefaultAlertDialog setMessageTextSize(int unit, float size) {
        messageView.setTextSize(unit, size);
        return this;
    }

    public DefaultAlertDialog setMessageTypeface(Typeface typeface) {
        messageView.setTypeface(typeface);
        return this;
    }

    public DefaultAlertDialog setNegativeButton(@StringRes int resId, View.OnClickListener listener) {
        // Setting a button makes it visible for good, and the listener may be null. The recompute
        // also sets the divider visibility and the corner flags of both buttons.
        hasNegative = true;
        negativeButton.setText(resId);
        negativeListener = listener;
        updateButtonVisibility();
        return this;
    }

    public DefaultAlertDialog setNegativeButton(CharSequence text, View.OnClickListener listener) {
        hasNegative = true;
        negativeButton.setText(text);
        negativeListener = listener;
        updateButtonVisibility();
        return this;
    }

    public DefaultAlertDialog setNegativeTextColor(@ColorInt int color) {
        negativeButton.setTextColor(color);
        return this;
    }

    public DefaultAlertDialog setNegativeTextColorStates(int normal, int pressed) {
        negativeButton.setTextColor(buildColorStateList2(normal, pressed));
        return this;
    }

    public DefaultAlertDialog setNegativeTextColorStates(int normal, int pressed, int disabled) {
        negativeButton.setTextColor(buildColorStateList3(normal, pressed, disabled));
        return this;
    }

    public DefaultAlertDialog setNegativeTextSize(int unit, float size) {
        negativeButton.setTextSize(unit, size);
        return this;
    }

    public DefaultAlertDialog setNegativeTypeface(Typeface typeface) {
        negativeButton.setTypeface(typeface);
        return this;
    }

    public DefaultAlertDialog setPositiveButton(@StringRes int resId, View.OnClickListener listener) {
        hasPositive = true;
        positiveButton.setText(resId);
        positiveListener = listener;
        updateButtonVisibility();
        return this;
    }

    public DefaultAlertDialog setPositiveButton(CharSequence text, View.OnClickListener listener) {
        hasPositive = true;
        positiveButton.setText(text);
        positiveListener = listener;
        updateButtonVisibility();
        return this;
    }

    public DefaultAlertDialog setPositiveTextColor(@ColorInt int color) {
        positiveButton.setTextColor(color);
        return this;
    }

    public DefaultAlertDialog setPositiveTextColorStates(int normal, int pressed) {
        ColorStateList csl = buildColorStateList2(normal, pressed);
        positiveButton.setTextColor(csl);
        return this;
    }

    public DefaultAlertDialog setPositiveTextColorStates(int normal, int pressed, int disabled) {
        positiveButton.setTextColor(buildColorStateList3(normal, pressed, disabled));
        return this;
    }

    public DefaultAlertDialog setPositiveTextSize(int unit, float size) {
        positiveButton.setTextSize(unit, size);
        return this;
    }

    @Override
    @CallSuper
    public void onDismiss() {
        // Removes a pending auto-dismiss when the dialog closes by another path. Without this, the
        // task left from a dialog closed early could close the next showing too soon. Overrides
        // must call super to keep this.
        contentView.removeCallbacks(autoDismissTask);
    }

    public DefaultAlertDialog setPositiveTypeface(Typeface typeface) {
        positiveButton.setTypeface(typeface);
        return this;
    }

    /**
     * 设置副消息文本
     * @param resId 字符串资源ID
     * @return 当前实例
     */
    public DefaultAlertDialog setSubMessage(@StringRes int resId) {
        // Unlike the CharSequence version, this always makes the sub-message visible.
        subMessageView.setVisibility(View.VISIBLE);
        subMessageView.setText(resId);
        return this;
    }

    public DefaultAlertDialog setSubMessage(CharSequence text) {
        // Null or empty text hides the sub-message line.
        subMessageView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        subMessageView.setText(text);
        return this;
    }

    /**
     * 设置副消息文字颜色
     * @param color 颜色值
     * @return 当前实例
     */
    public DefaultAlertDialog setSubMessageTextColor(@ColorInt int color) {
        subMessageView.setTextColor(color);
        return this;
    }

    public DefaultAlertDialog setSubMessageTextSize(int unit, float size) {
        subMessageView.setTextSize(unit, size);
        return this;
    }

    @Override
    @CallSuper
    public void onShow() {
        // Removing first keeps repeated shows from stacking two pending tasks. Only the newest
        // showing's timer stays, running from that show.
        if (autoDismiss) {
            contentView.removeCallbacks(autoDismissTask);
            contentView.postDelayed(autoDismissTask, autoDismissDelay);
        }
    }
}
