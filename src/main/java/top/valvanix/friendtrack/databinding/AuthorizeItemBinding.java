/*
 * Declares the views of the authorize_item layout and the bound LocationAuthorized item, and
 * leaves setItem to a subclass. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.authorize_item. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads that take one.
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
import com.github.zalrefen.textview.RoundTextView;

import galbedex.lib.entity.LocationAuthorized;

import top.valvanix.friendtrack.R;

public abstract class AuthorizeItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView iv;

  @NonNull
  public final RoundTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvNickname;

  /**
   * Holds the last value given to setItem. getItem returns it unchanged, and it may be null.
   */
  @Bindable
  protected LocationAuthorized item;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. It goes straight to
   * ViewDataBinding.
   */
  protected AuthorizeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView iv, RoundTextView tvDelete, AppCompatTextView tvNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.tvDelete = tvDelete;
    this.tvNickname = tvNickname;
  }

  public abstract void setItem(@Nullable LocationAuthorized item);

  @Nullable
  public LocationAuthorized getItem() {
    return item;
  }

  @NonNull
  public static AuthorizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AuthorizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AuthorizeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AuthorizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated layout is added to root only when attachToRoot is true. With false, root only
    // supplies layout parameters.
    return ViewDataBinding.<AuthorizeItemBinding>inflateInternal(inflater, R.layout.authorize_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AuthorizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<AuthorizeItemBinding>inflateInternal(inflater, R.layout.authorize_item, null, false, component);
  }

  @Deprecated
  public static AuthorizeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated. The cast assumes the view came from authorize_item.
    return (AuthorizeItemBinding)bind(component, view, R.layout.authorize_item);
  }
}
