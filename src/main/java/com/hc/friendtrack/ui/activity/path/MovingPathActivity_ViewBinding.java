/*
 * Wires MovingPathActivity's views to its fields and to its two click targets. The calendar icon
 * and the close icon both get debounced listeners that forward to onViewClicked, which branches on
 * the view id. The close icon has no field on the activity, so it is held only here. unbind nulls
 * the activity's fields, removes both listeners and refuses a second call.
 */
package com.hc.friendtrack.ui.activity.path;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.hc.friendtrack.R;

public class MovingPathActivity_ViewBinding implements Unbinder {
  private MovingPathActivity target;

  private View view7f0900d9;

  private View view7f0900e2;

  @UiThread
  public MovingPathActivity_ViewBinding(MovingPathActivity target) {
    // Uses the decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MovingPathActivity_ViewBinding(final MovingPathActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws during binding instead of leaving a field null.
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.ivCalender, "field 'ivCalender' and method 'onViewClicked'");
    target.ivCalender = Utils.castView(view, R.id.ivCalender, "field 'ivCalender'", AppCompatImageView.class);
    view7f0900d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", AppCompatTextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", ViewGroup.class);
    // statusBar is bound as a plain View, so no type cast is checked for it.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    // Only the listener is attached here; the stored reference lets unbind remove it.
    view = Utils.findRequiredView(source, R.id.iv_finsh, "method 'onViewClicked'");
    view7f0900e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MovingPathActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bmapView = null;
    target.ivCalender = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.titleBar = null;
    target.statusBar = null;
    target.tvNumber = null;

    // Removing the listeners releases the anonymous listeners that hold a reference to the
    // activity.
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
    view7f0900e2.setOnClickListener(null);
    view7f0900e2 = null;
  }
}
