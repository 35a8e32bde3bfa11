/*
 * Declares the binding for the msg_activity layout: it exposes the back icon, title bar, title
 * text and RecyclerView as final fields, and holds a MsgViewModel that a concrete subclass applies
 * through setViewModel. The static inflate and bind methods create or attach an instance through
 * ViewDataBinding, using the default DataBindingComponent unless one is passed in.
 */
package top.valvanix.friendtrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import top.valvanix.friendtrack.ui.msg.MsgViewModel;

public abstract class MsgActivityBinding extends ViewDataBinding {


    @Bindable
    protected MsgViewModel mViewModel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBack;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout titleView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    /**
     * The subclass passes in views it has already looked up from the inflated layout, plus the
     * number of observable slots it uses.
     */
    protected MsgActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView ivBack, RecyclerView recyclerView, ConstraintLayout titleView, AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(@Nullable MsgViewModel viewModel);

    @Nullable
    public MsgViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static  MsgActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil.getDefaultComponent(); attachToRoot true adds the inflated tree to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static  MsgActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal builds the binding registered for
        // R.layout.msg_activity.
        return (MsgActivityBinding)ViewDataBinding.<MsgActivityBinding>inflateInternal(inflater, top.valvanix.friendtrack.R.layout.msg_activity, root, attachToRoot, component);
    }
    @NonNull
    public static  MsgActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static  MsgActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the returned root is detached and the caller must add it
        // to a container.
        return (MsgActivityBinding)ViewDataBinding.<MsgActivityBinding>inflateInternal(inflater, top.valvanix.friendtrack.R.layout.msg_activity, null, false, component);
    }
    public static  MsgActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static  MsgActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches to a view already inflated from msg_activity rather than inflating a new one.
        return (MsgActivityBinding)ViewDataBinding.<MsgActivityBinding>bind(component, view, top.valvanix.friendtrack.R.layout.msg_activity);
    }
}
