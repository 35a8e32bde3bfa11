/*
 * Lists friends from a query result, one item_family row each, showing the friend's username in
 * tv_name.
 */
package com.hc.friendtrack.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hc.friendtrack.R;
import com.hc.friendtrack.net.res.QueryFriendRes;

import java.util.List;

public class FamilyAdapter extends BaseQuickAdapter<QueryFriendRes.PageInfoBean.ListBean, BaseViewHolder> {

  private Context context;
  public FamilyAdapter(List<QueryFriendRes.PageInfoBean.ListBean> data, Context context) {
    super(R.layout.item_family, data);
    this.context = context;
  }

  @Override
  protected void convert(BaseViewHolder helper, QueryFriendRes.PageInfoBean.ListBean item) {
    // Runs for every row as it is bound, so a recycled row always gets the current friend's name.
    helper.setText(R.id.tv_name, item.getFriendUsername());
  }
}
