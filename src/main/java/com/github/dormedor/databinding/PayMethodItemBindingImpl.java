/*
 * Carries the pay method row's bindings: the constructor collects its five views, clears their
 * binding tags and marks everything dirty. Each setter stores its value, sets its own dirty bit
 * under the lock, notifies observers and requests a rebind. executeBindings then takes and clears
 * the bits and recomputes only the views whose inputs changed. Bits 0x1, 0x2 and 0x4 stand for
 * payMethod, recommendPayMethod and selectedPayMethod, and 0x8 for a full refresh.
 */
package com.github.dormedor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.dormedor.R;

public class PayMethodItemBindingImpl extends PayMethodItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no included layouts and no id-only views, so mapBindings collects only the
        // tagged views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.RadioButton mboundView4;

    public PayMethodItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of bound views; mapBindings fills bindings by each view's tag index,
        // with index 0 being the row's LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PayMethodItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observable local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RadioButton) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask that executeBindings tests (0x9, 0xb, 0xd), so a full
                // invalidation recomputes all three groups.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5, 6 and 7 are the BR ids that the mapper names payMethod, recommendPayMethod and
        // selectedPayMethod; other ids, such as 1, leave the binding unchanged and return false.
        if (5 == variableId) {
            setPayMethod((java.lang.Integer) variable);
        }
        else if (6 == variableId) {
            setRecommendPayMethod((java.lang.Integer) variable);
        }
        else if (7 == variableId) {
            setSelectedPayMethod((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPayMethod(@Nullable java.lang.Integer PayMethod) {
        this.mPayMethod = PayMethod;
        // The lock pairs with the one in executeBindings, so a bit set on another thread is not
        // lost while the flags are taken and cleared.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setRecommendPayMethod(@Nullable java.lang.Integer RecommendPayMethod) {
        this.mRecommendPayMethod = RecommendPayMethod;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setSelectedPayMethod(@Nullable java.lang.Integer SelectedPayMethod) {
        this.mSelectedPayMethod = SelectedPayMethod;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together means a setter that runs during this pass marks a
        // fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // safeUnbox turns null into 0: a row with no payMethod shows the first icon and label, and
        // if recommendPayMethod is also null, 0 == 0 makes mboundView3 visible.
        int payMethod = androidx.databinding.ViewDataBinding.safeUnbox(mPayMethod);
        boolean payMethodInt0 = false;
        int payMethodRecommendPayMethodViewVISIBLEViewGONE = 0;
        boolean payMethodSelectedPayMethod = false;

        if ((dirtyFlags & 0x9L) != 0) {
                // read payMethod == 0
                payMethodInt0 = (payMethod) == (0);
        }
        // 0xb covers payMethod, recommendPayMethod or a full refresh. For example,
        // setRecommendPayMethod(1) sets 0x2, and 0x2 & 0xb = 2, so the visibility is recomputed.
        if ((dirtyFlags & 0xbL) != 0) {
                // read payMethod == recommendPayMethod ? View.VISIBLE : View.GONE
                payMethodRecommendPayMethodViewVISIBLEViewGONE = (payMethod) == (androidx.databinding.ViewDataBinding.safeUnbox(mRecommendPayMethod)) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // 0xd adds selectedPayMethod to payMethod and a full refresh; setSelectedPayMethod alone
        // sets 0x4, which 0x9 misses, so only the checked state below is touched.
        if ((dirtyFlags & 0xdL) != 0) {
                // read payMethod == selectedPayMethod
                payMethodSelectedPayMethod = (payMethod) == (androidx.databinding.ViewDataBinding.safeUnbox(mSelectedPayMethod));
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, payMethodInt0 ? androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.ic_pay_alipay) : androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.ic_pay_wx));
            // The icon above and this label both switch on payMethod == 0: the first drawable and
            // text for 0, the second ones for any other value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, payMethodInt0 ? "\u652f\u4ed8\u5b9d" : "\u5fae\u4fe1\u652f\u4ed8");
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // api target 1

            this.mboundView3.setVisibility(payMethodRecommendPayMethodViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView4, payMethodSelectedPayMethod);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): payMethod
        flag 1 (0x2L): recommendPayMethod
        flag 2 (0x4L): selectedPayMethod
        flag 3 (0x8L): null
    flag mapping end*/
}
