/*
 * Connects the bind-phone screen to its view model in both directions. Five LiveData values flow
 * into the views: phone, verification code, whether the code row is required, the countdown text
 * and whether submit is enabled. Text typed into the two edit fields flows back into the phone and
 * code LiveData. Each source owns one dirty bit, the model owns 0x20 and a full invalidation 0x40,
 * and executeBindings applies only the values whose mask meets the snapshot. Listeners and
 * watchers are attached in the 0x40 pass, and bind-button clicks reach onSubmit.
 */
package top.valvanix.friendtrack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import top.valvanix.friendtrack.R;

/**
 * Two-way binding of the phone and code fields, the code row shown when a code is required, the countdown text, and the bind button enabled by submitEnabled and calling onSubmit().
 */
public class BindPhoneActivityBindingImpl extends BindPhoneActivityBinding implements top.valvanix.friendtrack.generated.callback.ClickCallback.ClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the title bar views are looked up by id; slots 1 to 5 are bound views found by
        // their binding tags.
        sViewsWithIds.put(R.id.titleView, 6);
        sViewsWithIds.put(R.id.ivBack, 7);
        sViewsWithIds.put(R.id.tvTitle, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Created once in the constructor and set on the bind button in the first full pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener phoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires after etPhone's text changes, once its watcher is attached in the 0x40 pass, and
        // copies the text into viewModel.phone; with no view model or no phone LiveData the edit
        // is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.value
            //         is viewModel.phone.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // Reads the outer binding's current model on each change, so a model swapped in later
            // receives the text.
            top.valvanix.friendtrack.ui.login.BindPhoneViewModel viewModel = BindPhoneActivityBindingImpl.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = viewModel.getPhone();
                if (viewModelPhone != null) {
                    // When observed, setValue flags 0x1 through onFieldChange and the rebind
                    // writes the same text back to etPhone; the setText adapter leaves the field
                    // alone when the text is unchanged, so the round trip does not loop.
                    viewModelPhone.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same round trip as the phone listener, from etCode into viewModel.verifyCode and back
     * through flag 0x2.
     */
    private androidx.databinding.InverseBindingListener verifyCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.verifyCode.value
            //         is viewModel.verifyCode.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCode);
            top.valvanix.friendtrack.ui.login.BindPhoneViewModel viewModel = BindPhoneActivityBindingImpl.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVerifyCode = viewModel.getVerifyCode();
                if (viewModelVerifyCode != null) {
                    viewModelVerifyCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public BindPhoneActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0, the five bound views at 1 to 5, and the three title bar ids
        // at 6 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BindPhoneActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields, one per LiveData slot 0 to 4, numbered as in onFieldChange and
        // executeBindings.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.etPhone.setTag(null);
        this.etCode.setTag(null);
        // mboundView2 is the verification code row whose visibility follows verifyCodeRequired.
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.tvDownCount.setTag(null);
        this.btnBind.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new top.valvanix.friendtrack.generated.callback.ClickCallback(this, 1);
        // invalidateAll comes last so the click callback already exists when the 0x40 pass sets it
        // on the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone still triggers every read, because each value mask from 0x61 to 0x70
                // includes it, and it also gates the listener setup.
                mDirtyFlags = 0x40L;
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
        // Accepts only the view model id, the same id notifyPropertyChanged reports in
        // setViewModel.
        if (9 == variableId) {
            setViewModel((top.valvanix.friendtrack.ui.login.BindPhoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is stored before the flag is set and the rebind requested, so the next pass reads
     * the new one.
     */
    public void setViewModel(@Nullable top.valvanix.friendtrack.ui.login.BindPhoneViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x20 is also in every value mask, so a new model re-reads and re-registers all five
            // LiveData.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; each slot sets its own
        // bit, so only the views tied to that LiveData refresh.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelVerifyCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelVerifyCodeRequired((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelCodeButtonText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSubmitEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x1 for the phone LiveData and returns true so the base class schedules a rebind;
     * the four handlers below do the same for bits 0x2 through 0x10.
     */
    private boolean onChangeViewModelPhone(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVerifyCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVerifyCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVerifyCodeRequired(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVerifyCodeRequired, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCodeButtonText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCodeButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubmitEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSubmitEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshotting and clearing under the lock means a change arriving during this pass
            // sets fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
        java.lang.String viewModelPhoneGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVerifyCode = null;
        java.lang.String viewModelVerifyCodeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelVerifyCodeRequired = null;
        java.lang.Boolean viewModelVerifyCodeRequiredGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCodeButtonText = null;
        java.lang.String viewModelCodeButtonTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSubmitEnabled = null;
        java.lang.Boolean viewModelSubmitEnabledGetValue = null;
        top.valvanix.friendtrack.ui.login.BindPhoneViewModel viewModel = this.viewModel;

        // 0x7f is the union of all seven flags, and each inner mask pairs one LiveData bit with
        // 0x60. For example, a phone change alone gives dirtyFlags 0x1, so only the 0x61 block
        // runs and only etPhone is rewritten, while a new model gives 0x20 and every block runs.
        if ((dirtyFlags & 0x7fL) != 0) {

                if ((dirtyFlags & 0x61L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.phone
                            viewModelPhone = viewModel.getPhone();
                        }
                        // Re-registers slot 0 on the current phone LiveData; a null model or
                        // getter clears the slot, and the value then stays null when passed to
                        // setText below.
                        updateLiveDataRegistration(0, viewModelPhone);

                        if (viewModelPhone != null) {
                            // read viewModel.phone.getValue()
                            viewModelPhoneGetValue = viewModelPhone.getValue();
                        }
                }

                if ((dirtyFlags & 0x62L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.verifyCode
                            viewModelVerifyCode = viewModel.getVerifyCode();
                        }
                        updateLiveDataRegistration(1, viewModelVerifyCode);

                        if (viewModelVerifyCode != null) {
                            // read viewModel.verifyCode.getValue()
                            viewModelVerifyCodeGetValue = viewModelVerifyCode.getValue();
                        }
                }

                if ((dirtyFlags & 0x64L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.verifyCodeRequired
                            viewModelVerifyCodeRequired = viewModel.getVerifyCodeRequired();
                        }
                        updateLiveDataRegistration(2, viewModelVerifyCodeRequired);

                        if (viewModelVerifyCodeRequired != null) {
                            // read viewModel.verifyCodeRequired.getValue()
                            viewModelVerifyCodeRequiredGetValue = viewModelVerifyCodeRequired.getValue();
                        }
                }

                // codeButtonText is shown in tvDownCount in the batch below.
                if ((dirtyFlags & 0x68L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.codeButtonText
                            viewModelCodeButtonText = viewModel.getCodeButtonText();
                        }
                        updateLiveDataRegistration(3, viewModelCodeButtonText);

                        if (viewModelCodeButtonText != null) {
                            // read viewModel.codeButtonText.getValue()
                            viewModelCodeButtonTextGetValue = viewModelCodeButtonText.getValue();
                        }
                }

                if ((dirtyFlags & 0x70L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.submitEnabled
                            viewModelSubmitEnabled = viewModel.getSubmitEnabled();
                        }
                        updateLiveDataRegistration(4, viewModelSubmitEnabled);

                        if (viewModelSubmitEnabled != null) {
                            // read viewModel.submitEnabled.getValue()
                            viewModelSubmitEnabledGetValue = viewModelSubmitEnabled.getValue();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x61L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneGetValue);
        }
        // Each block below repeats the mask that guarded its read above, so a view is only written
        // when its own value was re-read.
        if ((dirtyFlags & 0x62L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCode, viewModelVerifyCodeGetValue);
        }
        // safeUnbox turns a null Boolean into false, so the code row stays GONE until
        // verifyCodeRequired holds true.
        if ((dirtyFlags & 0x64L) != 0) {
            // api target 1

            this.mboundView2.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelVerifyCodeRequiredGetValue) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDownCount, viewModelCodeButtonTextGetValue);
        }
        // Same null-to-false rule: the bind button stays disabled while submitEnabled is null or
        // false.
        if ((dirtyFlags & 0x70L) != 0) {
            // api target 1

            this.btnBind.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox(viewModelSubmitEnabledGetValue));
        }
        // Runs only on a full invalidation, so the listeners and watchers are not attached again
        // on every value change.
        if ((dirtyFlags & 0x40L) != 0) {

            this.btnBind.setOnClickListener(mCallback1);
            // The watchers are attached after the text was set above in the same pass, so the
            // initial setText does not echo back into the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, verifyCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneandroidTextAttrChanged);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The model is read at click time, and the source id passed by the callback is not used;
        // with no model set the click does nothing.
        top.valvanix.friendtrack.ui.login.BindPhoneViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onSubmit();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.phone
        flag 1 (0x2L): viewModel.verifyCode
        flag 2 (0x4L): viewModel.verifyCodeRequired
        flag 3 (0x8L): viewModel.codeButtonText
        flag 4 (0x10L): viewModel.submitEnabled
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
