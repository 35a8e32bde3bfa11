/*
 * Connects PayActivity's bound fields and click handler to views under a root view. Each required
 * view is looked up and cast before being assigned to its field. onViewClicked is wrapped in
 * debouncing listeners on the confirm and back views. unbind clears the fields and listeners, and
 * a second call throws because target is already null.
 */
package com.hc.friendtrack.ui.activity.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.friendtrack.R;
import com.hc.friendtrack.ui.customerview.recyclerviewpager.RecyclerViewPager;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View tvComfirmView;

  private View ivBackView;

  /**
   * With no root given, the window's decor view is used, so every id in the content layout can be
   * found.
   */
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    // findRequiredView fails with an exception naming the quoted field if the id is missing from
    // the layout.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    tvComfirmView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // passing the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // Guards against a double unbind, since every reference below has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.tvComfirm = null;
    target.tvDesc = null;

    tvComfirmView.setOnClickListener(null);
    tvComfirmView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
