package com.github.dormedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.dormedor.R;

/**
 * View binding of the H5 pay result dialog; the field names are the shrunk ones its callers use: d detail, e confirm, f cancel.
 */
public final class H5payResultConfirmDialogBinding implements ViewBinding {

  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView d;

  @NonNull
  public final android.widget.TextView e;

  @NonNull
  public final android.widget.TextView f;

  private H5payResultConfirmDialogBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView d, @NonNull android.widget.TextView e, @NonNull android.widget.TextView f) {
    this.rootView = rootView;
    this.d = d;
    this.e = e;
    this.f = f;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static H5payResultConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H5payResultConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.h5pay_result_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H5payResultConfirmDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dormedorH5PayDetail;
      android.widget.TextView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.dormedorH5PayConfirm;
      android.widget.TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.dormedorH5PayCancel;
      android.widget.TextView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      return new H5payResultConfirmDialogBinding((android.widget.LinearLayout) rootView, d, e, f);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
