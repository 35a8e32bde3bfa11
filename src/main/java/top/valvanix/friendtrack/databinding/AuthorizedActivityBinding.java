/*
 * Declares the back icon, list, title bar, tip and title views of the authorized_activity layout,
 * together with a bound AuthorizedViewModel, and leaves setViewModel to a subclass. The static
 * inflate and bind overloads end in ViewDataBinding.inflateInternal or bind with
 * R.layout.authorized_activity. Those without a component argument pass DataBindingUtil's default
 * component to the deprecated overloads that take one.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import top.valvanix.friendtrack.R;
import top.valvanix.friendtrack.ui.settings.AuthorizedViewModel;

public abstract class AuthorizedActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Holds the last value given to setViewModel. getViewModel returns it unchanged, and it may be
   * null.
   */
  @Bindable
  protected AuthorizedViewModel viewModel;

  /**
   * The subclass locates these views in the inflated layout and passes them in. They are exposed
   * as final public fields, and _localFieldCount goes straight to ViewDataBinding.
   */
  protected AuthorizedActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBack, RecyclerView recyclerView, ConstraintLayout titleView,
      AppCompatTextView tvTip, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable AuthorizedViewModel viewModel);

  @Nullable
  public AuthorizedViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static AuthorizedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AuthorizedActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AuthorizedActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AuthorizedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated tree is added to root only when attachToRoot is true. With false, root only
    // supplies layout parameters.
    return ViewDataBinding.<AuthorizedActivityBinding>inflateInternal(inflater, R.layout.authorized_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AuthorizedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<AuthorizedActivityBinding>inflateInternal(inflater, R.layout.authorized_activity, null, false, component);
  }

  @Deprecated
  public static AuthorizedActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated. The cast assumes the view came from
    // authorized_activity.
    return (AuthorizedActivityBinding)bind(component, view, R.layout.authorized_activity);
  }
}
