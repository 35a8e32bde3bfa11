/*
 * Holds the close icon and text view of the alarm clock dialog layout, found by id under an
 * inflated or given root. Both inflate overloads funnel into bind, which throws at once if either
 * view is absent.
 */
package top.valvanix.friendtrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.valvanix.friendtrack.R;

public final class AlarmClockDialogBinding implements ViewBinding {

  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivClose;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tv;

  private AlarmClockDialogBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.appcompat.widget.AppCompatImageView ivClose, @NonNull androidx.appcompat.widget.AppCompatTextView tv) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tv = tv;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmClockDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmClockDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params; the view is
    // added by hand afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.alarm_clock_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmClockDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before checking, so breaking out leaves id naming the first
    // missing view; for example, a layout lacking tv exits with id equal to R.id.tv.
    missingId: {
      id = R.id.ivClose;
      androidx.appcompat.widget.AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv;
      androidx.appcompat.widget.AppCompatTextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException
      // here.
      return new AlarmClockDialogBinding((android.widget.LinearLayout) rootView, ivClose, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
