package com.github.zalrefen.dialog;

import android.os.Bundle;

/**
 * DialogListener接口各方法的默认（空）实现
 */
public final class DialogListenerDefaults {

    /**
     * 窗口附加到窗口事件
     *
     * @param owner 对话框监听器
     */
    public static void onAttachedToWindow(DialogListener owner) {
    }

    /**
     * 窗口返回键事件
     *
     * @param owner 对话框监听器
     */
    public static void onBackPressed(DialogListener owner) {
    }

    /**
     * 窗口取消事件
     *
     * @param owner 对话框监听器
     */
    public static void onCancel(DialogListener owner) {
    }

    /**
     * 内容变化事件
     *
     * @param owner 对话框监听器
     */
    public static void onContentChanged(DialogListener owner) {
    }

    /**
     * 创建窗口事件
     *
     * @param owner 对话框监听器
     * @param savedInstanceState 保存的实例状态
     */
    public static void onCreate(DialogListener owner, Bundle savedInstanceState) {
    }

    /**
     * 窗口分离事件
     *
     * @param owner 对话框监听器
     */
    public static void onDetachedFromWindow(DialogListener owner) {
    }

    /**
     * 窗口关闭事件
     *
     * @param owner 对话框监听器
     */
    public static void onDismiss(DialogListener owner) {
    }

    /**
     * 窗口显示事件
     *
     * @param owner 对话框监听器
     */
    public static void onShow(DialogListener owner) {
    }

    /**
     * 窗口开始事件
     *
     * @param owner 对话框监听器
     */
    public static void onStart(DialogListener owner) {
    }

    /**
     * 窗口停止事件
     *
     * @param owner 对话框监听器
     */
    public static void onStop(DialogListener owner) {
    }

    /**
     * 窗口焦点变化事件
     *
     * @param owner 对话框监听器
     * @param hasFocus 是否获得焦点
     */
    public static void onWindowFocusChanged(DialogListener owner, boolean hasFocus) {
    }

}
