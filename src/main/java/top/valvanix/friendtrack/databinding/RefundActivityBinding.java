/*
 * Declares the refund screen's layout fields: a FrameLayout container below a title bar with a
 * back icon and a title text. There is no bound variable, so this binding only gives access to
 * views. The inflate and bind overloads all lead to ViewDataBinding with R.layout.refund_activity.
 * The overloads that take no component use DataBindingUtil's default component.
 */
package top.valvanix.friendtrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import top.valvanix.friendtrack.R;

public abstract class RefundActivityBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final ConstraintLayout titleView;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * _localFieldCount goes to the base class as the number of observed slots. The four views are
     * stored as public final fields.
     */
    protected RefundActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout container, androidx.appcompat.widget.AppCompatImageView ivBack,
        androidx.constraintlayout.widget.ConstraintLayout titleView,
        androidx.appcompat.widget.AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.ivBack = ivBack;
        this.titleView = titleView;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static RefundActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // With attachToRoot true the layout is added to root, so root must be non-null in that
        // case.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RefundActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RefundActivityBinding>inflateInternal(inflater, R.layout.refund_activity, root, attachToRoot, component);
    }
    @NonNull
    public static RefundActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RefundActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the inflated root is returned unattached.
        return ViewDataBinding.<RefundActivityBinding>inflateInternal(inflater, R.layout.refund_activity, null, false, component);
    }
    public static RefundActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RefundActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of refund_activity, because the result is cast to this type.
        return (RefundActivityBinding)bind(component, view, R.layout.refund_activity);
    }
}
