/*
 * Wires LocationShareActivity to its layout: three views are looked up and stored on the activity,
 * and five views share one debounced click handler that forwards to onViewClicked. The views are
 * searched under the window's decor view unless another root is given. unbind reverses this by
 * clearing the fields and removing the listeners, and may be called only once.
 */
package com.hc.friendtrack.ui.activity.family;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.friendtrack.R;

/** Binds LocationShareActivity's views and its five click targets, as ButterKnife generates it. */
public class LocationShareActivity_ViewBinding implements Unbinder {
  private LocationShareActivity target;

  private View[] clickViews;

  public LocationShareActivity_ViewBinding(LocationShareActivity target) {
    // Searches the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LocationShareActivity_ViewBinding(final LocationShareActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // The order of ids only fills clickViews; the handler passes on the clicked view itself.
    int[] ids = {R.id.iv_back, R.id.ll_wechat, R.id.ll_qq, R.id.ll_other, R.id.ll_copy};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // findRequiredView throws if an id is missing from the layout, so every one of these ids
      // must exist.
      View view = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      clickViews[i] = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }
  }

  @Override
  public void unbind() {
    LocationShareActivity target = this.target;
    // A second unbind throws here, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.toolbar = null;
    target.tvLocation = null;

    for (View view : clickViews) view.setOnClickListener(null);
    clickViews = null;
  }
}
