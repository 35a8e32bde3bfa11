/*
 * Wires a FamilyLocationActivity to its views. The constructor looks up each required view by
 * resource id and stores it in the activity's fields. It attaches click listeners that all route
 * to the activity's single onViewClicked(View), which tells the buttons apart by the clicked view.
 * Each clickable view is also kept in a field of this object so unbind can later detach its
 * listener. unbind clears the activity's fields and those listeners, and it may run only once per
 * binding.
 */
package com.hc.friendtrack.ui.activity.family;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.hc.friendtrack.R;

public class FamilyLocationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards, which is how unbind detects a
   * repeat call.
   */
  private FamilyLocationActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the four view fields below serve the same
   * purpose for their own views.
   */
  private View view7f0900e2;

  private View view7f0900df;

  private View view7f0900ec;

  private View view7f0900e5;

  private View view7f0900e6;

  public FamilyLocationActivity_ViewBinding(FamilyLocationActivity target) {
    // Searches the window's decor view, so the content view must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public FamilyLocationActivity_ViewBinding(final FamilyLocationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // message names the field. A layout change therefore fails here at bind time instead of
    // leaving a null field.
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_finsh, "field 'ivFinsh' and method 'onViewClicked'");
    target.ivFinsh = Utils.castView(view, R.id.iv_finsh, "field 'ivFinsh'", AppCompatImageView.class);
    view7f0900e2 = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_friend, "field 'ivDeleteFriend' and method 'onViewClicked'");
    target.ivDeleteFriend = Utils.castView(view, R.id.iv_delete_friend, "field 'ivDeleteFriend'", AppCompatImageView.class);
    view7f0900df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", AppCompatImageView.class);
    view7f0900ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onViewClicked'");
    target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", AppCompatImageView.class);
    view7f0900e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", ViewGroup.class);
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    // Only a listener is bound here, because the activity has no field for this view, so nothing
    // is assigned to or cleared on the activity for it.
    view = Utils.findRequiredView(source, R.id.iv_location_his, "method 'onViewClicked'");
    view7f0900e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FamilyLocationActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bmapView = null;
    target.ivFinsh = null;
    target.ivDeleteFriend = null;
    target.ivShare = null;
    target.ivLocation = null;
    target.tvTitle = null;
    target.titleBar = null;
    target.statusBar = null;
    target.tvNumber = null;

    // Each anonymous listener holds the activity, so removing them stops the views from keeping it
    // reachable.
    view7f0900e2.setOnClickListener(null);
    view7f0900e2 = null;
    view7f0900df.setOnClickListener(null);
    view7f0900df = null;
    view7f0900ec.setOnClickListener(null);
    view7f0900ec = null;
    view7f0900e5.setOnClickListener(null);
    view7f0900e5 = null;
    view7f0900e6.setOnClickListener(null);
    view7f0900e6 = null;
  }
}
