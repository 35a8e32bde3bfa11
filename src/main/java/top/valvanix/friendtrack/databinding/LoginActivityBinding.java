/*
 * Holds typed references to the seven views of the login_activity layout and provides static bind
 * and inflate entry points that create the binding. The short bind and inflate forms fill in
 * DataBindingUtil's default component and forward to the deprecated forms. Those pass
 * R.layout.login_activity to ViewDataBinding's bind or inflateInternal and cast the result to this
 * type. A subclass supplies the views through the protected constructor, and because the fields
 * are final a binding keeps the same views for its whole life.
 */
package top.valvanix.friendtrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import top.valvanix.friendtrack.R;

public abstract class LoginActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnWXLogin;

  @NonNull
  public final AppCompatCheckBox chkAgree;

  @NonNull
  public final AppCompatImageView ivPhoneLogin;

  @NonNull
  public final LinearLayout layoutAgree;

  @NonNull
  public final AppCompatTextView tvAgreeText;

  @NonNull
  public final AppCompatTextView tvAgreement;

  @NonNull
  public final AppCompatTextView tvPolicy;

  /**
   * Each view argument is stored unchanged in the field of the same name. Three arguments are
   * AppCompatTextView and two are LinearLayout, so swapped arguments would still compile.
   */
  protected LoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnWXLogin, AppCompatCheckBox chkAgree, AppCompatImageView ivPhoneLogin,
      LinearLayout layoutAgree, AppCompatTextView tvAgreeText, AppCompatTextView tvAgreement,
      AppCompatTextView tvPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWXLogin = btnWXLogin;
    this.chkAgree = chkAgree;
    this.ivPhoneLogin = ivPhoneLogin;
    this.layoutAgree = layoutAgree;
    this.tvAgreeText = tvAgreeText;
    this.tvAgreement = tvAgreement;
    this.tvPolicy = tvPolicy;
  }

  /**
   * Attaches to a view tree that was already inflated from login_activity rather than inflating a
   * new one.
   */
  public static LoginActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoginActivityBinding)bind(component, view, R.layout.login_activity);
  }

  @Deprecated
  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LoginActivityBinding)ViewDataBinding.<LoginActivityBinding>inflateInternal(inflater, R.layout.login_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
    // container itself.
    return (LoginActivityBinding)ViewDataBinding.<LoginActivityBinding>inflateInternal(inflater, R.layout.login_activity, null, false, component);
  }
}
