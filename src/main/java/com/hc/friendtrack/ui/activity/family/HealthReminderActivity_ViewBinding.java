/*
 * Binds HealthReminderActivity's fields to views found by id and routes back icon clicks to
 * onViewClicked(), which takes no view argument. unbind sets those fields to null, removes the
 * click listener, and throws if it is called a second time.
 */
package com.hc.friendtrack.ui.activity.family;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.friendtrack.R;

public class HealthReminderActivity_ViewBinding implements Unbinder {
  private HealthReminderActivity target;

  /**
   * Kept only so unbind can remove the back icon's listener.
   */
  private View view7f0900dd;

  public HealthReminderActivity_ViewBinding(HealthReminderActivity target) {
    // Uses the window decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HealthReminderActivity_ViewBinding(final HealthReminderActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the field name in the message if the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    view7f0900dd = view;
    // The debouncing listener collapses rapid repeated taps into one call, so the screen is
    // finished once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toggle1 = Utils.findRequiredViewAsType(source, R.id.toggle1, "field 'toggle1'", ToggleButton.class);
    target.recyclerview1 = Utils.findRequiredViewAsType(source, R.id.recyclerview1, "field 'recyclerview1'", RecyclerView.class);
    target.toggle2 = Utils.findRequiredViewAsType(source, R.id.toggle2, "field 'toggle2'", ToggleButton.class);
    target.recyclerview2 = Utils.findRequiredViewAsType(source, R.id.recyclerview2, "field 'recyclerview2'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HealthReminderActivity target = this.target;
    // Clearing target here makes any later unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.toolbar = null;
    target.toggle1 = null;
    target.recyclerview1 = null;
    target.toggle2 = null;
    target.recyclerview2 = null;

    view7f0900dd.setOnClickListener(null);
    view7f0900dd = null;
  }
}
