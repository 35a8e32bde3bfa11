/*
 * Declares the goods_item views as final fields: the image, the price container, the currency
 * symbol, the name, and the original and current price. It also declares a bindable AppGoods. A
 * subclass implements setGoods, and getGoods returns the last stored value. The static inflate and
 * bind methods resolve the goods_item layout through ViewDataBinding with the default binding
 * component.
 */
package top.valvanix.friendtrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import galbedex.lib.entity.AppGoods;

import top.valvanix.friendtrack.R;

public abstract class GoodsItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final ConstraintLayout layoutPrice;

  @NonNull
  public final AppCompatTextView symbol;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvOriginPrice;

  @NonNull
  public final AppCompatTextView tvPrice;

  /**
   * Assigned only through the subclass's setGoods, so it is null until that call.
   */
  @Bindable
  protected AppGoods goods;

  /**
   * Each view is assigned by position, so a subclass must pass them in this order.
   */
  protected GoodsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iv, ConstraintLayout layoutPrice, AppCompatTextView symbol,
      AppCompatTextView tvName, AppCompatTextView tvOriginPrice, AppCompatTextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.layoutPrice = layoutPrice;
    this.symbol = symbol;
    this.tvName = tvName;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
  }

  public abstract void setGoods(@Nullable AppGoods goods);

  @Nullable
  public AppGoods getGoods() {
    return goods;
  }

  @NonNull
  public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GoodsItemBinding>inflateInternal(inflater, R.layout.goods_item, null, false, component);
  }

  @NonNull
  public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the intended parent with attachToRoot false lets LayoutParams be generated from that
    // parent for the root, while the caller still decides when to add it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GoodsItemBinding>inflateInternal(inflater, R.layout.goods_item, root, attachToRoot, component);
  }

  public static GoodsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GoodsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the goods_item layout id, so the view must be that layout's root; the
    // result is cast to this type.
    return (GoodsItemBinding)bind(component, view, R.layout.goods_item);
  }
}
