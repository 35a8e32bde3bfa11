/*
 * Holds the view references and the view-model slot for the health_activity layout, along with
 * static factories that either inflate that layout or attach to a view that is already inflated.
 * Each inflate and bind overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin, which hands the layout id to
 * ViewDataBinding. The object that comes back is a subclass that fills the final fields through
 * the protected constructor and implements setViewModel.
 */
package top.valvanix.friendtrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.zalrefen.textview.RoundButton;

import top.valvanix.friendtrack.R;
import top.valvanix.friendtrack.ui.health.HealthViewModel;

public abstract class HealthActivityBinding extends ViewDataBinding {

  @NonNull
  public final RoundButton btnOk;

  @NonNull
  public final RelativeLayout itemType;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvType;

  @Bindable
  protected HealthViewModel mViewModel;

  /**
   * _localFieldCount sets how many observed objects ViewDataBinding tracks for this binding. The
   * view arguments are stored unchanged in the public final fields.
   */
  protected HealthActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundButton btnOk, RelativeLayout itemType, AppCompatImageView ivBack,
      ConstraintLayout titleView, AppCompatTextView tvTitle, AppCompatTextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.itemType = itemType;
    this.ivBack = ivBack;
    this.titleView = titleView;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  public abstract void setViewModel(@Nullable HealthViewModel viewModel);

  @Nullable
  public HealthViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HealthActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HealthActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; when it is false, root is
    // used only as the parent context.
    return ViewDataBinding.<HealthActivityBinding>inflateInternal(inflater, R.layout.health_activity, root, attachToRoot, component);
  }

  @NonNull
  public static HealthActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HealthActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates with no parent and without attaching, so the caller must place the returned
    // root view.
    return ViewDataBinding.<HealthActivityBinding>inflateInternal(inflater, R.layout.health_activity, null, false, component);
  }

  public static HealthActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HealthActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of a health_activity layout.
    return (HealthActivityBinding)bind(component, view, R.layout.health_activity);
  }
}
