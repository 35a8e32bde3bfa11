/*
 * Shows and edits two saved reminder settings, water and medicine, each with a master toggle and a
 * list of periods. initView loads both HealthReminderBean objects through HealthReminderUtils,
 * shows their open flags on the toggles and their period lists in two RecyclerViews. The listeners
 * keep those same bean objects. Every toggle change or row tap changes the kept bean and saves it
 * whole at once, so there is no separate save step when leaving the screen.
 */
package com.hc.friendtrack.ui.activity.family;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.hc.friendtrack.R;
import com.hc.friendtrack.base.BaseActivity;
import com.hc.friendtrack.bean.HealthReminderBean;
import com.hc.friendtrack.ui.adapter.HealthReminderAdapter;
import com.hc.friendtrack.ui.viewmodel.EmptyViewModel;
import com.hc.friendtrack.utils.HealthReminderUtils;
import com.hc.friendtrack.utils.JumpUtils;

import java.util.List;

@Route(path = JumpUtils.HEALTHREMINDER)
public class HealthReminderActivity extends BaseActivity<EmptyViewModel> {

  @BindView(R.id.iv_back)
  AppCompatImageView ivBack;
  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.toggle1)
  ToggleButton toggle1;
  @BindView(R.id.recyclerview1)
  RecyclerView recyclerview1;
  @BindView(R.id.toggle2)
  ToggleButton toggle2;
  @BindView(R.id.recyclerview2)
  RecyclerView recyclerview2;

  /**
   * Adapter for the water periods in the first list; adapter2 shows the medicine periods.
   */
  private HealthReminderAdapter adapter1;
  private HealthReminderAdapter adapter2;

  @Override
  protected boolean useLightMode() {
    return false;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected int layoutId() {
    return R.layout.activity_health_reminder;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    title.setText("健康提醒");
    title.setTextColor(
        ContextCompat.getColor(this, R.color.white));

    HealthReminderBean medicine = HealthReminderUtils.getSaveMedicine(this);
    HealthReminderBean water = HealthReminderUtils.getSaveWater(this);
    // toggle1 pairs with water and toggle2 with medicine, even though medicine is loaded first.
    toggle1.setChecked(water.isOpen());
    toggle2.setChecked(medicine.isOpen());

    // The adapter is given the bean's own list, so flipping a Period in place changes what the
    // adapter shows.
    adapter1 = new HealthReminderAdapter(water.getList(), this);
    LinearLayoutManager manager = new LinearLayoutManager(this);
    recyclerview1.setAdapter(adapter1);
    recyclerview1.setLayoutManager(manager);

    adapter2 = new HealthReminderAdapter(medicine.getList(), this);
    LinearLayoutManager manager2 = new LinearLayoutManager(this);
    recyclerview2.setAdapter(adapter2);
    recyclerview2.setLayoutManager(manager2);


    // The listener is set after setChecked above, so showing the saved state does not cause a
    // save.
    toggle1.setOnCheckedChangeListener((buttonView, isChecked) -> {
      water.setOpen(isChecked);
      HealthReminderUtils.saveWater(water);
    });

    adapter1.setOnItemClickListener((adapter, view, position) -> {
      List<HealthReminderBean.Period> list = water.getList();
      // position indexes the same list the adapter was built from, so it maps straight to the
      // tapped Period.
      HealthReminderBean.Period period = list.get(position);
      // Flips one period, for example from open to closed, then refreshes the list and saves the
      // whole water bean, master flag included.
      period.setOpen(!period.isOpen());
      adapter1.setNewData(list);
      HealthReminderUtils.saveWater(water);
    });


    toggle2.setOnCheckedChangeListener((buttonView, isChecked) -> {
      medicine.setOpen(isChecked);
      HealthReminderUtils.saveMedicine(medicine);
    });

    // Same flip, refresh and save as the water list, but on the medicine bean.
    adapter2.setOnItemClickListener((adapter, view, position) -> {
      List<HealthReminderBean.Period> list = medicine.getList();
      HealthReminderBean.Period period = list.get(position);
      period.setOpen(!period.isOpen());
      adapter2.setNewData(list);
      HealthReminderUtils.saveMedicine(medicine);
    });
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initViewModel() {

  }

  /**
   * The back icon only closes the screen, because every change has already been saved as it
   * happened.
   */
  @OnClick(R.id.iv_back)
  public void onViewClicked() {
    finish();
  }
}
