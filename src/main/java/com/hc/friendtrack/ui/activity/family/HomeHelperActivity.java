/*
 * Menu screen that styles its title bar and sends the user to other screens. The back icon and
 * five of the helper rows are wired to onViewClicked, which branches on the view id and either
 * finishes or navigates through JumpUtils. The first two rows and the weather, temperature and
 * step text views are only bound here and get no data in this class.
 */
package com.hc.friendtrack.ui.activity.family;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.hc.friendtrack.R;
import com.hc.friendtrack.base.BaseActivity;
import com.hc.friendtrack.ui.viewmodel.EmptyViewModel;
import com.hc.friendtrack.utils.JumpUtils;

@Route(path = JumpUtils.HOMEHELP)
public class HomeHelperActivity extends BaseActivity<EmptyViewModel> {

  @BindView(R.id.iv_back)
  AppCompatImageView ivBack;
  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.tv_helper_weather)
  TextView tvHelperWeather;
  @BindView(R.id.tv_temperature)
  TextView tvTemperature;
  @BindView(R.id.rl_helper1)
  RelativeLayout rlHelper1;
  @BindView(R.id.tv_step)
  TextView tvStep;
  @BindView(R.id.rl_helper2)
  RelativeLayout rlHelper2;
  @BindView(R.id.rl_helper3)
  RelativeLayout rlHelper3;
  @BindView(R.id.rl_helper4)
  RelativeLayout rlHelper4;
  @BindView(R.id.rl_helper5)
  RelativeLayout rlHelper5;
  @BindView(R.id.rl_helper6)
  RelativeLayout rlHelper6;
  @BindView(R.id.rl_helper7)
  RelativeLayout rlHelper7;

  @Override
  protected boolean useLightMode() {
    return false;
  }

  @Override
  protected int layoutId() {
    return R.layout.activity_home_helper;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // initView only sets the title text and the title bar colours; nothing is loaded into the
    // helper rows.
    title.setText("家庭助手");
    title.setTextColor(
        ContextCompat.getColor(this, R.color.color303030));
    toolbar.setBackgroundColor(
        ContextCompat.getColor(this, R.color.colorfafafa));
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initViewModel() {

  }

  /**
   * rl_helper1 and rl_helper2 are not in this list, so tapping them does nothing.
   */
  @OnClick({R.id.iv_back, R.id.rl_helper3, R.id.rl_helper4, R.id.rl_helper5, R.id.rl_helper6,
      R.id.rl_helper7})
  public void onViewClicked(View view) {
    // An id not matched by any case falls through with no action.
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.rl_helper3:
        JumpUtils.goHealthReminder();
        break;
      case R.id.rl_helper4:
        JumpUtils.goVoiceMemo();
        break;
      case R.id.rl_helper5:
        JumpUtils.goBodyFat();
        break;
      case R.id.rl_helper6:
        JumpUtils.goBodySurface();
        break;
      case R.id.rl_helper7:
        JumpUtils.goQRCode();
        break;
    }
  }
}
