/*
 * Gives typed access to the container, app-name and version views of the splash_activity layout.
 * It offers static ways to create the binding, either by inflating that layout or by attaching to
 * a view already inflated from it. Every inflate overload ends in inflateInternal with
 * R.layout.splash_activity, and every bind overload ends in the base class bind with the same
 * layout id. The variants without a component pass DataBindingUtil.getDefaultComponent().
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

public abstract class SplashActivityBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.FrameLayout container;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvAppName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvVersion;

  /**
   * Stores the views handed in by the implementing class, which passes 0 for _localFieldCount
   * because nothing in this layout is observed.
   */
  protected SplashActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout container,
      androidx.appcompat.widget.AppCompatTextView tvAppName,
      androidx.appcompat.widget.AppCompatTextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.tvAppName = tvAppName;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root; when false, root still
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SplashActivityBinding>inflateInternal(inflater, R.layout.splash_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must place the returned root
    // in a view hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SplashActivityBinding>inflateInternal(inflater, R.layout.splash_activity, null, false, component);
  }

  public static SplashActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SplashActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the splash_activity layout id so the base class can pick the matching binding for an
    // existing view.
    return (SplashActivityBinding)bind(component, view, R.layout.splash_activity);
  }
}
