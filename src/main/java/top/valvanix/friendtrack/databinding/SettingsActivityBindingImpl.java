/*
 * Keeps four text views of the settings layout in step with four String LiveData values of a
 * SettingsViewModel, and hands the layout's other views to the parent constructor. Changes are
 * tracked as bits in mDirtyFlags. setViewModel, invalidateAll and the LiveData callbacks routed
 * through onFieldChange only set bits and request a rebind. executeBindings later snapshots and
 * clears the bits, re-reads only the values whose bits are set, re-registers their observers and
 * writes their text. Every read and write of mDirtyFlags happens under the instance lock, so a
 * change that arrives during a pass is kept for the next one.
 */
package top.valvanix.friendtrack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import top.valvanix.friendtrack.R;

/**
 * Binds the version, ICP record, nickname hint and masked phone texts of the settings screen to its view model.
 */
public class SettingsActivityBindingImpl extends SettingsActivityBinding {

    /**
     * Null because the layout has no included sub-layouts, so mapBindings has nothing extra to
     * resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its slot in the bindings array. Slots 5 to 14 hold views that
        // have ids but no expressions, and slots 0 to 4 are left for the root and the four bound
        // text views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 5);
        sViewsWithIds.put(R.id.ivBack, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.layoutAccount, 8);
        sViewsWithIds.put(R.id.ivHead, 9);
        sViewsWithIds.put(R.id.tvMyAuth, 10);
        sViewsWithIds.put(R.id.tvPolicy, 11);
        sViewsWithIds.put(R.id.tvAgreement, 12);
        sViewsWithIds.put(R.id.tvContact, 13);
        sViewsWithIds.put(R.id.btnLogout, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 to mboundView4 receive, in that order, the version, ICP record, hint and notice
     * texts in executeBindings.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;

    public SettingsActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 given to mapBindings is the array size: one more than the highest slot, 14, in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SettingsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData observer slots, matching ids 0 to 3 in
        // updateLiveDataRegistration and onFieldChange. The casts must follow the parent
        // constructor's parameter order, not slot order.
        super(bindingComponent, root, 4
            , (com.github.zalrefen.textview.RoundButton) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.github.zalrefen.RoundImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked this view for mapping; each bound text view below gets the
        // same treatment.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root view. invalidateAll then schedules the first full pass
        // and replaces the all-ones starting value of mDirtyFlags with 0x20.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x20 is set, but it lies inside every mask executeBindings tests (0x31,
                // 0x32, 0x34, 0x38), so the next pass re-reads and rewrites all four texts. For
                // example, 0x20 & 0x31 = 0x20, which is non-zero.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a LiveData change, a new view model or invalidateAll,
            // counts as pending work until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is known here, and any other id leaves the binding unchanged and
        // returns false. Passing an object that is not a SettingsViewModel for id 9 throws
        // ClassCastException from the cast.
        if (9 == variableId) {
            setViewModel((top.valvanix.friendtrack.ui.settings.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable top.valvanix.friendtrack.ui.settings.SettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of all four masks, so replacing the view model, even with null,
            // makes the next pass fetch every LiveData from the new model and move the observers
            // onto them.
            mDirtyFlags |= 0x10L;
        }
        // Listeners on this binding hear of the change to property 9 before the rebind is
        // requested.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is version, 1 is ICP
        // record, 2 is hint and 3 is notice. An unknown slot is reported as no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVersion((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIcpRecord((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelHint((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelNotice((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVersion(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVersion, int fieldId) {
        // Only fieldId 0 counts as a value change. It sets bit 0x1, which only mask 0x31 tests, so
        // just the version text is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIcpRecord(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelIcpRecord, int fieldId) {
        // Same pattern for the ICP record, using bit 0x2, which only mask 0x32 tests.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHint(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelHint, int fieldId) {
        // Bit 0x4 reaches only mask 0x34, so a hint change leaves the other three texts untouched.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotice(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNotice, int fieldId) {
        // Bit 0x8 reaches only mask 0x38, the notice text.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a change arriving while this
            // pass runs sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts null, so a missing view model or missing LiveData clears that
        // observer slot and sets the text view to null.
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVersion = null;
        java.lang.String viewModelVersionGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelIcpRecord = null;
        java.lang.String viewModelIcpRecordGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelHint = null;
        java.lang.String viewModelHintGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNotice = null;
        java.lang.String viewModelNoticeGetValue = null;
        // mViewModel is read once, so the whole pass uses the same model even if setViewModel runs
        // meanwhile.
        top.valvanix.friendtrack.ui.settings.SettingsViewModel viewModel = mViewModel;

        // 0x3f covers all six flag bits; when none is set the pass writes nothing.
        if ((dirtyFlags & 0x3fL) != 0) {

                // Mask 0x31 is the version bit plus the view-model and invalidate-all bits. With
                // dirty flags 0x4 (hint only), 0x4 & 0x31 = 0 and this block is skipped.
                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.version
                            viewModelVersion = viewModel.getVersion();
                        }
                        // Registration runs even with a null LiveData, which drops any earlier
                        // observer in slot 0 so a replaced model stops driving this text.
                        updateLiveDataRegistration(0, viewModelVersion);

                        if (viewModelVersion != null) {
                            // read viewModel.version.getValue()
                            viewModelVersionGetValue = viewModelVersion.getValue();
                        }
                }

                // Mask 0x32 is the ICP record bit plus 0x10 and 0x20; with flags 0x10, 0x10 & 0x32
                // = 0x10 and the record is fetched from the new model.
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.icpRecord
                            viewModelIcpRecord = viewModel.getIcpRecord();
                        }
                        // Observer slot 1 must match case 1 in onFieldChange, or record changes
                        // would set the wrong bit.
                        updateLiveDataRegistration(1, viewModelIcpRecord);

                        if (viewModelIcpRecord != null) {
                            // read viewModel.icpRecord.getValue()
                            viewModelIcpRecordGetValue = viewModelIcpRecord.getValue();
                        }
                }

                // Mask 0x34 selects the hint bit plus the view-model and invalidate-all bits.
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.hint
                            viewModelHint = viewModel.getHint();
                        }
                        // Slot 2 pairs with case 2 in onFieldChange.
                        updateLiveDataRegistration(2, viewModelHint);

                        if (viewModelHint != null) {
                            // read viewModel.hint.getValue()
                            viewModelHintGetValue = viewModelHint.getValue();
                        }
                }

                // Mask 0x38 selects the notice bit plus the view-model and invalidate-all bits.
                if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.notice
                            viewModelNotice = viewModel.getNotice();
                        }
                        // Slot 3 pairs with case 3 in onFieldChange.
                        updateLiveDataRegistration(3, viewModelNotice);

                        if (viewModelNotice != null) {
                            // read viewModel.notice.getValue()
                            viewModelNoticeGetValue = viewModelNotice.getValue();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelVersionGetValue);
        }
        // All writes come after all reads, and each text view is set only when its own mask
        // matched; with flags 0x2, only mboundView2 changes.
        if ((dirtyFlags & 0x32L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelIcpRecordGetValue);
        }
        // The hint text lands in mboundView3, null if the model or its LiveData is missing.
        if ((dirtyFlags & 0x34L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelHintGetValue);
        }
        // The notice text lands in mboundView4 under the same null rule.
        if ((dirtyFlags & 0x38L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelNoticeGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.version
        flag 1 (0x2L): viewModel.icpRecord
        flag 2 (0x4L): viewModel.hint
        flag 3 (0x8L): viewModel.notice
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
