/*
 * Fills item_main_family rows from a friend query list, where the first row is reserved as an
 * entry instead of a friend. Its label and icon depend on whether MainActivity reports having
 * friends. Every other row shows a default avatar and the friend's username.
 */
package com.hc.friendtrack.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hc.friendtrack.MainActivity;
import com.hc.friendtrack.R;
import com.hc.friendtrack.net.res.QueryFriendRes;

import java.util.List;

/**
 * 家庭成员列表Adapter
 */
public class HomeFamilyAdapter extends BaseQuickAdapter<QueryFriendRes.PageInfoBean.ListBean, BaseViewHolder> {

  private MainActivity activity;

  public HomeFamilyAdapter(List<QueryFriendRes.PageInfoBean.ListBean> data, MainActivity activity) {
    super(R.layout.item_main_family, data);
    this.activity = activity;
  }

  @Override
  protected void convert(BaseViewHolder helper, QueryFriendRes.PageInfoBean.ListBean item) {

    // Row 0 ignores its item: with no friends it shows the new-location entry, otherwise the
    // notice entry.
    if (helper.getLayoutPosition() == 0) {
      if (!activity.isHaveFriend()) {
        helper.setText(R.id.tv_family_nane, "新的位置");
        Glide.with(activity).load(R.drawable.ic_new_location).into((ImageView) helper.getView(R.id.iv_family_avater));
      } else {
        helper.setText(R.id.tv_family_nane, "通知");
        Glide.with(activity).load(R.drawable.ic_message_notice).into((ImageView) helper.getView(R.id.iv_family_avater));
      }
    } else {
      // Each branch sets both the image and the label, so a holder recycled from row 0 does not
      // keep its special content.
      Glide.with(activity).load(R.drawable.ic_avater).into((ImageView) helper.getView(R.id.iv_family_avater));
      helper.setText(R.id.tv_family_nane, item.getFriendUsername());
    }

  }


}
