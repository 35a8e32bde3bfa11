/*
 * Looks up each view that WebActivity uses by resource id inside a source view and assigns it to
 * the activity's fields. It also wires three of those views to the activity's onViewClicked
 * handlers. The three clickable views are kept in this object's own fields so that unbind can
 * detach their listeners. unbind may run only once, and afterwards the activity's bound fields are
 * all null.
 */
package com.hc.friendtrack.ui.activity.setting;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.friendtrack.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  /**
   * Kept only so unbind can remove the click listener; the finish and back fields below serve the
   * same purpose.
   */
  private View tvComfirmView;

  private View tvFinshView;

  private View ivBackView;

  public WebActivity_ViewBinding(WebActivity target) {
    // Binding against the window's decor view lets the lookups reach every view in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view is not of the
    // requested class, so a layout mismatch fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rbUserProtocol = Utils.findRequiredViewAsType(source, R.id.rb_user_protocol, "field 'rbUserProtocol'", RadioButton.class);
    target.rbPrivacyProtocol = Utils.findRequiredViewAsType(source, R.id.rb_privacy_protocol, "field 'rbPrivacyProtocol'", RadioButton.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // Clickable views are found first and cast separately because the raw View is needed both for
    // the field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    tvComfirmView = view;
    // The debouncing listener ignores a click that arrives right after another, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finsh, "field 'tvFinsh' and method 'onViewClicked'");
    target.tvFinsh = Utils.castView(view, R.id.tv_finsh, "field 'tvFinsh'", TextView.class);
    tvFinshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llComfirm = Utils.findRequiredViewAsType(source, R.id.ll_comfirm, "field 'llComfirm'", LinearLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Unlike the two text views, the back icon calls the no-argument onViewClicked overload.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rbUserProtocol = null;
    target.rbPrivacyProtocol = null;
    target.webview = null;
    target.tvComfirm = null;
    target.tvFinsh = null;
    target.llComfirm = null;
    target.radioGroup = null;
    target.ivBack = null;

    tvComfirmView.setOnClickListener(null);
    tvComfirmView = null;
    tvFinshView.setOnClickListener(null);
    tvFinshView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
