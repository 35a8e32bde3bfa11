/*
 * Shows incoming friend requests, one item_friend_request row each with the sender's username, and
 * registers the cancel and confirm buttons as child-click targets.
 */
package com.hc.friendtrack.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hc.friendtrack.R;
import com.hc.friendtrack.net.res.QueryFriendRequestRes;

import java.util.List;

public class NewMessageAdapter extends BaseQuickAdapter<QueryFriendRequestRes.PageInfoBean.ListBean, BaseViewHolder> {

  private Context context;
  public NewMessageAdapter(List<QueryFriendRequestRes.PageInfoBean.ListBean> data, Context context) {
    super(R.layout.item_friend_request, data);
    this.context = context;
  }

  @Override
  protected void convert(BaseViewHolder helper, QueryFriendRequestRes.PageInfoBean.ListBean item) {
    // addOnClickListener routes taps on these two buttons to the adapter's item-child click
    // listener, which the owner of this adapter must set for the taps to do anything.
    helper.setText(R.id.tv_name, item.getFromUsername())
        .addOnClickListener(R.id.tv_cancel)
        .addOnClickListener(R.id.tv_comfirm);
  }
}
