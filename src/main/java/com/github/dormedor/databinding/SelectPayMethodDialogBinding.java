package com.github.dormedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.dormedor.R;

/**
 * Binding of the pay method dialog: confirm, close, agree box, pay method list and agree text.
 */
public abstract class SelectPayMethodDialogBinding extends ViewDataBinding {

  @NonNull
  public final TextView dormedorPayConfirm;

  @NonNull
  public final ImageView dormedorPayClose;

  @NonNull
  public final CheckBox dormedorPayAgree;

  @NonNull
  public final LinearLayout dormedorPayMethods;

  @NonNull
  public final TextView dormedorPayAgreeText;

  @Bindable
  protected Boolean mAgree;

  @Bindable
  protected Boolean mShowAgree;

  protected SelectPayMethodDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dormedorPayConfirm, ImageView dormedorPayClose, CheckBox dormedorPayAgree, LinearLayout dormedorPayMethods, TextView dormedorPayAgreeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dormedorPayConfirm = dormedorPayConfirm;
    this.dormedorPayClose = dormedorPayClose;
    this.dormedorPayAgree = dormedorPayAgree;
    this.dormedorPayMethods = dormedorPayMethods;
    this.dormedorPayAgreeText = dormedorPayAgreeText;
  }

  public abstract void setAgree(@Nullable Boolean agree);

  @Nullable
  public Boolean getAgree() {
    return mAgree;
  }

  public abstract void setShowAgree(@Nullable Boolean showAgree);

  @Nullable
  public Boolean getShowAgree() {
    return mShowAgree;
  }

  @NonNull
  public static SelectPayMethodDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectPayMethodDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SelectPayMethodDialogBinding>inflateInternal(inflater, R.layout.select_pay_method_dialog, null, false, component);
  }

  public static SelectPayMethodDialogBinding bind(@NonNull View view) {
    return (SelectPayMethodDialogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.select_pay_method_dialog);
  }
}
