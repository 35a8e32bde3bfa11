/*
 * Exposes the views of the add-friend request message layout and its one bindable variable, a Msg
 * item. Every inflate and bind overload ends in ViewDataBinding with R.layout.add_friend_req_msg,
 * and the shorter forms pass DataBindingUtil's default component. The concrete subclass stores the
 * item and schedules the rebind.
 */
package top.valvanix.friendtrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import top.valvanix.friendtrack.R;

public abstract class AddFriendReqMsgBinding extends ViewDataBinding {

  @NonNull
  public final com.github.zalrefen.RoundImageView ivHead;

  @NonNull
  public final com.github.zalrefen.textview.RoundTextView tvAgree;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvName;

  @NonNull
  public final com.github.zalrefen.textview.RoundTextView tvRefuse;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTime;

  /**
   * Null until setItem runs; it is protected so the subclass can write it before notifying
   * observers.
   */
  @Bindable
  protected galbedex.lib.entity.Msg mItem;

  protected AddFriendReqMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.github.zalrefen.RoundImageView ivHead,
      com.github.zalrefen.textview.RoundTextView tvAgree,
      androidx.appcompat.widget.AppCompatTextView tvName,
      com.github.zalrefen.textview.RoundTextView tvRefuse,
      androidx.appcompat.widget.AppCompatTextView tvTime) {
    // _localFieldCount is the number of observable fields the subclass tracks, passed on
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.tvAgree = tvAgree;
    this.tvName = tvName;
    this.tvRefuse = tvRefuse;
    this.tvTime = tvTime;
  }

  /**
   * The subclass implements this: it marks the item dirty and requests a rebind.
   */
  public abstract void setItem(@Nullable galbedex.lib.entity.Msg item);

  @Nullable
  public galbedex.lib.entity.Msg getItem() {
    return mItem;
  }

  @NonNull
  public static AddFriendReqMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a non-null root, root supplies layout params for the inflated view even when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddFriendReqMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddFriendReqMsgBinding>inflateInternal(inflater, R.layout.add_friend_req_msg, root, attachToRoot, component);
  }

  @NonNull
  public static AddFriendReqMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddFriendReqMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated root gets no parent layout params and stays unattached.
    return ViewDataBinding.<AddFriendReqMsgBinding>inflateInternal(inflater, R.layout.add_friend_req_msg, null, false, component);
  }

  public static AddFriendReqMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddFriendReqMsgBinding bind(@NonNull View view, @Nullable Object component) {
    return (AddFriendReqMsgBinding)bind(component, view, R.layout.add_friend_req_msg);
  }
}
