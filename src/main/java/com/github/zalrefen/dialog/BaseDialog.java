package com.github.zalrefen.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 弹窗基类（支持任意根视图类型）
 *
 * @param <T>  链式调用返回类型
 */
public class BaseDialog<T extends BaseDialog> {
    /**
     * Registered listeners in the order they were added. Every read and write synchronizes on this
     * list, and null entries are pruned at the next event dispatch.
     */
    private final List<DialogListener> listeners = new ArrayList<>();
    /**
     * True by default, so all listeners are dropped after the first dismiss. They must be added
     * again before a later show unless keepListenersOnDismiss was called.
     */
    private boolean clearOnDismiss = true;

    /** 底层Dialog实例 */
    protected Dialog dialog;
    /** 窗口对象 */
    protected Window window;
    /** 内容视图 */
    protected View contentView;

    /**
     * 构造函数（使用视图）
     *
     * @param owner 宿主Activity
     * @param view  内容视图
     */
    public BaseDialog(@NonNull Activity owner, @NonNull View view) {
        // Theme 0 leaves the choice to Dialog, which then uses the context's default dialog theme.
        this(owner, view, 0);
    }

    /**
     * 构造函数（使用布局ID）
     *
     * @param owner    宿主Activity
     * @param layoutId 布局资源ID
     */
    public BaseDialog(@NonNull Activity owner, @LayoutRes int layoutId) {
        this(owner, layoutId, 0);
    }

    /**
     * 构造函数（使用布局ID和主题）
     *
     * @param owner    宿主Activity
     * @param layoutId 布局资源ID
     * @param theme    主题资源ID
     */
    public BaseDialog(@NonNull Activity owner, @LayoutRes int layoutId, @StyleRes int theme) {
        // The layout is inflated without a parent, so layout params on its root element are not
        // applied. Window size comes from setSize or the window defaults.
        this(owner, View.inflate(owner, layoutId, null), theme);
    }

    /**
     * 构造函数（使用视图和主题）
     *
     * @param owner 宿主Activity
     * @param view  内容视图
     * @param theme 主题资源ID
     */
    @SuppressWarnings("unchecked")
    public BaseDialog(@NonNull Activity owner, @NonNull View view, @StyleRes int theme) {
        this.contentView = view;
        // Each event first runs this class's overridable hook, then each listener from a snapshot.
        // A listener may add or remove listeners while being called without disturbing the loop,
        // and no lock is held during the calls.
        this.dialog = new LifecycleDialog(
                this,
                new DialogListener() {
                    @Override
                    public void onAttachedToWindow() {
                        BaseDialog.this.onAttachedToWindow();
                        for (DialogListener listener : snapshotListeners()) {
                            listener.onAttachedToWindow();
                        }
                    }

                    @Override
                    public void onBackPressed() {
                        BaseDialog.this.onBackPressed();
                        for (DialogListener listener : snapshotListeners()) {
                            listener.onBackPressed();
                        }
                    }

                    @Override
                    public void onCancel() {
                        BaseDialog.this.onCancel();
                        for (DialogListener listener : snapshotListeners()) {
                            listener.onCancel();
                        }
                    }

                    @Override
                    public void onContentChanged() {
                        BaseDialog.this.onContentChanged();
                        for (DialogListener listener : snapshotListeners()) {
                            listener.onContentChanged();
                        }
                    }

                    @Override
                    public void onCreate(Bundle savedInstanceState) {
                        BaseDialog.this.onCreate(savedInstanceState);
                        for (DialogListener listener : snapshotListeners()) {
                            listener.onCreate(savedInstanceState);
                        }
                    }

                    @Override
                    public void onDetachedFromWindow() {
                        BaseDialog.this.onDetachedFromWindow();
                        for (DialogListener listener : snapshotListeners()) {
                            listener.onDetachedFromWindow();
                        }
                    }

                    @Override
                    public void onDismiss() {
                        BaseDialog.this.onDismiss();
                        for (DialogListener listener : snapshotListeners()) {
                            listener.onDismiss();
                        }
                        // Cleared only after the loop, so every listener registered at dismiss
                        // time still receives onDismiss.
                        if (clearOnDismiss) {
                            clearListeners();
                        }
                    }

                    @Override
                    public void onShow() {
                        BaseDialog.this.onShow();
                        for (DialogListener listener : snapshotListeners()) {
                            listener.onShow();
                        }
                    }

                    @Override
                    public void onStart() {
                        BaseDialog.this.onStart();
                        for (DialogListener listener : snapshotListeners()) {
                            listener.onStart();
                        }
                    }

                    @Override
                    public void onStop() {
                        BaseDialog.this.onStop();
                        for (DialogListener listener : snapshotListeners()) {
                            listener.onStop();
                        }
                    }

                    @Override
                    public void onWindowFocusChanged(boolean hasFocus) {
                        BaseDialog.this.onWindowFocusChanged(hasFocus);
                        for (DialogListener listener : snapshotListeners()) {
                            listener.onWindowFocusChanged(hasFocus);
                        }
                    }
                },
                owner,
                theme
        );
        // The window exists as soon as the Dialog is constructed, so all window setters in this
        // class work before show.
        this.window = dialog.getWindow();
        this.dialog.setOwnerActivity(owner);
        // Must come before setContentView, because Android rejects requestFeature once content has
        // been added.
        this.window.requestFeature(Window.FEATURE_NO_TITLE);
        // Zero decor padding and a transparent background let the content view reach the window
        // edge and draw its own background and corners. setPadding can change the padding later.
        this.window.getDecorView().setPadding(0, 0, 0, 0);
        this.window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dialog.setContentView(contentView);
    }

    /**
     * 添加生命周期事件监听器
     *
     * @param listener 监听器实例
     */
    public void addListener(DialogListener listener) {
        // Listeners are compared by identity. Adding the same instance twice is a no-op, while two
        // equal but distinct instances are both kept.
        synchronized (listeners) {
            for (DialogListener existing : listeners) {
                if (existing == listener) {
                    return;
                }
            }
            listeners.add(listener);
        }
    }

    /**
     * 设置窗口动画
     *
     * @param animation 动画资源ID
     * @return 当前实例
     */
    public T setWindowAnimations(@StyleRes int animation) {
        window.setWindowAnimations(animation);
        // The unchecked cast holds only when a subclass declares T as its own type, as
        // DefaultAlertDialog does.
        return (T) this;
    }

    /**
     * 设置是否可取消
     *
     * @param cancelable 是否可取消
     * @return 当前实例
     */
    public T setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return (T) this;
    }

    /**
     * 设置点击外部是否取消
     *
     * @param canceledOnTouchOutside 是否点击外部取消
     * @return 当前实例
     */
    public T setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return (T) this;
    }

    /**
     * 获取上下文
     *
     * @return 上下文对象
     */
    public Context getContext() {
        return dialog.getContext();
    }

    /**
     * 设置窗口背景透明度
     *
     * @param dimAmount 透明度值（0.0-1.0）
     * @return 当前实例
     */
    public T setDimAmount(float dimAmount) {
        window.setDimAmount(dimAmount);
        return (T) this;
    }

    /**
     * 设置窗口重力方向
     *
     * @param gravity 重力方向常量
     * @return 当前实例
     */
    public T setGravity(int gravity) {
        window.setGravity(gravity);
        return (T) this;
    }

    /**
     * 设置窗口位置
     *
     * @param x X坐标（像素）
     * @param y Y坐标（像素）
     * @return 当前实例
     */
    public T setPosition(int x, int y) {
        // The attributes are edited and then written back with setAttributes so the window applies
        // them. x and y are offsets interpreted against the window gravity.
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = x;
        params.y = y;
        window.setAttributes(params);
        return (T) this;
    }

    /**
     * 设置窗口内边距
     *
     * @param left   左内边距（像素）
     * @param top    上内边距（像素）
     * @param right  右内边距（像素）
     * @param bottom 下内边距（像素）
     * @return 当前实例
     */
    public T setPadding(int left, int top, int right, int bottom) {
        // Replaces the zero decor padding set in the constructor.
        window.getDecorView().setPadding(left, top, right, bottom);
        return (T) this;
    }

    /**
     * 设置内容视图旋转角度
     *
     * @param rotation 旋转角度（度）
     * @return 当前实例
     */
    public T setRotation(float rotation) {
        contentView.setRotation(rotation);
        return (T) this;
    }

    /**
     * 设置窗口尺寸
     *
     * @param width  宽度参数（LayoutParams常量）
     * @param height 高度参数（LayoutParams常量）
     * @return 当前实例
     */
    public T setSize(int width, int height) {
        // Width and height take pixels or the LayoutParams MATCH_PARENT and WRAP_CONTENT
        // constants.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        window.setAttributes(params);
        return (T) this;
    }

    /**
     * 设置窗口类型
     *
     * @param type 窗口类型常量
     * @return 当前实例
     */
    public T setWindowType(int type) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.type = type;
        window.setAttributes(params);
        return (T) this;
    }

    /**
     * 显示窗口
     *
     * @return 当前实例
     */
    @CallSuper
    public T show() {
        // Does nothing when the owner activity is missing, finishing or destroyed, or when the
        // dialog is already showing, so repeated calls are harmless. Dialog.show must run on the
        // main thread, so calls from other threads are posted to the main looper.
        if (isOwnerActivityAlive() && !dialog.isShowing()) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                dialog.show();
            } else {
                new Handler(Looper.getMainLooper()).post(this::showDialog);
            }
        }
        return (T) this;
    }

    /**
     * 清空所有监听器
     */
    public void clearListeners() {
        synchronized (listeners) {
            listeners.clear();
        }
    }

    /**
     * 移除监听器
     *
     * @param listener 要移除的监听器
     */
    public void removeListener(DialogListener listener) {
        // Removes only the first entry identical to the argument. addListener keeps entries
        // unique, so one removal is enough.
        synchronized (listeners) {
            Iterator<DialogListener> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                if (iterator.next() == listener) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    /**
     * 取消窗口
     */
    @CallSuper
    public void cancel() {
        // Dialog.cancel fires onCancel before dismissing, while dismiss skips onCancel. Both are
        // no-ops once the owner activity is gone.
        if (isOwnerActivityAlive()) {
            dialog.cancel();
        }
    }

    /**
     * 保持监听器在窗口关闭后不被清除
     */
    public void keepListenersOnDismiss() {
        // Must be called before the dismiss it should affect, because the flag is read when
        // onDismiss is dispatched.
        clearOnDismiss = false;
    }

    /**
     * 关闭窗口
     */
    @CallSuper
    public void dismiss() {
        // Skipped when the owner activity is missing or destroyed; a finishing one still closes it.
        Activity ownerActivity = dialog.getOwnerActivity();
        if (ownerActivity != null && !ownerActivity.isDestroyed()) {
            dialog.dismiss();
        }
    }

    /**
     * 获取宿主Activity
     *
     * @return Activity实例或null
     */
    public Activity getOwnerActivity() {
        return dialog.getOwnerActivity();
    }

    /**
     * 获取窗口属性
     *
     * @return 窗口参数对象
     */
    public WindowManager.LayoutParams getWindowAttributes() {
        return window.getAttributes();
    }

    /**
     * 检查窗口是否显示中
     *
     * @return 是否显示
     */
    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * 复制监听器列表快照
     *
     * @return 监听器列表副本
     */
    private List<DialogListener> snapshotListeners() {
        // Copies under the lock and removes null entries from the live list in the same pass, so
        // nulls never reach dispatch.
        synchronized (listeners) {
            List<DialogListener> snapshot = new ArrayList<>();
            Iterator<DialogListener> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                DialogListener listener = iterator.next();
                if (listener == null) {
                    iterator.remove();
                } else {
                    snapshot.add(listener);
                }
            }
            return snapshot;
        }
    }

    /**
     * 检查宿主Activity是否存活
     *
     * @return 是否存活
     */
    private boolean isOwnerActivityAlive() {
        // getOwnerActivity returns null when no owner is set, so the null check comes before the
        // state checks.
        Activity ownerActivity = dialog.getOwnerActivity();
        return ownerActivity != null && !ownerActivity.isDestroyed() && !ownerActivity.isFinishing();
    }

    /**
     * 实际显示窗口
     */
    private void showDialog() {
        dialog.show();
    }

    /** 作用：处理返回键点击事件回调
     * 触发时间：当用户按下返回键时触发
     */
    public void onBackPressed() {
    }

    /** 作用：处理窗口取消事件回调
     * 触发时间：当窗口被取消时触发（如点击外部区域或按返回键）
     */
    public void onCancel() {
    }

    /** 作用：处理内容变化事件回调
     * 触发时间：当窗口内容发生变化时触发
     */
    public void onContentChanged() {
    }

    /** 作用：处理创建事件回调
     * 触发时间：窗口创建时触发，参数为保存的实例状态
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    /** 作用：处理视图从窗口分离事件回调
     * 触发时间：当窗口从屏幕分离时触发
     */
    public void onDetachedFromWindow() {
    }

    /** 作用：处理窗口关闭事件回调
     * 触发时间：当窗口被关闭时触发（调用dismiss方法后）
     */
    public void onDismiss() {
    }

    /**
     * 处理按键事件（Down）
     *
     * @param keyCode 按键码
     * @param event   按键事件对象
     * @return 是否消费事件
     */
    protected boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        return false;
    }

    /**
     * 处理按键事件（LongPress）
     *
     * @param keyCode 按键码
     * @param event   按键事件对象
     * @return 是否消费事件
     */
    protected boolean onKeyLongPress(int keyCode, @NonNull KeyEvent event) {
        return false;
    }

    /**
     * 处理多次按键事件（Multiple）
     *
     * @param keyCode 按键码
     * @param repeatCount 重复次数
     * @param event   按键事件对象
     * @return 是否消费事件
     */
    protected boolean onKeyMultiple(int keyCode, int repeatCount, @NonNull KeyEvent event) {
        return false;
    }

    /**
     * 处理按键事件（Up）
     *
     * @param keyCode 按键码
     * @param event   按键事件对象
     * @return 是否消费事件
     */
    protected boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        return false;
    }

    /** 作用：处理视图附加到窗口事件回调
     * 触发时间：当窗口被附加到屏幕时触发
     */
    public void onAttachedToWindow() {
    }

    /** 作用：处理窗口显示事件回调
     * 触发时间：当窗口显示时触发
     */
    public void onShow() {
    }

    /**
     * 处理窗口启动事件
     */
    public void onStart() {
    }

    /**
     * 处理窗口停止事件
     */
    public void onStop() {
    }

    /**
     * 处理窗口焦点变化事件
     *
     * @param hasFocus 是否获得焦点
     */
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    /**
     * 处理弹窗生命周期事件，并通过监听器分发事件
     */
    private static class LifecycleDialog extends Dialog {
        /**
         * The class is static, so the outer dialog is held explicitly through owner for key
         * handling, and listener carries every other event.
         */
        private final DialogListener listener;
        private final BaseDialog<?> owner;

        LifecycleDialog(BaseDialog<?> owner, DialogListener listener, @NonNull Context context, int theme) {
            super(context, theme);
            this.listener = listener;
            this.owner = owner;
            // These three Dialog listeners carry cancel, dismiss and show. Calling
            // setOnCancelListener, setOnDismissListener or setOnShowListener on dialog elsewhere
            // would replace them and silence the matching hooks and listeners.
            this.setOnCancelListener(dialog -> listener.onCancel());
            this.setOnDismissListener(dialog -> listener.onDismiss());
            this.setOnShowListener(dialog -> listener.onShow());
        }

        /**
         * 分发取消事件
         *
         * @param listener 监听器
         * @param dialog 对话框接口
         */
        private static void dispatchCancel(DialogListener listener, DialogInterface dialog) {
            listener.onCancel();
        }

        /**
         * 分发关闭事件
         *
         * @param listener 监听器
         * @param dialog 对话框接口
         */
        private static void dispatchDismiss(DialogListener listener, DialogInterface dialog) {
            listener.onDismiss();
        }

        /**
         * 分发显示事件
         *
         * @param listener 监听器
         * @param dialog 对话框接口
         */
        private static void dispatchShow(DialogListener listener, DialogInterface dialog) {
            listener.onShow();
        }

        /**
         * 处理视图附加到窗口事件回调
         */
        @Override
        public void onAttachedToWindow() {
            listener.onAttachedToWindow();
        }

        /**
         * 处理返回键点击事件回调
         */
        @Override
        public void onBackPressed() {
            // The default handling runs first, so a cancelable dialog has already started
            // canceling when listeners hear about the back press.
            super.onBackPressed();
            listener.onBackPressed();
        }

        /**
         * 处理内容变化事件回调
         */
        @Override
        public void onContentChanged() {
            listener.onContentChanged();
        }

        /**
         * 处理创建事件回调
         *
         * @param savedInstanceState 保存的实例状态
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            listener.onCreate(savedInstanceState);
        }

        /**
         * 处理分离事件回调
         */
        @Override
        public void onDetachedFromWindow() {
            listener.onDetachedFromWindow();
        }

        /**
         * 处理按键事件
         *
         * @param keyCode 按键码
         * @param event   按键事件对象
         * @return 是否消费事件
         */
        @Override
        public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
            // The subclass hook runs first. Returning true skips Dialog's default handling for
            // that key.
            return owner.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
        }

        /**
         * 处理长按事件
         *
         * @param keyCode 按键码
         * @param event   按键事件对象
         * @return 是否消费事件
         */
        @Override
        public boolean onKeyLongPress(int keyCode, @NonNull KeyEvent event) {
            return owner.onKeyLongPress(keyCode, event) || super.onKeyLongPress(keyCode, event);
        }

        /**
         * 处理多次按键事件
         *
         * @param keyCode 按键码
         * @param repeatCount 重复次数
         * @param event   按键事件对象
         * @return 是否消费事件
         */
        @Override
        public boolean onKeyMultiple(int keyCode, int repeatCount, @NonNull KeyEvent event) {
            return owner.onKeyMultiple(keyCode, repeatCount, event) || super.onKeyMultiple(keyCode, repeatCount, event);
        }

        /**
         * 处理按键抬起事件
         *
         * @param keyCode 按键码
         * @param event   按键事件对象
         * @return 是否消费事件
         */
        @Override
        public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
            // Dialog's default onKeyUp is what turns the back key into onBackPressed, so returning
            // true from the owner's onKeyUp for that key suppresses the back handling.
            return owner.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
        }

        /**
         * 处理开始事件回调
         */
        @Override
        protected void onStart() {
            // super runs first so the base start and stop work is finished before listeners are
            // told.
            super.onStart();
            listener.onStart();
        }

        /**
         * 处理停止事件回调
         */
        @Override
        protected void onStop() {
            super.onStop();
            listener.onStop();
        }

        /**
         * 处理窗口焦点变化事件回调
         *
         * @param hasFocus 是否获得焦点
         */
        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            listener.onWindowFocusChanged(hasFocus);
        }
    }
}
