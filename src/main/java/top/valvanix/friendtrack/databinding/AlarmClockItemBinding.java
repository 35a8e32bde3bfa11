/*
 * Wraps one alarm clock list row: a check box, an index label and a time label under a
 * LinearLayout root. Callers either inflate a new row or bind an existing one. In both cases bind
 * looks the three children up by id in a fixed order and throws if any is missing.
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

public final class AlarmClockItemBinding implements ViewBinding {

  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatCheckBox chk;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvIndex;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTime;

  private AlarmClockItemBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.appcompat.widget.AppCompatCheckBox chk, @NonNull androidx.appcompat.widget.AppCompatTextView tvIndex, @NonNull androidx.appcompat.widget.AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.chk = chk;
    this.tvIndex = tvIndex;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmClockItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmClockItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params; adding the row to it happens below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.alarm_clock_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmClockItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor with id still set to that
    // view, checked in the order chk, tvIndex, tvTime.
    missingId: {
      id = R.id.chk;
      androidx.appcompat.widget.AppCompatCheckBox chk = ViewBindings.findChildViewById(rootView, id);
      if (chk == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      androidx.appcompat.widget.AppCompatTextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tvTime;
      androidx.appcompat.widget.AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Only reached when all three lookups found a view.
      return new AlarmClockItemBinding((android.widget.LinearLayout) rootView, chk, tvIndex, tvTime);
    }
    // getResourceName turns the numeric id into a readable resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
