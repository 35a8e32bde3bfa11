/*
 * Two-way binds the height and weight edit fields of the health screen to two
 * MutableLiveData<String> held by HealthViewModel. In one direction, executeBindings registers
 * this binding as an observer of each LiveData, in local-field slots 0 and 1, and writes their
 * values into etHeight and etWeight. In the other, the text watchers installed on the first pass
 * call the two inverse listeners, which push the typed text into the same LiveData. The bits in
 * mDirtyFlags link the two: a LiveData change reaches onFieldChange and sets its own bit, and the
 * next pass then rewrites only the matching field.
 */
package top.valvanix.friendtrack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import top.valvanix.friendtrack.R;

public class HealthActivityBindingImpl extends HealthActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 8 are found by resource id; slots 0 to 2 hold the root and the two edit
        // fields.
        sViewsWithIds.put(R.id.titleView, 3);
        sViewsWithIds.put(R.id.ivBack, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.itemType, 6);
        sViewsWithIds.put(R.id.tvType, 7);
        sViewsWithIds.put(R.id.btnOk, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText etHeight;
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText etWeight;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etHeightandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.getHeight()
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etHeight);
            // localize variables for thread safety
            // viewModel.getHeight()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelHeight = null;
            // viewModel != null
            boolean viewModelNotNull = false;
            // viewModel.getHeight() != null
            boolean viewModelHeightNotNull = false;
            // viewModel
            top.valvanix.friendtrack.ui.health.HealthViewModel viewModel = mViewModel;



            viewModelNotNull = (viewModel) != (null);
            // With no view model, or with a null LiveData, the typed text is dropped; nothing is
            // stored until setViewModel supplies a view model.
            if (viewModelNotNull) {




                viewModelHeight = viewModel.getHeight();

                viewModelHeightNotNull = (viewModelHeight) != (null);
                if (viewModelHeightNotNull) {




                    // setValue makes the LiveData notify its observers, this binding among them,
                    // so the text flows back through executeBindings. The text adapter leaves an
                    // equal string untouched, so typing does not loop.
                    viewModelHeight.setValue(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * This mirrors the height listener: it reads etWeight and writes into viewModel.getWeight()
     * under the same null checks.
     */
    private androidx.databinding.InverseBindingListener etWeightandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.getWeight()
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etWeight);
            // localize variables for thread safety
            // viewModel.getWeight()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelWeight = null;
            // viewModel.getWeight() != null
            boolean viewModelWeightNotNull = false;
            // viewModel != null
            boolean viewModelNotNull = false;
            // viewModel
            top.valvanix.friendtrack.ui.health.HealthViewModel viewModel = mViewModel;



            viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {




                viewModelWeight = viewModel.getWeight();

                viewModelWeightNotNull = (viewModelWeight) != (null);
                if (viewModelWeightNotNull) {




                    viewModelWeight.setValue(((java.lang.String) (text)));
                }
            }
        }
    };

    public HealthActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 9 slots: the root in slot 0, the two edit fields in slots 1 and
        // 2, and the id-mapped views in slots 3 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HealthActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: slot 0 observes the height LiveData and slot 1 observes the weight
        // LiveData.
        super(bindingComponent, root, 2
            , (com.github.zalrefen.textview.RoundButton) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.etHeight = (androidx.appcompat.widget.AppCompatEditText) bindings[1];
        this.etHeight.setTag(null);
        this.etWeight = (androidx.appcompat.widget.AppCompatEditText) bindings[2];
        this.etWeight.setTag(null);
        setRootTag(root);
        // The object starts with bit 0x8, so the first pass both fills the fields and installs the
        // text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone matches the 0xd, 0xe and 0x8 masks, so a full invalidate rereads both
                // values and reinstalls the watchers.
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
        // 9 is the same id that setViewModel passes to notifyPropertyChanged; any other id returns
        // false.
        if (9 == variableId) {
            setViewModel((top.valvanix.friendtrack.ui.health.HealthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable top.valvanix.friendtrack.ui.health.HealthViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both 0xd and 0xe. A new view model therefore makes the next pass fetch
            // both LiveData again, move the observers onto them and refresh both fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the indices given to updateLiveDataRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHeight((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelWeight((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHeight(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelHeight, int fieldId) {
        // Only fieldId 0 marks the field dirty. Returning true tells the base class to schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWeight(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelWeight, int fieldId) {
        // Setting 0x2 makes only the 0xe branch run, so etHeight is not touched.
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
        long dirtyFlags = 0;
        // The bits are snapshot and cleared under the lock, so a LiveData change arriving during
        // this pass is kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelHeightGetValue = null;
        top.valvanix.friendtrack.ui.health.HealthViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelHeight = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelWeight = null;
        java.lang.String viewModelWeightGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is height 0x1 plus view model 0x4 plus full refresh 0x8. Example: a weight
            // change leaves only 0x2, which misses 0xd, so the height is neither read again nor
            // set again.
            if ((dirtyFlags & 0xdL) != 0) {
                    // read viewModel.height
                    viewModelHeight = null;
                    if (viewModel != null) {
                        // read viewModel.getHeight()
                        viewModelHeight = viewModel.getHeight();
                    }
                    // This moves the observer in slot 0 onto the current LiveData, or drops it
                    // when that is null. It runs even when the view model is null, so an old
                    // LiveData stops being observed.
                    updateLiveDataRegistration(0, viewModelHeight);


                // A null LiveData leaves the value null, and the field receives null text.
                if (viewModelHeight != null) {
                    // read viewModel.getHeight().getValue()
                    viewModelHeightGetValue = viewModelHeight.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    // read viewModel.weight
                    viewModelWeight = null;
                    if (viewModel != null) {
                        // read viewModel.getWeight()
                        viewModelWeight = viewModel.getWeight();
                    }
                    // This does the same for slot 1. The result is that only the weight LiveData
                    // of the current view model is observed.
                    updateLiveDataRegistration(1, viewModelWeight);


                if (viewModelWeight != null) {
                    // read viewModel.getWeight().getValue()
                    viewModelWeightGetValue = viewModelWeight.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etHeight, viewModelHeightGetValue);
        }
        // Text watchers are installed only on a full refresh. The null before, on and after
        // callbacks leave only the inverse listener, which fires on each text change.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etHeight, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etHeightandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etWeight, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etWeightandroidTextAttrChanged);
        }
        // This runs for a weight change, a new view model or a full refresh.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etWeight, viewModelWeightGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.height
        flag 1 (0x2L): viewModel.weight
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
