/*
 * Keeps the two text views of a friend row in step with the Friend item. The constructor fills
 * four slots, passes the avatar to the base class, and keeps the root and the two text views
 * itself. It then calls invalidateAll for a first pass. setItem and invalidateAll each set one bit
 * in mDirtyFlags and request a rebind. executeBindings takes and clears the bits under the lock,
 * then reads the item and writes both texts when either bit was set.
 */
package top.valvanix.friendtrack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import top.valvanix.friendtrack.R;

/**
 * Binds a friend row: the nickname (a fixed text when none is set) and the masked phone number.
 */
public class FriendItemBindingImpl extends FriendItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the avatar has an id. The two text views take slots 1 and 2 from the layout's own
        // binding markers, so mapBindings needs 4 slots in total.
        sViewsWithIds.put(R.id.avatarImage, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public FriendItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FriendItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.github.zalrefen.RoundImageView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so the first pass writes both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 4 is the id declared for item, the same id setItem reports. Any other id returns false.
        if (4 == variableId) {
            setItem((galbedex.lib.entity.Friend) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable galbedex.lib.entity.Friend Item) {
        this.mItem = Item;
        synchronized(this) {
            // The lock matters because executeBindings swaps the flags out during the binding
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step. A setItem that arrives during the
            // pass then sets its bit again and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemUsername = null;
        java.lang.String itemNickname = null;
        java.lang.String locationHelperMaskPhoneItemUsername = null;
        java.lang.String itemNicknameNullOrEmpty = null;
        galbedex.lib.entity.Friend item = mItem;

        // 0x3 covers both the item bit and the full-invalidate bit. For example, after the
        // constructor the flags are 0x2, and 0x2 & 0x3 = 2, so both texts are written even before
        // any item is set.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item, username and nickname both stay null. The nickname text then
                // falls back to the fixed text, and maskPhone receives null.
                if (item != null) {
                    // read item.username
                    itemUsername = item.getUsername();
                    // read item.nickname
                    itemNickname = item.getNickname();
                }

                // read LocationHelper.maskPhone(item.username)
                locationHelperMaskPhoneItemUsername = top.valvanix.friendtrack.utils.LocationHelper.INSTANCE.maskPhone(itemUsername);
                // read item.nickname == null || item.nickname.isEmpty() ? "未设置昵称" : item.nickname
                itemNicknameNullOrEmpty = itemNickname == null || itemNickname.isEmpty() ? "\u672a\u8bbe\u7f6e\u6635\u79f0" : itemNickname;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemNicknameNullOrEmpty);
            // Writes the masked username. TextViewBindingAdapter.setText skips the write when the
            // text already matches, so repeated passes with the same item do not reset the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, locationHelperMaskPhoneItemUsername);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
