package com.github.zalrefen.dialog;

import android.os.Bundle;

/**
 * 管理对话框生命周期回调
 * 与{@link android.app.Dialog}的事件方法对应，便于封装时使用
 */
public interface DialogListener {
    /**
     * 窗口附加到窗口时调用
     */
    void onAttachedToWindow();

    /**
     * 按下返回键时调用
     */
    void onBackPressed();

    /**
     * 对话框被取消时调用
     */
    void onCancel();

    /**
     * 内容发生变化时调用
     */
    void onContentChanged();

    /**
     * 创建时调用，参数为保存的实例状态
     */
    void onCreate(Bundle savedInstanceState);

    /**
     * 从窗口分离时调用
     */
    void onDetachedFromWindow();

    /**
     * 对话框被关闭时调用
     */
    void onDismiss();

    /**
     * 对话框显示时调用
     */
    void onShow();

    /**
     * 对话框启动时调用
     */
    void onStart();

    /**
     * 对话框停止时调用
     */
    void onStop();

    /**
     * 当前窗口焦点变化时调用
     *
     * @param hasFocus 是否获得焦点
     */
    void onWindowFocusChanged(boolean hasFocus);
}
