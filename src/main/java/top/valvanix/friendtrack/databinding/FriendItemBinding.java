/*
 * Gives a friend row typed access to the avatar view of the friend_item layout and holds its
 * Friend variable. An instance is created through inflate or bind and receives its data through
 * setItem, which the subclass implements.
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

public abstract class FriendItemBinding extends ViewDataBinding {

  @NonNull
  public final com.github.zalrefen.RoundImageView avatarImage;

  /**
   * Holds the friend last passed to setItem, or null before that. getItem reads it back.
   */
  @Bindable
  protected galbedex.lib.entity.Friend mItem;

  protected FriendItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.github.zalrefen.RoundImageView avatarImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
  }

  /**
   * The subclass records the friend and schedules a rebind that rewrites the row's two texts.
   */
  public abstract void setItem(@Nullable galbedex.lib.entity.Friend item);

  @Nullable
  public galbedex.lib.entity.Friend getItem() {
    return mItem;
  }

  @NonNull
  public static FriendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FriendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FriendItemBinding>inflateInternal(inflater, R.layout.friend_item, root, attachToRoot, component);
  }

  @NonNull
  public static FriendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FriendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the returned root view.
    return ViewDataBinding.<FriendItemBinding>inflateInternal(inflater, R.layout.friend_item, null, false, component);
  }

  public static FriendItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FriendItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a friend_item inflation for the cast to hold.
    return (FriendItemBinding)bind(component, view, R.layout.friend_item);
  }
}
