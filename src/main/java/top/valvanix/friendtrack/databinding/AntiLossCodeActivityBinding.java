/*
 * Abstract data binding for the anti-loss code screen. It holds the OK button, back icon, title
 * bar and title text, plus a bindable view model field whose setter a subclass must supply. The
 * static inflate and bind overloads fill in the default binding component and hand off to
 * ViewDataBinding, which produces the concrete binding for the anti_loss_code_activity layout.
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

public abstract class AntiLossCodeActivityBinding extends ViewDataBinding {

  @NonNull
  public final com.github.zalrefen.textview.RoundButton btnOk;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivBack;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout titleView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  /**
   * Stays null until setViewModel is called, so getViewModel may return null.
   */
  @Bindable
  protected top.valvanix.friendtrack.ui.qrcode.AntiLossCodeViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register.
   */
  protected AntiLossCodeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.github.zalrefen.textview.RoundButton btnOk,
      androidx.appcompat.widget.AppCompatImageView ivBack,
      androidx.constraintlayout.widget.ConstraintLayout titleView,
      androidx.appcompat.widget.AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.ivBack = ivBack;
    this.titleView = titleView;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable top.valvanix.friendtrack.ui.qrcode.AntiLossCodeViewModel viewModel);

  @Nullable
  public top.valvanix.friendtrack.ui.qrcode.AntiLossCodeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AntiLossCodeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The non-deprecated overloads pass DataBindingUtil's default component, so callers do not
    // have to supply one themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AntiLossCodeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding typed as this class.
    return ViewDataBinding.<AntiLossCodeActivityBinding>inflateInternal(inflater, R.layout.anti_loss_code_activity, root, attachToRoot, component);
  }

  @NonNull
  public static AntiLossCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AntiLossCodeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AntiLossCodeActivityBinding>inflateInternal(inflater, R.layout.anti_loss_code_activity, null, false, component);
  }

  public static AntiLossCodeActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AntiLossCodeActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the base class produces for this view and layout id.
    return (AntiLossCodeActivityBinding)bind(component, view, R.layout.anti_loss_code_activity);
  }
}
