/*
 * Shows purchasable products as item_pay rows and highlights one row, chosen by its layout
 * position. select starts at 0, so the first row is highlighted until setSelect is called.
 * setSelect then rebinds every row so that both the old and the new choice redraw.
 */
package com.hc.friendtrack.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hc.friendtrack.R;
import com.hc.friendtrack.net.res.ProductRes;

import java.util.List;

/**
 * 支付适配器
 */
public class PayAdapter extends BaseQuickAdapter<ProductRes.ListBean, BaseViewHolder> {

  private Context context;
  private int select;

  public PayAdapter(List<ProductRes.ListBean> data, Context context) {
    super(R.layout.item_pay, data);
    this.context = context;
    select = 0;
  }

  @Override
  protected void convert(BaseViewHolder helper, ProductRes.ListBean item) {
    // With select set to 2, row 2 gets the selected icon and background, and every other row, row
    // 0 included, gets the unselected pair.
    if (helper.getLayoutPosition() == select) {
      Glide.with(context).load(R.drawable.ic_pay_select).into((ImageView) helper.getView(R.id.iv_pay_select));
      helper.setBackgroundRes(R.id.ll_pay, R.drawable.shape_matrix_pay_bac);
    } else {
      Glide.with(context).load(R.drawable.ic_pay_unselect).into((ImageView) helper.getView(R.id.iv_pay_select));
      helper.setBackgroundRes(R.id.ll_pay, R.drawable.shape_matrix_pay_unselect_bac);
    }
    // Only product type "3" passes true for iv_hot_pay, and every other type passes false;
    // getProductType must not return null here.
    if (item.getProductType().equals("3")) {
      helper.setGone(R.id.iv_hot_pay, true);
    } else {
      helper.setGone(R.id.iv_hot_pay, false);
    }
    helper.setText(R.id.tv_product_name, item.getProductName())
        .setText(R.id.tv_new_price, item.getPrice() + "")
        .setText(R.id.tv_old_price, item.getOldPrice() + "");

    TextView oldPrice = helper.getView(R.id.tv_old_price);
    // OR-ing in the strike-through flag keeps any paint flags already set on the old price.
    oldPrice.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
  }

  public int getSelect() {
    return select;
  }

  public void setSelect(int select) {
    this.select = select;
    // Rebinding all rows is needed because the highlight is applied only in convert.
    notifyDataSetChanged();
  }
}
