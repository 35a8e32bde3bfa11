/*
 * Shows health reminder periods, with each row taking its frequency text, time text and cb_select
 * checked state from the period.
 */
package com.hc.friendtrack.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hc.friendtrack.R;
import com.hc.friendtrack.bean.HealthReminderBean;

import java.util.List;

public class HealthReminderAdapter extends BaseQuickAdapter<HealthReminderBean.Period, BaseViewHolder> {

  private Context context;
  public HealthReminderAdapter(List<HealthReminderBean.Period> data, Context context) {
    super(R.layout.item_health_reminder, data);
    this.context = context;
  }

  @Override
  protected void convert(BaseViewHolder helper, HealthReminderBean.Period item) {
    // All three views are set on every bind, so a recycled row never keeps the previous period's
    // checkbox state.
    helper.setText(R.id.tv_frequency, item.getFrequency())
        .setText(R.id.tv_time, item.getTime())
        .setChecked(R.id.cb_select, item.isOpen());
  }
}
