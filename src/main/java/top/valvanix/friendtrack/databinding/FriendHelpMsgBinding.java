/*
 * Gives a message row typed access to the six views of the friend_help_msg layout and holds the
 * Msg shown in that row. Callers get an instance from inflate, which creates the layout, or from
 * bind, which wraps a view already inflated from it. Both paths use the default binding component
 * unless one is passed in. The caller then hands over the message through setItem, which the
 * subclass implements. The six view fields are set once in the constructor and never change; only
 * the message can change later.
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

public abstract class FriendHelpMsgBinding extends ViewDataBinding {

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView addressText;

  @NonNull
  public final com.github.zalrefen.RoundImageView headImage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView markAsReadText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView nameText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView timeText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView viewLocationText;

  /**
   * Holds the message last given to setItem. The subclass writes it and getItem reads it back; it
   * stays null until a message is set.
   */
  @Bindable
  protected galbedex.lib.entity.Msg mItem;

  /**
   * _localFieldCount is the number of observable slots the base class watches for this layout. The
   * views arrive in field-name order, not layout order, so each argument must match the slot that
   * the subclass casts for it.
   */
  protected FriendHelpMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView addressText,
      com.github.zalrefen.RoundImageView headImage,
      androidx.appcompat.widget.AppCompatTextView markAsReadText,
      androidx.appcompat.widget.AppCompatTextView nameText,
      androidx.appcompat.widget.AppCompatTextView timeText,
      androidx.appcompat.widget.AppCompatTextView viewLocationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressText = addressText;
    this.headImage = headImage;
    this.markAsReadText = markAsReadText;
    this.nameText = nameText;
    this.timeText = timeText;
    this.viewLocationText = viewLocationText;
  }

  /**
   * The subclass implements this: it stores the message in mItem, marks it dirty and asks for a
   * rebind.
   */
  public abstract void setItem(@Nullable galbedex.lib.entity.Msg item);

  @Nullable
  public galbedex.lib.entity.Msg getItem() {
    return mItem;
  }

  @NonNull
  public static FriendHelpMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component set on DataBindingUtil, which is null when none has been
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FriendHelpMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FriendHelpMsgBinding>inflateInternal(inflater, R.layout.friend_help_msg, root, attachToRoot, component);
  }

  @NonNull
  public static FriendHelpMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FriendHelpMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FriendHelpMsgBinding>inflateInternal(inflater, R.layout.friend_help_msg, null, false, component);
  }

  public static FriendHelpMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FriendHelpMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a friend_help_msg inflation, because the cast depends on the
    // library returning the binding for that layout.
    return (FriendHelpMsgBinding)bind(component, view, R.layout.friend_help_msg);
  }
}
