/*
 * Fills a goods list item from an AppGoods object: the name and two prices go into text views, a
 * recommend badge is shown or hidden, and a background and an alpha are picked from the checked
 * state. setGoods stores the object and sets dirty bit 0x1, and invalidateAll sets bit 0x2; both
 * then ask for a rebind. executeBindings later takes and clears mDirtyFlags under the object lock,
 * reads the getters once and pushes the values into the views. mDirtyFlags is the only state
 * shared between the setters and the binding pass, which is why every read and write of it is
 * synchronized.
 */
package top.valvanix.friendtrack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import top.valvanix.friendtrack.R;

public class GoodsItemBindingImpl extends GoodsItemBinding {

    /**
     * Null means the layout pulls in no included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only R.id.symbol is found by id, into slot 8 of the 9-slot array; mapBindings fills the
        // other slots from the views' binding tags.
        sViewsWithIds.put(R.id.symbol, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.view.View bgView;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView ivRecommend;

    public GoodsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array: the root sits in slot 0, the bound views in slots 1
        // to 7, and the view found by id in slot 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private GoodsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable object is watched, so onFieldChange never
        // has a change to handle.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Clearing the tags removes the binding markers that mapBindings read, which leaves each
        // view's tag free again.
        this.iv.setTag(null);
        this.layoutPrice.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bgView = (android.view.View) bindings[1];
        this.bgView.setTag(null);
        this.ivRecommend = (androidx.appcompat.widget.AppCompatImageView) bindings[7];
        this.ivRecommend.setTag(null);
        this.tvName.setTag(null);
        this.tvOriginPrice.setTag(null);
        this.tvPrice.setTag(null);
        // setRootTag ties this binding to the root view. invalidateAll schedules the first full
        // pass, so the views get their default values even before setGoods is called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any earlier bits with 0x2 alone. Because 0x2 falls inside the 0x3
                // mask that executeBindings tests, every view is rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This returns true while any dirty bit is set, that is, between a setter call or
            // invalidation and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the same id that setGoods passes to notifyPropertyChanged. Any other id is left
        // unhandled and reported with false.
        if (3 == variableId) {
            setGoods((galbedex.lib.entity.AppGoods) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGoods(@Nullable galbedex.lib.entity.AppGoods Goods) {
        // The reference is written outside the lock; only the dirty bits are guarded.
        this.goods = Goods;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified first, then a rebind is requested rather than binding at once, so
        // several setter calls in a row fold into one pass.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the bits and zeroing them in one step means that a setGoods arriving during this
        // pass sets fresh bits and gets its own later pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float goodsAlpha = 0.0f;
        java.lang.String goodsOriginPrice = null;
        boolean goodsRecommend = false;
        java.lang.String goodsNowPrice = null;
        android.graphics.drawable.Drawable goodsBackground = null;
        int goodsRecommendVisibility = 0;
        boolean goodsChecked = false;
        java.lang.String goodsName = null;
        galbedex.lib.entity.AppGoods goods = this.goods;
        java.lang.String goodsOriginPriceText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // When goods is null the defaults stay: checked and recommend are false, so the
                // views get alpha 0.8, the unchecked background, a GONE badge, and null for the
                // name and the current price.
                if (goods != null) {
                    // read goods.getOriginPrice()
                    goodsOriginPrice = goods.getOriginPrice();
                    // read goods.getNowPrice()
                    goodsNowPrice = goods.getNowPrice();
                    // read goods.getRecommend()
                    goodsRecommend = goods.getRecommend();
                    // read goods.name
                    goodsName = goods.getName();
                    // read goods.checked
                    goodsChecked = goods.getChecked();
                }
            // Bits 0x4 to 0x80 record which branch of each condition was taken. The view updates
            // below read only the 0x3 bits.
            if((dirtyFlags & 0x3L) != 0) {
                if(goodsRecommend) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(goodsChecked) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
                // read goods.checked
                goodsAlpha = (goodsChecked) ? 1.0f : 0.8f;
                // read goods.checked ? white_round_14dp_bg : goods_item_uncheck_bg
                goodsBackground = AppCompatResources.getDrawable(bgView.getContext(), goodsChecked ? R.drawable.white_round_14dp_bg : R.drawable.goods_item_uncheck_bg);
                // read ("" + goods.getOriginPrice())
                goodsOriginPriceText = "" + goodsOriginPrice;
                // read goods.getRecommend() ? View.VISIBLE : View.GONE
                goodsRecommendVisibility = ((goodsRecommend) ? (View.VISIBLE) : (View.GONE));
        }
        // Example: with checked true and recommend false, four views get alpha 1.0, bgView gets
        // white_round_14dp_bg and the badge is GONE. With checked false, the alpha is 0.8 and the
        // background is goods_item_uncheck_bg.
        if ((dirtyFlags & 0x3L) != 0) {

            // View.setAlpha exists only from API 11, hence the check. Only the image, the price
            // container, the name and the original price are faded; tvPrice and bgView keep full
            // opacity.
            if (getBuildSdkInt() >= 11) {
                this.iv.setAlpha(goodsAlpha);
                this.layoutPrice.setAlpha(goodsAlpha);
                this.tvName.setAlpha(goodsAlpha);
                this.tvOriginPrice.setAlpha(goodsAlpha);
            }
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.bgView, goodsBackground);
            this.ivRecommend.setVisibility(goodsRecommendVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, goodsName);
            // The original price was passed through string concatenation, so whatever
            // getOriginPrice returns reaches the view as text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOriginPrice, goodsOriginPriceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, goodsNowPrice);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): goods
        flag 1 (0x2L): null
        flag 2 (0x4L): !goods.checked
        flag 3 (0x8L): goods.checked
        flag 4 (0x10L): !goods.checked
        flag 5 (0x20L): goods.checked
        flag 6 (0x40L): !goods.getRecommend()
        flag 7 (0x80L): goods.getRecommend()
    flag mapping end*/
}
