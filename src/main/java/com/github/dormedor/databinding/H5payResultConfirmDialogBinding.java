/*
 * Binds the H5 pay result dialog layout: inflate inflates it without attaching, adds the root to
 * the parent only when asked, and passes it to bind. bind looks up the three required TextViews in
 * order and builds the binding only when all exist; the first missing one jumps out of the labeled
 * block and is reported by its resource name.
 */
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
 * View binding of the H5 pay result dialog: detail, confirm and cancel.
 */
public final class H5payResultConfirmDialogBinding implements ViewBinding {

  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView dormedorH5PayDetail;

  @NonNull
  public final android.widget.TextView dormedorH5PayConfirm;

  @NonNull
  public final android.widget.TextView dormedorH5PayCancel;

  private H5payResultConfirmDialogBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView dormedorH5PayDetail, @NonNull android.widget.TextView dormedorH5PayConfirm, @NonNull android.widget.TextView dormedorH5PayCancel) {
    this.rootView = rootView;
    this.dormedorH5PayDetail = dormedorH5PayDetail;
    this.dormedorH5PayConfirm = dormedorH5PayConfirm;
    this.dormedorH5PayCancel = dormedorH5PayCancel;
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
    // Inflating with attach set to false keeps the parent's layout params while returning the
    // layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.h5pay_result_confirm_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H5payResultConfirmDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding that view's id, so the message names
    // exactly the view that is absent.
    missingId: {
      id = R.id.dormedorH5PayDetail;
      android.widget.TextView dormedorH5PayDetail = ViewBindings.findChildViewById(rootView, id);
      if (dormedorH5PayDetail == null) {
        break missingId;
      }

      id = R.id.dormedorH5PayConfirm;
      android.widget.TextView dormedorH5PayConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dormedorH5PayConfirm == null) {
        break missingId;
      }

      id = R.id.dormedorH5PayCancel;
      android.widget.TextView dormedorH5PayCancel = ViewBindings.findChildViewById(rootView, id);
      if (dormedorH5PayCancel == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast.
      return new H5payResultConfirmDialogBinding((android.widget.LinearLayout) rootView, dormedorH5PayDetail, dormedorH5PayConfirm, dormedorH5PayCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
