/*
 * Binds the order confirm dialog layout to five child views, four TextViews and the close
 * ImageView, keeping the root as a LinearLayout. inflate attaches manually after inflating with
 * attach set to false, then bind resolves the children one by one. A missing child aborts the
 * whole binding with a NullPointerException naming it, so callers get either every view or none.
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
 * View binding of the order confirm dialog: price, close, goods name, pay action and user.
 */
public final class OrderConfirmDialogBinding implements ViewBinding {

  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView dormedorOrderPrice;

  @NonNull
  public final android.widget.ImageView dormedorOrderClose;

  @NonNull
  public final android.widget.TextView dormedorOrderGoods;

  @NonNull
  public final android.widget.TextView dormedorOrderAction;

  @NonNull
  public final android.widget.TextView dormedorOrderUser;

  private OrderConfirmDialogBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView dormedorOrderPrice, @NonNull android.widget.ImageView dormedorOrderClose, @NonNull android.widget.TextView dormedorOrderGoods, @NonNull android.widget.TextView dormedorOrderAction, @NonNull android.widget.TextView dormedorOrderUser) {
    this.rootView = rootView;
    this.dormedorOrderPrice = dormedorOrderPrice;
    this.dormedorOrderClose = dormedorOrderClose;
    this.dormedorOrderGoods = dormedorOrderGoods;
    this.dormedorOrderAction = dormedorOrderAction;
    this.dormedorOrderUser = dormedorOrderUser;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach set to false lets the root take the parent's layout params
    // without the inflater returning the parent instead.
    View root = inflater.inflate(R.layout.order_confirm_dialog, parent, false);
    // attachToParent true needs a non-null parent; inflate(inflater) passes null together with
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderConfirmDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order. For example, if the goods view is absent, price and close
    // were found, id is R.id.dormedorOrderGoods at the break, and the action and user lookups
    // never run.
    missingId: {
      id = R.id.dormedorOrderPrice;
      android.widget.TextView dormedorOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (dormedorOrderPrice == null) {
        break missingId;
      }

      id = R.id.dormedorOrderClose;
      // The close view must be an ImageView; a view of another type under this id fails the typed
      // assignment with ClassCastException.
      android.widget.ImageView dormedorOrderClose = ViewBindings.findChildViewById(rootView, id);
      if (dormedorOrderClose == null) {
        break missingId;
      }

      id = R.id.dormedorOrderGoods;
      android.widget.TextView dormedorOrderGoods = ViewBindings.findChildViewById(rootView, id);
      if (dormedorOrderGoods == null) {
        break missingId;
      }

      id = R.id.dormedorOrderAction;
      android.widget.TextView dormedorOrderAction = ViewBindings.findChildViewById(rootView, id);
      if (dormedorOrderAction == null) {
        break missingId;
      }

      id = R.id.dormedorOrderUser;
      android.widget.TextView dormedorOrderUser = ViewBindings.findChildViewById(rootView, id);
      if (dormedorOrderUser == null) {
        break missingId;
      }

      return new OrderConfirmDialogBinding((android.widget.LinearLayout) rootView, dormedorOrderPrice, dormedorOrderClose, dormedorOrderGoods, dormedorOrderAction, dormedorOrderUser);
    }
    // getResourceName turns the id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
