/*
 * Exposes the views of the friend_location_activity layout as typed, final fields: two map
 * containers, a title bar with back icon, title and delete text, three text labels and two
 * location icons. The constructor only assigns fields, in the argument order a subclass supplies.
 * The static inflate and bind methods resolve that layout resource and go through ViewDataBinding
 * with the default binding component. No bindable variables are declared, so callers read the view
 * fields directly.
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

import com.amap.api.maps.TextureMapView;

import top.valvanix.friendtrack.R;

public abstract class FriendLocationActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextureMapView aMapView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivFriendLocation;

  @NonNull
  public final AppCompatImageView ivLocation;

  @NonNull
  public final FrameLayout tencentMapView;

  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvDistance;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvNumber;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * _localFieldCount is handed to ViewDataBinding to size its table of observed fields. The eleven
   * view arguments are assigned by position, so they must arrive in exactly this order.
   */
  protected FriendLocationActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextureMapView aMapView, AppCompatImageView ivBack, AppCompatImageView ivFriendLocation,
      AppCompatImageView ivLocation, FrameLayout tencentMapView, ConstraintLayout titleView,
      AppCompatTextView tvDelete, AppCompatTextView tvDistance, AppCompatTextView tvError,
      AppCompatTextView tvNumber, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aMapView = aMapView;
    this.ivBack = ivBack;
    this.ivFriendLocation = ivFriendLocation;
    this.ivLocation = ivLocation;
    this.tencentMapView = tencentMapView;
    this.titleView = titleView;
    this.tvDelete = tvDelete;
    this.tvDistance = tvDistance;
    this.tvError = tvError;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FriendLocationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument overload called with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FriendLocationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached, so the caller must
    // add getRoot() itself, for example through setContentView.
    return ViewDataBinding.<FriendLocationActivityBinding>inflateInternal(inflater, R.layout.friend_location_activity, null, false, component);
  }

  @NonNull
  public static FriendLocationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FriendLocationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FriendLocationActivityBinding>inflateInternal(inflater, R.layout.friend_location_activity, root, attachToRoot, component);
  }

  /**
   * The lookup is keyed by the friend_location_activity layout id, so the view must be the root of
   * that layout; the result is cast to this type.
   */
  public static FriendLocationActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FriendLocationActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (FriendLocationActivityBinding)bind(component, view, R.layout.friend_location_activity);
  }
}
