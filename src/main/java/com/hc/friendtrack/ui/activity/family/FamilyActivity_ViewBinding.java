/*
 * Binds FamilyActivity's @BindView fields to views looked up under a root view and routes clicks
 * on the back and add-friend views to onViewClicked. The single-argument constructor uses the
 * window's decor view as that root. unbind nulls every bound field, removes both click listeners
 * and drops the target, so it can run once only.
 */
package com.hc.friendtrack.ui.activity.family;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.friendtrack.R;

public class FamilyActivity_ViewBinding implements Unbinder {
  private FamilyActivity target;

  /**
   * Kept so unbind can detach the back button's listener.
   */
  private View view7f0900dd;

  /**
   * Kept so unbind can detach the add-friend button's listener.
   */
  private View view7f090208;

  @UiThread
  public FamilyActivity_ViewBinding(FamilyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyActivity_ViewBinding(final FamilyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id. The message string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    view7f0900dd = view;
    // The debouncing listener ignores clicks arriving in quick succession, so a fast double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_friend, "field 'tvAddFriend' and method 'onViewClicked'");
    target.tvAddFriend = Utils.castView(view, R.id.tv_add_friend, "field 'tvAddFriend'", TextView.class);
    view7f090208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'llEmptyData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.tvTitleRight = null;
    target.toolbar = null;
    target.recyclerview = null;
    target.tvAddFriend = null;
    target.llEmptyData = null;

    view7f0900dd.setOnClickListener(null);
    view7f0900dd = null;
    view7f090208.setOnClickListener(null);
    view7f090208 = null;
  }
}
