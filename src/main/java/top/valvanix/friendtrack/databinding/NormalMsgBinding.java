/*
 * Declares the binding for the normal_msg layout: it exposes the avatar image and the name, time,
 * title and mark-as-read texts, and holds a Msg item that a subclass applies through setItem. The
 * static factories inflate or bind the layout through ViewDataBinding, with either the default
 * component or one passed in.
 */
package top.valvanix.friendtrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.zalrefen.RoundImageView;

import galbedex.lib.entity.Msg;

public abstract class NormalMsgBinding extends ViewDataBinding {


    @Bindable
    protected Msg mItem;
    @NonNull
    public final com.github.zalrefen.RoundImageView ivHead;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvMarkAsRead;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTime;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    /**
     * Views arrive already resolved from the layout's slot array; the base class receives the
     * observable slot count.
     */
    protected NormalMsgBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RoundImageView ivHead, AppCompatTextView tvMarkAsRead, AppCompatTextView tvName, AppCompatTextView tvTime, AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHead = ivHead;
        this.tvMarkAsRead = tvMarkAsRead;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    public abstract void setItem(@Nullable Msg item);

    @Nullable
    public Msg getItem() {
        return mItem;
    }

    @NonNull
    public static  NormalMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component; root supplies layout
        // params even when attachToRoot is false.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static  NormalMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (NormalMsgBinding)ViewDataBinding.<NormalMsgBinding>inflateInternal(inflater, top.valvanix.friendtrack.R.layout.normal_msg, root, attachToRoot, component);
    }
    @NonNull
    public static  NormalMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static  NormalMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent and false means the caller owns attaching the returned root.
        return (NormalMsgBinding)ViewDataBinding.<NormalMsgBinding>inflateInternal(inflater, top.valvanix.friendtrack.R.layout.normal_msg, null, false, component);
    }
    public static  NormalMsgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static  NormalMsgBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view tree that is already inflated from normal_msg; no new views are created.
        return (NormalMsgBinding)ViewDataBinding.<NormalMsgBinding>bind(component, view, top.valvanix.friendtrack.R.layout.normal_msg);
    }
}
