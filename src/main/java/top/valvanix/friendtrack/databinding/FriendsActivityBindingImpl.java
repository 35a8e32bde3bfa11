/*
 * Binds a FriendsViewModel to the friends list screen. The loading LiveData drives the progress
 * bar, and the charge LiveData (read through getLocationEnabled) picks the title, button and
 * empty-hint texts. Loading together with the friends list decides whether the empty-state views
 * show. setViewModel and invalidateAll mark dirty bits, and onFieldChange marks one bit per
 * LiveData that fires. executeBindings takes and clears those bits under the lock, then recomputes
 * only the outputs whose mask intersects them, re-registering each LiveData it reads into local
 * slots 0 to 2.
 */
package top.valvanix.friendtrack.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import galbedex.lib.entity.Friend;

import top.valvanix.friendtrack.R;
import top.valvanix.friendtrack.ui.friend.FriendsViewModel;

public class FriendsActivityBindingImpl extends FriendsActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only these three views carry ids. The other six bound views take slots 0 to 5, as the
        // constructor reads them back, so numbering here starts at 6.
        sViewsWithIds.put(R.id.titleView, 6);
        sViewsWithIds.put(R.id.ivBack, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ProgressBar mboundView2;
    @NonNull
    private final AppCompatTextView mboundView4;

    public FriendsActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the six bound views in 0 to 5 and the three id'd views in 6 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FriendsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields: slot 0 is loading, 1 is charge and 2 is items. These match the cases in
        // onFieldChange and the updateLiveDataRegistration calls.
        super(bindingComponent, root, 3
            , (com.github.zalrefen.textview.RoundButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Each view whose properties executeBindings sets has its mapping tag cleared here.
        this.btnAdd.setTag(null);
        this.ivEmpty.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // 0x10 lies inside every mask executeBindings tests, so the first pass computes and
        // applies all outputs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // 9 is the id setViewModel also passes to notifyPropertyChanged, so here it stands for
        // viewModel. Any other id leaves state unchanged and returns false.
        if (9 == variableId) {
            setViewModel((top.valvanix.friendtrack.ui.friend.FriendsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable top.valvanix.friendtrack.ui.friend.FriendsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 lies in all three masks (0x19, 0x1a, 0x1d). Swapping the model therefore
            // recomputes every output and re-registers the new model's LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for loading, 1 for
        // charge, 2 for items. Any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onViewModelLoadingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onViewModelChargeChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onViewModelItemsChanged((androidx.lifecycle.MutableLiveData<java.util.List<galbedex.lib.entity.Friend>>) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelLoadingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the value change a LiveData reports. Setting the bit and returning true
            // makes the base class schedule a rebind.
            case 0: {
                synchronized(this) {
                    // 0x1 is in masks 0x19 and 0x1d, so a loading change updates both the progress
                    // bar and the empty-state views.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onViewModelChargeChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCharge, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // 0x2 is only in mask 0x1a, so a charge change refreshes just the three texts.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onViewModelItemsChanged(androidx.lifecycle.MutableLiveData<java.util.List<galbedex.lib.entity.Friend>> ViewModelItems, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // 0x4 is only in mask 0x1d, so a list change recomputes the empty-view
                    // visibility and leaves the texts and progress bar alone.
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Because the bits are copied and zeroed under the lock, changes arriving during this pass
        // set fresh bits and request another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FriendsViewModel viewModel = this.viewModel;
        LiveData<Boolean> viewModelLoading = null;
        LiveData<Boolean> viewModelCharge = null;
        MutableLiveData<List<Friend>> viewModelItems = null;
        List<Friend> viewModelItemsGetValue = null;
        boolean viewModelLoadingGetValue = false;
        boolean viewModelChargeGetValue = false;
        boolean loadingOrItemsNull = false;
        boolean hideEmptyViews = false;
        int progressVisibility = 0;
        int emptyViewsVisibility = 0;
        String btnAddText = null;
        String titleText = null;
        String emptyText = null;

        // Bits above 0x10 are never stored in mDirtyFlags. They are set only in this local copy to
        // record which branches were taken, for example 0x20 for not loading and 0x80 for not
        // loading with a non-null list.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x1dL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Re-registers slot 0 against the current model's loading LiveData so its
                    // later changes reach onFieldChange.
                    updateLiveDataRegistration(0, viewModelLoading);

                    // safeUnbox turns a missing model or unset value into false, so the screen is
                    // treated as not loading.
                    viewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                if((dirtyFlags & 0x1dL) != 0) {
                    // 0x40 and 0x20 record the loading outcome. Only 0x20 (not loading) leads on
                    // to reading the friends list below.
                    if(viewModelLoadingGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelLoadingGetValue) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                    // read viewModel.loading.getValue() ? View.VISIBLE : View.GONE
                    progressVisibility = viewModelLoadingGetValue ? View.VISIBLE : View.GONE;
                }
            }

            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.charge
                        viewModelCharge = viewModel.getLocationEnabled();
                    }
                    // The LiveData returned by getLocationEnabled is tracked in slot 1, the charge
                    // slot.
                    updateLiveDataRegistration(1, viewModelCharge);

                    // A null model or unset value unboxes to false, which selects the second
                    // string of each pair below.
                    viewModelChargeGetValue = ViewDataBinding.safeUnbox(viewModelCharge != null ? viewModelCharge.getValue() : null);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelChargeGetValue) {
                            dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                    }
                }

                    // read viewModel.charge.getValue() ? "去定位" : "添加好友"
                    btnAddText = viewModelChargeGetValue ? "去定位" : "添加好友";
                    // read viewModel.charge.getValue() ? "我定位的人" : "我的好友"
                    titleText = viewModelChargeGetValue ? "我定位的人" : "我的好友";
                    // read viewModel.charge.getValue() ? "暂未定位任何人" : "暂无好友"
                    emptyText = viewModelChargeGetValue ? "暂未定位任何人" : "暂无好友";
            }
        }
        // Runs only when not loading. With loading true, the items LiveData is neither read nor
        // re-registered in this pass.
        if ((dirtyFlags & 0x20L) != 0) {

                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getFriends();
                }
                updateLiveDataRegistration(2, viewModelItems);

                if (viewModelItems != null) {
                    // read viewModel.items.getValue()
                    viewModelItemsGetValue = viewModelItems.getValue();
                }
                // A null list value is handled like loading: the empty-state views stay hidden
                // until a list exists.
                loadingOrItemsNull = viewModelItemsGetValue == null;
        }
        if ((dirtyFlags & 0x1dL) != 0) {

                // Example: loading true makes loadingOrItemsNull true and sets 0x100, so the
                // isEmpty check below is skipped.
                if (viewModelLoadingGetValue) {
                        loadingOrItemsNull = true;
                }
                if (loadingOrItemsNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
        }
        // Reached only when not loading and the list was non-null. hideEmptyViews is true when the
        // list has entries, and a null value on this re-read also yields true.
        if ((dirtyFlags & 0x80L) != 0) {

                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getFriends();
                }
                updateLiveDataRegistration(2, viewModelItems);

                if (viewModelItems != null) {
                    // read viewModel.items.getValue()
                    viewModelItemsGetValue = viewModelItems.getValue();
                }
                hideEmptyViews = !(viewModelItemsGetValue != null ? viewModelItemsGetValue.isEmpty() : false);
        }
        // Trace: loading false with an empty list gives loadingOrItemsNull false and
        // hideEmptyViews false, so the hint views become VISIBLE. Three friends, a null list or
        // loading true all end in GONE.
        if ((dirtyFlags & 0x1dL) != 0) {

                if (loadingOrItemsNull) {
                        hideEmptyViews = true;
                }
                if (hideEmptyViews) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
                // empty hint views only show for a loaded, empty list
                emptyViewsVisibility = hideEmptyViews ? View.GONE : View.VISIBLE;
        }
        // The add button, empty icon and empty text share one visibility, so the button appears
        // only with the empty hint.
        if ((dirtyFlags & 0x1dL) != 0) {
                this.btnAdd.setVisibility(emptyViewsVisibility);
                this.ivEmpty.setVisibility(emptyViewsVisibility);
                this.mboundView4.setVisibility(emptyViewsVisibility);
        }
        // Texts are refreshed only when charge, the model or a full invalidation has changed.
        if ((dirtyFlags & 0x1aL) != 0) {
                TextViewBindingAdapter.setText(this.btnAdd, btnAddText);
                TextViewBindingAdapter.setText(this.mboundView4, emptyText);
                TextViewBindingAdapter.setText(this.tvTitle, titleText);
        }
        // The progress bar depends only on loading, so its mask 0x19 leaves out the items bit.
        if ((dirtyFlags & 0x19L) != 0) {
                this.mboundView2.setVisibility(progressVisibility);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x10 before any
     * pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.charge
        flag 2 (0x4L): viewModel.items
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
