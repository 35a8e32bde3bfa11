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
 * View binding of the order confirm dialog; the field names are the shrunk ones its callers use: d price, e close, f goods name, g pay action, h user.
 */
public final class OrderConfirmDialogBinding implements ViewBinding {

  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView d;

  @NonNull
  public final android.widget.ImageView e;

  @NonNull
  public final android.widget.TextView f;

  @NonNull
  public final android.widget.TextView g;

  @NonNull
  public final android.widget.TextView h;

  private OrderConfirmDialogBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView d, @NonNull android.widget.ImageView e, @NonNull android.widget.TextView f, @NonNull android.widget.TextView g, @NonNull android.widget.TextView h) {
    this.rootView = rootView;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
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
    View root = inflater.inflate(R.layout.order_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderConfirmDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dormedorOrderPrice;
      android.widget.TextView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.dormedorOrderClose;
      android.widget.ImageView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.dormedorOrderGoods;
      android.widget.TextView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.dormedorOrderAction;
      android.widget.TextView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.dormedorOrderUser;
      android.widget.TextView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      return new OrderConfirmDialogBinding((android.widget.LinearLayout) rootView, d, e, f, g, h);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
