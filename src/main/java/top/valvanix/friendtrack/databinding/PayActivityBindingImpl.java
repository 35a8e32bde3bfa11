/*
 * Binds the pay screen's view model to its views: the pay button is shown only when the goods list
 * is non-empty and nothing is loading, and the progress bar is shown only while loading. A
 * view-model swap, a change in either observed LiveData or invalidateAll sets bits in mDirtyFlags
 * and asks for a rebind. executeBindings later takes those bits, re-reads only the values whose
 * bits are set, re-registers the LiveData observers and updates the two views. The flag bits are
 * listed in the mapping comment at the bottom.
 */
package top.valvanix.friendtrack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import top.valvanix.friendtrack.R;

public class PayActivityBindingImpl extends PayActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 to 2 are not listed here. The
     * constructor reads them from the same array and clears their tags, so they are found through
     * their layout tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.webView, 3);
        sViewsWithIds.put(R.id.titleView, 4);
        sViewsWithIds.put(R.id.ivBack, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.ivHelp, 7);
        sViewsWithIds.put(R.id.tip1, 8);
        sViewsWithIds.put(R.id.tip2, 9);
        sViewsWithIds.put(R.id.tip3, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
        sViewsWithIds.put(R.id.tvTip, 12);
        sViewsWithIds.put(R.id.tvDesc, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Its visibility follows viewModel.loading and nothing else.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView1;

    public PayActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 14 slots, indexes 0 to 13, which covers every slot the private constructor
        // casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PayActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 is the number of observed LiveData slots: 0 for loading and 1 for goods,
        // matching updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (com.github.zalrefen.textview.RoundButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.webkit.WebView) bindings[3]
            );
        // Clearing the tags that were used to find these views leaves them with no leftover
        // binding marker.
        this.btnPay.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // This forces one full bind on the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x8 rather than OR-ing it in. 0x8 is inside both masks that
                // executeBindings checks (0xf and 0xd), so both views are recomputed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the derived ones, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (9 == variableId) {
            setViewModel((top.valvanix.friendtrack.ui.pay.PayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable top.valvanix.friendtrack.ui.pay.PayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is inside both 0xf and 0xd, so a new view model re-reads loading and goods
            // and refreshes both views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId is the slot number that was given to updateLiveDataRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelGoods((androidx.lifecycle.MutableLiveData<java.util.List<galbedex.lib.entity.AppGoods>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // Only fieldId 0 (the LiveData value itself) marks the binding dirty. Returning true tells
        // the base class that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGoods(androidx.lifecycle.MutableLiveData<java.util.List<galbedex.lib.entity.AppGoods>> ViewModelGoods, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int btnPayVisibility = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoading = null;
        boolean viewModelLoadingGetValue = false;
        java.lang.Boolean viewModelLoadingGetValue1 = null;
        int viewModelLoadingVISIBLEViewGONE = 0;
        // The field is read once into a local, so a setViewModel running at the same time cannot
        // change the model halfway through this pass.
        com.github.dormedor.pay.AbstractPayViewModel viewModel = mViewModel;
        java.util.List<galbedex.lib.entity.AppGoods> viewModelGoodsGetValue = null;
        androidx.lifecycle.MutableLiveData<java.util.List<galbedex.lib.entity.AppGoods>> viewModelGoods = null;
        boolean viewModelEmptyView = false;
        // This starts as true, so an empty goods list hides the button without looking at loading.
        boolean viewModelEmptyOrLoading = true;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is loading, viewModel and invalidate-all. A goods-only change (0x2) skips this
            // block and leaves the progress bar alone.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                // Passing null here, when there is no view model, drops the old observer for slot
                // 0. Otherwise the current LiveData is observed and later changes reach
                // onChangeViewModelLoading.
                updateLiveDataRegistration(0, viewModelLoading);

                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue1 = viewModelLoading.getValue();
                }

                // read viewModel.loading.getValue().booleanValue()
                viewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue1);
                // The 0x100 and 0x200 bits record which branch was taken, as in the flag map. They
                // are not tested later in this method.
                if(viewModelLoadingGetValue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }

                // read viewModel.loading.getValue().booleanValue() ? View.VISIBLE : View.GONE
                viewModelLoadingVISIBLEViewGONE = ((viewModelLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // Goods are re-read on any of the four base bits, because the button's visibility
            // depends on them.
            if (viewModel != null) {
                // read viewModel.goods
                viewModelGoods = viewModel.getGoods();
            }
            updateLiveDataRegistration(1, viewModelGoods);

            if (viewModelGoods != null) {
                // read viewModel.goods.getValue()
                viewModelGoodsGetValue = viewModelGoods.getValue();
            }

            // A null list leaves viewModelEmptyView false, so missing goods are treated like a
            // non-empty list and loading decides.
            if (viewModelGoodsGetValue != null) {
                // read viewModel.goods.getValue().empty
                viewModelEmptyView = viewModelGoodsGetValue.isEmpty();
            }
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelEmptyView) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // 0x10 is set when goods are not empty. Loading is read again here so its value is ready
        // even when the block at 153 was skipped. For example, with dirtyFlags 0x2 and 2 goods,
        // loading is read here as true.
        if ((dirtyFlags & 0x10L) != 0) {
            // the goods list is not empty, so the loading state decides
            if (viewModel != null) {
                // read viewModel.loading
                viewModelLoading = viewModel.getLoading();
            }
            updateLiveDataRegistration(0, viewModelLoading);

            if (viewModelLoading != null) {
                // read viewModel.loading.getValue()
                viewModelLoadingGetValue1 = viewModelLoading.getValue();
            }

            // read viewModel.loading.getValue().booleanValue()
            viewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue1);
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelLoadingGetValue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // Example: an empty list keeps viewModelEmptyOrLoading true. A list of 3 goods with
        // loading false makes it false, and the button becomes VISIBLE at 238.
        if ((dirtyFlags & 0xfL) != 0) {
            // read viewModel.goods.getValue().empty || viewModel.loading.getValue().booleanValue()
            if (!viewModelEmptyView) {
                viewModelEmptyOrLoading = viewModelLoadingGetValue;
            }
            if(viewModelEmptyOrLoading) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }

            btnPayVisibility = ((viewModelEmptyOrLoading) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xfL) != 0) {
            this.btnPay.setVisibility(btnPayVisibility);
        }
        // The progress bar is touched only when loading or the view model may have changed.
        // safeUnbox turns a null loading value into false, which gives GONE.
        if ((dirtyFlags & 0xdL) != 0) {
            this.mboundView1.setVisibility(viewModelLoadingVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.goods
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.goods.getValue().empty is false
        flag 5 (0x20L): viewModel.goods.getValue().empty is true
        flag 6 (0x40L): goods empty or loading is false
        flag 7 (0x80L): goods empty or loading is true
        flag 8 (0x100L): viewModel.loading.getValue().booleanValue() is false
        flag 9 (0x200L): viewModel.loading.getValue().booleanValue() is true
    flag mapping end*/
}
