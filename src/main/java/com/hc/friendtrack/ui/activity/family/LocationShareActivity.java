/*
 * Shows an address passed in the launch intent and lets the user share it through
 * ShareLocationUtils or copy it to the clipboard. initView and every share action read the address
 * field just as the injector left it. There is no check for a missing address, so a null is passed
 * on as is.
 */
package com.hc.friendtrack.ui.activity.family;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc.friendtrack.R;
import com.hc.friendtrack.base.BaseActivity;
import com.hc.friendtrack.ui.viewmodel.EmptyViewModel;
import com.hc.friendtrack.utils.JumpUtils;
import com.hc.friendtrack.utils.ShareLocationUtils;
import com.hc.friendtrack.utils.ToastUtils;

@Route(path = JumpUtils.LOCATIONSHARE)
public class LocationShareActivity extends BaseActivity<EmptyViewModel> {

  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.tv_location)
  TextView tvLocation;
  // Filled from the "address" intent extra by the generated ARouter injector
  String address;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected int layoutId() {
    return R.layout.activity_location_share;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    title.setText("位置分享");
    title.setTextColor(
        ContextCompat.getColor(this, R.color.color303030));
    toolbar.setBackgroundColor(
        ContextCompat.getColor(this, R.color.colorfafafa));
    // A null address displays as empty text.
    tvLocation.setText(address);
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initViewModel() {

  }

  /**
   * Every option passes the same address string; the branches differ only in where it goes.
   */
  @OnClick({R.id.iv_back, R.id.ll_wechat, R.id.ll_qq, R.id.ll_other, R.id.ll_copy})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.ll_wechat:
        ShareLocationUtils.shareWechat(this, address);
        break;
      case R.id.ll_qq:
        ShareLocationUtils.shareQQ(this, address);
        break;
      case R.id.ll_other:
        ShareLocationUtils.shareUrl(this, address);
        break;
      case R.id.ll_copy:
        copy();
        break;
    }
  }

  /**
   * Puts the address on the clipboard as plain text under a fixed label, replacing the current
   * clip, then confirms with a toast.
   */
  private void copy() {
    ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData mClipData = ClipData.newPlainText("Label", address);
    mClipboardManager.setPrimaryClip(mClipData);
    ToastUtils.showToast("当前位置已经复制");
  }
}
