/*
 * Binds a MineViewModel to a settings layout: it shows the nickname, username and VIP expiry text,
 * and shows or hides the VIP label, refund view and update-info view. setViewModel and the five
 * LiveData observers do not touch views; they only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes a snapshot of the bits, re-reads only the affected LiveData from the
 * view model, re-registers observers on them and writes only the matching views. Bits 0x1 to 0x10
 * stand for the five LiveData slots, 0x20 for a new view model and 0x40 for a full invalidation,
 * so each mask in executeBindings is one slot bit plus 0x60.
 */
package top.valvanix.friendtrack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import top.valvanix.friendtrack.R;
import top.valvanix.friendtrack.ui.settings.MineViewModel;

public class MineActivityBindingImpl extends MineActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids go to the fixed slots 7 to 12, which leaves slots 0 to 6 for the root and
        // the other views that carry binding expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 7);
        sViewsWithIds.put(R.id.ivBack, 8);
        sViewsWithIds.put(R.id.tvTitle, 9);
        sViewsWithIds.put(R.id.labelNickname, 10);
        sViewsWithIds.put(R.id.labelUsername, 11);
        sViewsWithIds.put(R.id.tvCancelAccount, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;

    public MineActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the total slot count: the root at 0, six bound views at 1 to 6 and six id-only
        // views at 7 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MineActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData observer slots, ids 0 to 4, that updateLiveDataRegistration
        // uses in executeBindings; each view argument is picked out of the slot array by its
        // index.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Each bound view's slot tag is cleared once that view has been read into a field.
        this.labelVip.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvRefund.setTag(null);
        this.tvUpdateInfo.setTag(null);
        setRootTag(root);
        // Starts with a full pass pending, which replaces the all-ones start value of mDirtyFlags
        // with 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask in executeBindings, so the next pass re-reads all
                // five LiveData values and rewrites every bound view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until an executeBindings pass has cleared the flags, and true
            // again as soon as any change sets a bit.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted, the same id that setViewModel reports. Any other id is
        // ignored and the method returns false.
        if (9 == variableId) {
            setViewModel((top.valvanix.friendtrack.ui.settings.MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable top.valvanix.friendtrack.ui.settings.MineViewModel ViewModel) {
        // Storing the model only marks bit 0x20. The LiveData are read and observed afresh in
        // executeBindings, which also moves the observers off the old model's LiveData. A null
        // model leaves every text null and hides the refund and update-info views.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateLiveDataRegistration slots in executeBindings: 0
        // vipExpiresText, 1 socialLogin, 2 username, 3 refundable, 4 nickname.
        switch (localFieldId) {
            case 0 :
                return onVipDescChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onShowRefreshInfoChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onUsernameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onCanRefundChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onNicknameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onVipDescChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVipDesc, int fieldId) {
        // fieldId 0 means the LiveData value as a whole changed. Only then is the slot bit set and
        // true returned, which tells the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowRefreshInfoChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowRefreshInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is the socialLogin slot, which the 0x62 block in executeBindings
                    // reads.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onUsernameChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUsername, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onCanRefundChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCanRefund, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 is the refundable slot, which the 0x68 block reads.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onNicknameChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNickname, int fieldId) {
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
            // Taking and clearing the flags under one lock means a change that arrives during the
            // pass sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelVipExpiresTextValue = null;
        int viewModelVipExpiresTextIsEmptyViewGONEViewVISIBLE = 0;
        int viewModelSocialLoginViewVISIBLEViewGONE = 0;
        java.lang.String viewModelUsernameValue = null;
        int viewModelRefundableViewVISIBLEViewGONE = 0;
        java.lang.String viewModelNicknameValue = null;

        MineViewModel viewModel = mViewModel;

        // 0x7f covers every slot bit and control bit. With none set, no LiveData is read, and the
        // view writes below are skipped too because their masks are subsets of it.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {
                    LiveData<java.lang.String> ViewModelVipExpiresText = null;
                    if (viewModel != null) {
                        // read ViewModel.vipExpiresText
                        ViewModelVipExpiresText = viewModel.getVipExpiresText();
                    }
                    // Re-registering on each pass moves the slot-0 observer to whatever LiveData
                    // the current model returns, or removes it when that is null.
                    updateLiveDataRegistration(0, ViewModelVipExpiresText);

                    if (ViewModelVipExpiresText != null) {
                        viewModelVipExpiresTextValue = ViewModelVipExpiresText.getValue();
                    }
                    // A null value counts as not empty. Example: "" gives isEmpty true, so
                    // labelVip becomes GONE. A null value gives VISIBLE, and mboundView5 gets null
                    // text.
                    boolean viewModelVipExpiresTextIsEmpty = false;
                    if (viewModelVipExpiresTextValue != null) {
                        // read ViewModel.vipExpiresText.isEmpty()
                        viewModelVipExpiresTextIsEmpty = viewModelVipExpiresTextValue.isEmpty();
                    }
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelVipExpiresTextIsEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                viewModelVipExpiresTextIsEmptyViewGONEViewVISIBLE = ((viewModelVipExpiresTextIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            if ((dirtyFlags & 0x62L) != 0) {
                    LiveData<java.lang.Boolean> ViewModelSocialLogin = null;
                    if (viewModel != null) {
                        // read ViewModel.socialLogin
                        ViewModelSocialLogin = viewModel.getSocialLogin();
                    }
                    updateLiveDataRegistration(1, ViewModelSocialLogin);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.socialLogin)
                    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSocialLogin = ViewDataBinding.safeUnbox(ViewModelSocialLogin != null ? ViewModelSocialLogin.getValue() : null);
                if((dirtyFlags & 0x62L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelSocialLogin) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                viewModelSocialLoginViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelSocialLogin) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x64L) != 0) {
                    LiveData<java.lang.String> ViewModelUsername = null;
                    if (viewModel != null) {
                        // read ViewModel.username
                        ViewModelUsername = viewModel.getUsername();
                    }
                    // Username and nickname go to setText exactly as read, so a null value is
                    // passed on as null text.
                    updateLiveDataRegistration(2, ViewModelUsername);

                    if (ViewModelUsername != null) {
                        viewModelUsernameValue = ViewModelUsername.getValue();
                    }
            }

            if ((dirtyFlags & 0x68L) != 0) {
                    LiveData<java.lang.Boolean> ViewModelRefundable = null;
                    if (viewModel != null) {
                        // read ViewModel.refundable
                        ViewModelRefundable = viewModel.getRefundable();
                    }
                    updateLiveDataRegistration(3, ViewModelRefundable);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.refundable)
                    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelRefundable = ViewDataBinding.safeUnbox(ViewModelRefundable != null ? ViewModelRefundable.getValue() : null);
                if((dirtyFlags & 0x68L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelRefundable) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // Example: refundable holding true makes tvRefund VISIBLE; false or null makes it
                // GONE.
                viewModelRefundableViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelRefundable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x70L) != 0) {
                    LiveData<java.lang.String> ViewModelNickname = null;
                    if (viewModel != null) {
                        // read ViewModel.nickname
                        ViewModelNickname = viewModel.getNickname();
                    }
                    updateLiveDataRegistration(4, ViewModelNickname);

                    if (ViewModelNickname != null) {
                        viewModelNicknameValue = ViewModelNickname.getValue();
                    }
            }

        }
        // Each view is written only when its slot bit or 0x60 is set. Example: a refundable change
        // on its own gives dirtyFlags 0x8, so only the 0x68 block above ran and only tvRefund is
        // touched here.
        if ((dirtyFlags & 0x61L) != 0) {
            this.labelVip.setVisibility(viewModelVipExpiresTextIsEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView5, viewModelVipExpiresTextValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.tvRefund.setVisibility(viewModelRefundableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.tvUpdateInfo.setVisibility(viewModelSocialLoginViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelNicknameValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelUsernameValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
