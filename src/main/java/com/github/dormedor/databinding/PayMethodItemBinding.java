/*
 * Declares the pay method row's three bindable Integer variables with their getters; the setters,
 * which also mark the binding dirty, live in PayMethodItemBindingImpl. The row compares payMethod
 * with the other two, so a row is recommended or checked when its number equals theirs. Any
 * payMethod other than 0 gets the second icon and label.
 */
package com.github.dormedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.dormedor.R;

/**
 * One pay method row: 0 Alipay, 1 WeChat Pay; marked when it is the recommended one and checked
 * when it is the selected one.
 */
public abstract class PayMethodItemBinding extends ViewDataBinding {

  @Bindable
  protected Integer mPayMethod;

  @Bindable
  protected Integer mRecommendPayMethod;

  @Bindable
  protected Integer mSelectedPayMethod;

  protected PayMethodItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPayMethod(@Nullable Integer payMethod);

  @Nullable
  public Integer getPayMethod() {
    return mPayMethod;
  }

  public abstract void setRecommendPayMethod(@Nullable Integer recommendPayMethod);

  @Nullable
  public Integer getRecommendPayMethod() {
    return mRecommendPayMethod;
  }

  public abstract void setSelectedPayMethod(@Nullable Integer selectedPayMethod);

  @Nullable
  public Integer getSelectedPayMethod() {
    return mSelectedPayMethod;
  }

  @NonNull
  public static PayMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component; the row is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PayMethodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PayMethodItemBinding>inflateInternal(inflater, R.layout.pay_method_item, null, false, component);
  }

  public static PayMethodItemBinding bind(@NonNull View view) {
    // Goes through DataBindingUtil, which asks the mappers; the view's tag must be the one this
    // layout's mapper expects, or the mapper throws.
    return (PayMethodItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pay_method_item);
  }
}
