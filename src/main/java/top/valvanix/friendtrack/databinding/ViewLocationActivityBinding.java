/*
 * Exposes the back button, title bar, title text, number text and two map containers of the
 * view_location_activity layout as public final fields. One map container is a TextureMapView and
 * the other is a plain FrameLayout named tencentMapView. The inflate variants reach
 * inflateInternal with R.layout.view_location_activity, using a null parent when none is given.
 * The bind variants pass the same layout id to the base class, and all overloads without a
 * component supply DataBindingUtil.getDefaultComponent().
 */
package top.valvanix.friendtrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import top.valvanix.friendtrack.R;

public abstract class ViewLocationActivityBinding extends ViewDataBinding {

  @NonNull
  public final com.amap.api.maps.TextureMapView aMapView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivBack;

  @NonNull
  public final android.widget.FrameLayout tencentMapView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout titleView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvNumber;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  /**
   * The implementing class's super call must match this parameter order exactly; tvNumber and
   * tvTitle share a type, so swapping them would still compile but bind the wrong views.
   */
  protected ViewLocationActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.amap.api.maps.TextureMapView aMapView,
      androidx.appcompat.widget.AppCompatImageView ivBack,
      android.widget.FrameLayout tencentMapView,
      androidx.constraintlayout.widget.ConstraintLayout titleView,
      androidx.appcompat.widget.AppCompatTextView tvNumber,
      androidx.appcompat.widget.AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aMapView = aMapView;
    this.ivBack = ivBack;
    this.tencentMapView = tencentMapView;
    this.titleView = titleView;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewLocationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root; when false, root still
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewLocationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewLocationActivityBinding>inflateInternal(inflater, R.layout.view_location_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ViewLocationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller must add the returned root to a view hierarchy
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewLocationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewLocationActivityBinding>inflateInternal(inflater, R.layout.view_location_activity, null, false, component);
  }

  public static ViewLocationActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLocationActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class build this binding type around a view already inflated
    // from view_location_activity.
    return (ViewLocationActivityBinding)bind(component, view, R.layout.view_location_activity);
  }
}
