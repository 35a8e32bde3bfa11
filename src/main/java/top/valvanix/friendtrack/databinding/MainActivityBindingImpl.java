/*
 * Concrete binding for main_activity that turns three Boolean LiveData values of MainViewModel
 * into view visibility and one label text. Each change source owns a bit in mDirtyFlags: 0x1, 0x2
 * and 0x4 for the LiveData read from getSettingThird, getSettingFirst and getSettingSecond, 0x8
 * for a new view model and 0x10 for invalidateAll. setViewModel, onFieldChange and invalidateAll
 * only set bits and request a rebind. executeBindings later takes and clears the bits under the
 * object's lock, re-reads only the values whose mask matches, re-registers their observers and
 * writes the results to the views.
 */
package top.valvanix.friendtrack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import top.valvanix.friendtrack.R;

public class MainActivityBindingImpl extends MainActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 to 27 are the views found by id. Slots 0 to 5 are left out: the root, the two
        // map containers, layoutNoPermission, mboundView4 and tvWarn. These carry binding
        // expressions and are located through their layout tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvNumber, 6);
        sViewsWithIds.put(R.id.iv_more_setting, 7);
        sViewsWithIds.put(R.id.ll_share, 8);
        sViewsWithIds.put(R.id.iv_share, 9);
        sViewsWithIds.put(R.id.iv_share_wx, 10);
        sViewsWithIds.put(R.id.iv_share_qq, 11);
        sViewsWithIds.put(R.id.tvReqPermission, 12);
        sViewsWithIds.put(R.id.ivLocation, 13);
        sViewsWithIds.put(R.id.iv_location_his, 14);
        sViewsWithIds.put(R.id.ivAlarm, 15);
        sViewsWithIds.put(R.id.bottombar, 16);
        sViewsWithIds.put(R.id.bottomContent, 17);
        sViewsWithIds.put(R.id.rl_notice, 18);
        sViewsWithIds.put(R.id.rl_recording, 19);
        sViewsWithIds.put(R.id.rl_add_friend, 20);
        sViewsWithIds.put(R.id.tv_add_friend_prompt, 21);
        sViewsWithIds.put(R.id.iv_bottom_pull, 22);
        sViewsWithIds.put(R.id.bottomMore, 23);
        sViewsWithIds.put(R.id.layoutMore, 24);
        sViewsWithIds.put(R.id.itemAntiLossCode, 25);
        sViewsWithIds.put(R.id.itemSelfDiscipline, 26);
        sViewsWithIds.put(R.id.itemHealth, 27);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The label whose text is bound. It has no public field, so it is reached only through slot 4.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;

    public MainActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots: the root at 0, five tagged views at 1 to 5 and 22 id'd views at 6 to 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private MainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 gives one observer slot per LiveData: slot 0 for getSettingThird, 1 for
        // getSettingFirst and 2 for getSettingSecond, matching the ids used in
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (com.amap.api.maps.TextureMapView) bindings[2]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[23]
            , (top.valvanix.friendtrack.ui.view.BottomBar) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Only the views located through their layout tags have those tags cleared here; the id'd
        // views keep theirs.
        this.aMapView.setTag(null);
        this.layoutNoPermission.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tencentMapView.setTag(null);
        this.tvWarn.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x10, which lies inside all three masks, so the first executeBindings
        // reads every LiveData and registers every observer. The all-ones value from the field
        // initializer is replaced here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 alone already matches every mask used by
                // executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after any change
            // until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted, and its value must be a MainViewModel or null or the
        // cast throws. Any other id returns false with nothing changed.
        if (9 == variableId) {
            setViewModel((top.valvanix.friendtrack.ui.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable top.valvanix.friendtrack.ui.main.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of all three masks, so a new model, including null, makes the next
            // pass re-read and re-register all three LiveData.
            mDirtyFlags |= 0x8L;
        }
        // Uses the same id 9 that setVariable accepts, so listeners on the bindable property hear
        // of the new model.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called by the base class when an observed LiveData changes; returning true lets it
        // schedule a rebind, and an unknown localFieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasLocationPermission((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCharge((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSupportTencentMap((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasLocationPermission(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasLocationPermission, int fieldId) {
        // Only fieldId 0 counts as a change; any other id leaves the flags alone and returns
        // false, as in the two handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 falls only in the 0x19 mask, so this change refreshes
                    // layoutNoPermission alone.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCharge(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCharge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 falls only in the 0x1a mask, so only the label text and tvWarn are
                    // refreshed.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSupportTencentMap(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSupportTencentMap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 falls only in the 0x1c mask, so only the two map containers are
                    // refreshed.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean viewModelGetSettingSecondValue = false;
        boolean viewModelGetSettingFirstValue = false;
        // The model is read once into a local, so all three blocks below use the same instance
        // even if setViewModel runs meanwhile.
        top.valvanix.friendtrack.ui.main.MainViewModel viewModel = mViewModel;
        boolean viewModelGetSettingThirdValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelGetSettingSecond = null;
        java.lang.String viewModelGetSettingFirstViewModelChargeBoolValueTrueJavaLangStringMyDingweiDeRenViewModelChargeBoolValue411MyHaoYou = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelGetSettingFirst = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelGetSettingThird = null;
        int viewModelGetSettingFirstViewModelChargeBoolValueViewGONEViewVISIBLE = 0;
        int viewModelGetSettingSecondValueViewVISIBLEViewGONEViewGONE = 0;
        int viewModelGetSettingThirdValueViewModelHasLocationPermissionBoolValueViewGONEViewVISIBLE = 0;
        int viewModelGetSettingSecondValueViewVISIBLEViewGONE = 0;

        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while the views are
            // being updated sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1f is the union of every source bit, so nothing below runs when no flag is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x1 | 0x8 | 0x10: the third setting's LiveData changed, the model was
            // replaced, or everything was invalidated.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSettingThird()
                        viewModelGetSettingThird = viewModel.getSettingThird();
                    }
                    // Points observer slot 0 at the current LiveData, replacing any earlier one;
                    // passing null when the model is null drops the observation.
                    updateLiveDataRegistration(0, viewModelGetSettingThird);


                    // safeUnbox turns a null Boolean into false, so an unset value counts as
                    // false.
                    if (viewModelGetSettingThird != null) {
                        // read viewModel.getSettingThird().getValue()
                        viewModelGetSettingThirdValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetSettingThird.getValue());
                    }

                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelGetSettingThirdValue) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }
                    // read ViewModel.getSettingThird().getValue() ? View.GONE : View.VISIBLE
                    viewModelGetSettingThirdValueViewModelHasLocationPermissionBoolValueViewGONEViewVISIBLE = ((viewModelGetSettingThirdValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            // 0x1a is 0x2 | 0x8 | 0x10, the triggers for the label and tvWarn.
            if ((dirtyFlags & 0x1aL) != 0) {

                if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSettingFirst()
                        viewModelGetSettingFirst = viewModel.getSettingFirst();
                    }
                    updateLiveDataRegistration(1, viewModelGetSettingFirst);


                    // Example: a true value gives the first label text and tvWarn GONE; a false or
                    // null value gives the second label text and tvWarn VISIBLE.
                    if (viewModelGetSettingFirst != null) {
                        // read viewModel.getSettingFirst().getValue()
                        viewModelGetSettingFirstValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetSettingFirst.getValue());
                    }

                    // read ViewModel.getSettingFirst().getValue() ? "我定位的人" : "我的好友"
                    viewModelGetSettingFirstViewModelChargeBoolValueTrueJavaLangStringMyDingweiDeRenViewModelChargeBoolValue411MyHaoYou = ((viewModelGetSettingFirstValue) ? ("我定位的人") : ("我的好友"));
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelGetSettingFirstValue) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                    }
                }
                    // read ViewModel.getSettingFirst().getValue() ? View.GONE : View.VISIBLE
                    viewModelGetSettingFirstViewModelChargeBoolValueViewGONEViewVISIBLE = ((viewModelGetSettingFirstValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
            }

            // 0x1c is 0x4 | 0x8 | 0x10, the triggers for the two map containers.
            if ((dirtyFlags & 0x1cL) != 0) {

                if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSettingSecond()
                        viewModelGetSettingSecond = viewModel.getSettingSecond();
                    }
                    updateLiveDataRegistration(2, viewModelGetSettingSecond);


                    if (viewModelGetSettingSecond != null) {
                        // read viewModel.getSettingSecond().getValue()
                        viewModelGetSettingSecondValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetSettingSecond.getValue());
                    }

                if((dirtyFlags & 0x1cL) != 0) {
                    // Exactly one map container is visible. True shows tencentMapView and hides
                    // aMapView; false, the default, does the opposite.
                    if(viewModelGetSettingSecondValue) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                    }
                }
                    // read ViewModel.getSettingSecond().getValue() ? View.VISIBLE : View.GONE
                    viewModelGetSettingSecondValueViewVISIBLEViewGONE = ((viewModelGetSettingSecondValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read ViewModel.getSettingSecond().getValue() ? View.GONE : View.VISIBLE
                    viewModelGetSettingSecondValueViewVISIBLEViewGONEViewGONE = ((viewModelGetSettingSecondValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
            }
        }

        // Views are written only when their mask matched, using the values computed above; a model
        // replaced with null yields VISIBLE for layoutNoPermission.
        if ((dirtyFlags & 0x19L) != 0) {

            this.layoutNoPermission.setVisibility(viewModelGetSettingThirdValueViewModelHasLocationPermissionBoolValueViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The adapter skips setting text that equals what the view already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelGetSettingFirstViewModelChargeBoolValueTrueJavaLangStringMyDingweiDeRenViewModelChargeBoolValue411MyHaoYou);
            this.tvWarn.setVisibility(viewModelGetSettingFirstViewModelChargeBoolValueViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Both visibilities are set in the same pass from one snapshot of the value.
            this.aMapView.setVisibility(viewModelGetSettingSecondValueViewVISIBLEViewGONEViewGONE);
            this.tencentMapView.setVisibility(viewModelGetSettingSecondValueViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
