/*
 * Holds the references to the title bar and the result text views of the health_result_activity
 * layout, and has static factories that inflate that layout or attach to an existing view. It
 * declares no bindable variable, so callers fill the text views themselves through the public
 * fields. Each overload without a component passes DataBindingUtil.getDefaultComponent() to a
 * deprecated twin, which hands the layout id to ViewDataBinding. The returned subclass supplies
 * the views through the protected constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import top.valvanix.friendtrack.R;

public abstract class HealthResultActivityBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final AppCompatTextView tvBMI;

  @NonNull
  public final AppCompatTextView tvBSA;

  @NonNull
  public final AppCompatTextView tvHeight;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUnit;

  @NonNull
  public final AppCompatTextView tvWeight;

  /**
   * The view arguments arrive in alphabetical order of field name and are stored as they are;
   * _localFieldCount is passed to ViewDataBinding.
   */
  protected HealthResultActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBack, ConstraintLayout titleView, AppCompatTextView tvBMI,
      AppCompatTextView tvBSA, AppCompatTextView tvHeight, AppCompatTextView tvTitle,
      AppCompatTextView tvUnit, AppCompatTextView tvWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.titleView = titleView;
    this.tvBMI = tvBMI;
    this.tvBSA = tvBSA;
    this.tvHeight = tvHeight;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.tvWeight = tvWeight;
  }

  @NonNull
  public static HealthResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HealthResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root.
    return ViewDataBinding.<HealthResultActivityBinding>inflateInternal(inflater, R.layout.health_result_activity, root, attachToRoot, component);
  }

  @NonNull
  public static HealthResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HealthResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates with no parent and without attaching, so the caller places the root.
    return ViewDataBinding.<HealthResultActivityBinding>inflateInternal(inflater, R.layout.health_result_activity, null, false, component);
  }

  public static HealthResultActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HealthResultActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of a health_result_activity layout.
    return (HealthResultActivityBinding)bind(component, view, R.layout.health_result_activity);
  }
}
