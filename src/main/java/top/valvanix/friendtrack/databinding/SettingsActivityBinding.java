/*
 * Gives the settings screen typed access to ten views of the settings_activity layout and holds
 * its SettingsViewModel variable. Callers create it with inflate or wrap an existing view with
 * bind. They then hand over the view model through setViewModel, which the subclass implements;
 * getViewModel returns the value last set. The view fields are assigned once in the constructor
 * and stay fixed; only the view model can change afterwards.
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

public abstract class SettingsActivityBinding extends ViewDataBinding {

  @NonNull
  public final com.github.zalrefen.textview.RoundButton btnLogout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivBack;

  @NonNull
  public final com.github.zalrefen.RoundImageView ivHead;

  @NonNull
  public final android.widget.LinearLayout layoutAccount;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout titleView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvAgreement;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvContact;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvMyAuth;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPolicy;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  /**
   * Stays null until setViewModel runs. The subclass writes it and getViewModel reads it.
   */
  @Bindable
  protected top.valvanix.friendtrack.ui.settings.SettingsViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass watches. The
   * views arrive in field-name order, so each argument must match the slot that the subclass casts
   * for it.
   */
  protected SettingsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.github.zalrefen.textview.RoundButton btnLogout,
      androidx.appcompat.widget.AppCompatImageView ivBack,
      com.github.zalrefen.RoundImageView ivHead,
      android.widget.LinearLayout layoutAccount,
      androidx.constraintlayout.widget.ConstraintLayout titleView,
      androidx.appcompat.widget.AppCompatTextView tvAgreement,
      androidx.appcompat.widget.AppCompatTextView tvContact,
      androidx.appcompat.widget.AppCompatTextView tvMyAuth,
      androidx.appcompat.widget.AppCompatTextView tvPolicy,
      androidx.appcompat.widget.AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogout = btnLogout;
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.layoutAccount = layoutAccount;
    this.titleView = titleView;
    this.tvAgreement = tvAgreement;
    this.tvContact = tvContact;
    this.tvMyAuth = tvMyAuth;
    this.tvPolicy = tvPolicy;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass implements this, and getViewModel sees the new value only once the subclass has
   * stored it in mViewModel.
   */
  public abstract void setViewModel(@Nullable top.valvanix.friendtrack.ui.settings.SettingsViewModel viewModel);

  @Nullable
  public top.valvanix.friendtrack.ui.settings.SettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component set on DataBindingUtil, which is null when none has been
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<SettingsActivityBinding>inflateInternal(inflater, R.layout.settings_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view, for example as
    // the activity's content.
    return ViewDataBinding.<SettingsActivityBinding>inflateInternal(inflater, R.layout.settings_activity, null, false, component);
  }

  public static SettingsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a settings_activity inflation, because the cast depends on the
    // library returning the binding for that layout.
    return (SettingsActivityBinding)bind(component, view, R.layout.settings_activity);
  }
}
