/*
 * Binds HomeHelperActivity's fields to views found by id under a given root. It attaches click
 * listeners to the back icon and to rows rl_helper3 to rl_helper7, and each listener forwards the
 * clicked view to the activity's onViewClicked(View). Each clickable view is also kept in a field
 * of this class so unbind can detach its listener. The constructor must run after the layout is in
 * place, and unbind may run at most once, after which the activity's bound fields are null.
 */
package com.hc.friendtrack.ui.activity.family;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.friendtrack.R;

public class HomeHelperActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeat call.
   */
  private HomeHelperActivity target;

  /**
   * This field and the five below exist only so unbind can detach listeners, one for the back icon
   * and one for each of rows 3 to 7.
   */
  private View view7f0900dd;

  private View view7f09017b;

  private View view7f09017c;

  private View view7f09017d;

  private View view7f09017e;

  private View view7f09017f;

  public HomeHelperActivity_ViewBinding(HomeHelperActivity target) {
    // Passes the window decor view as the search root, so the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public HomeHelperActivity_ViewBinding(final HomeHelperActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and castView then throws if the view is not
    // an AppCompatImageView, so a mismatched layout fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    view7f0900dd = view;
    // The debouncing listener drops a repeat click that comes before the first is handled, so a
    // quick double tap navigates only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The weather, temperature and step views and the first two rows get no listener; they are
    // only handed to the activity.
    target.tvHelperWeather = Utils.findRequiredViewAsType(source, R.id.tv_helper_weather, "field 'tvHelperWeather'", TextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    target.rlHelper1 = Utils.findRequiredViewAsType(source, R.id.rl_helper1, "field 'rlHelper1'", RelativeLayout.class);
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", TextView.class);
    target.rlHelper2 = Utils.findRequiredViewAsType(source, R.id.rl_helper2, "field 'rlHelper2'", RelativeLayout.class);
    // From here on, each row is both stored in a field and given a listener, following the same
    // pattern as the back icon.
    view = Utils.findRequiredView(source, R.id.rl_helper3, "field 'rlHelper3' and method 'onViewClicked'");
    target.rlHelper3 = Utils.castView(view, R.id.rl_helper3, "field 'rlHelper3'", RelativeLayout.class);
    view7f09017b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_helper4, "field 'rlHelper4' and method 'onViewClicked'");
    target.rlHelper4 = Utils.castView(view, R.id.rl_helper4, "field 'rlHelper4'", RelativeLayout.class);
    view7f09017c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_helper5, "field 'rlHelper5' and method 'onViewClicked'");
    target.rlHelper5 = Utils.castView(view, R.id.rl_helper5, "field 'rlHelper5'", RelativeLayout.class);
    view7f09017d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_helper6, "field 'rlHelper6' and method 'onViewClicked'");
    target.rlHelper6 = Utils.castView(view, R.id.rl_helper6, "field 'rlHelper6'", RelativeLayout.class);
    view7f09017e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_helper7, "field 'rlHelper7' and method 'onViewClicked'");
    target.rlHelper7 = Utils.castView(view, R.id.rl_helper7, "field 'rlHelper7'", RelativeLayout.class);
    view7f09017f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeHelperActivity target = this.target;
    // The check runs before anything is cleared, so a double unbind is reported instead of running
    // on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the activity's fields to null means any later use of them there fails with a null
    // reference instead of touching stale views.
    target.ivBack = null;
    target.title = null;
    target.toolbar = null;
    target.tvHelperWeather = null;
    target.tvTemperature = null;
    target.rlHelper1 = null;
    target.tvStep = null;
    target.rlHelper2 = null;
    target.rlHelper3 = null;
    target.rlHelper4 = null;
    target.rlHelper5 = null;
    target.rlHelper6 = null;
    target.rlHelper7 = null;

    // Each anonymous listener holds the activity, so removing them stops the views from keeping it
    // reachable.
    view7f0900dd.setOnClickListener(null);
    view7f0900dd = null;
    view7f09017b.setOnClickListener(null);
    view7f09017b = null;
    view7f09017c.setOnClickListener(null);
    view7f09017c = null;
    view7f09017d.setOnClickListener(null);
    view7f09017d = null;
    view7f09017e.setOnClickListener(null);
    view7f09017e = null;
    view7f09017f.setOnClickListener(null);
    view7f09017f = null;
  }
}
