/*
 * Fills one authorize_item row from a LocationAuthorized item. The username goes through
 * LocationHelper.maskPhone into tvUsername. The nickname goes into tvNickname, or a placeholder
 * when the nickname is null or empty. setItem and invalidateAll set a dirty bit and request a
 * rebind, and executeBindings then reads the item once and writes both texts. No fields are
 * observed, so a change inside the same item object shows only after setItem or invalidateAll runs
 * again.
 */
package top.valvanix.friendtrack.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import top.valvanix.friendtrack.R;

public class AuthorizeItemBindingImpl extends AuthorizeItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only iv and tvDelete are found by id, in slots 3 and 4. Slots 0 to 2 hold the root,
        // tvNickname and tvUsername, which are found by tag.
        sViewsWithIds.put(R.id.iv, 3);
        sViewsWithIds.put(R.id.tvDelete, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView tvUsername;

    public AuthorizeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AuthorizeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.github.zalrefen.RoundImageView) bindings[3]
            , (com.github.zalrefen.textview.RoundTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvUsername = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.tvUsername.setTag(null);
        // tvNickname is a parent field, so its tag is cleared only after super has stored it.
        this.tvNickname.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough because the only mask that executeBindings tests against
                // incoming bits, 0x3, includes it.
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
        // Id 4 is the only variable this row accepts; any other id returns false.
        if (4 == variableId) {
            setItem((galbedex.lib.entity.LocationAuthorized) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable galbedex.lib.entity.LocationAuthorized Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 0x1 marks a new item, and both texts are recomputed on the next pass.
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
            dirtyFlags = mDirtyFlags;
            // Copies and clears the flags under the lock, so an item set during binding causes a
            // fresh pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemUsername = null;
        java.lang.String itemNickname = null;
        java.lang.String tvUsernameAndroidStringStringUtilsMaskPhoneItemUsername = null;
        boolean itemNicknameNullOrEmpty = false;
        boolean itemNicknameJavaLangStringNull = false;
        java.lang.String tvNicknameAndroidStringUnSetName = null;
        galbedex.lib.entity.LocationAuthorized item = this.item;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves both username and nickname null. maskPhone then receives
                // null, and tvNickname shows the placeholder.
                if (item != null) {
                    // read item.username
                    itemUsername = item.getUsername();
                    // read item.nickname
                    itemNickname = item.getNickname();
                }


                // read LocationHelper.maskPhone(item.username)
                tvUsernameAndroidStringStringUtilsMaskPhoneItemUsername = top.valvanix.friendtrack.utils.LocationHelper.INSTANCE.maskPhone(itemUsername);
                // read item.nickname == null
                itemNicknameJavaLangStringNull = (itemNickname) == (null);
            // Bits 0x10 and 0x20 exist only in the local copy and pick a branch: 0x20 when the
            // nickname is null, 0x10 otherwise. isEmpty is therefore only called on a non-null
            // nickname.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemNicknameJavaLangStringNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        if ((dirtyFlags & 0x10L) != 0) {

                if (itemNickname != null) {
                    // read item.nickname.isEmpty()
                    itemNicknameNullOrEmpty = itemNickname.isEmpty();
                }
        }
        // Example: a nickname of "" takes bit 0x10, isEmpty is true and the placeholder is shown.
        // "abc" takes 0x10, isEmpty is false and "abc" is shown. null takes 0x20 and shows the
        // placeholder without calling isEmpty.
        if ((dirtyFlags & 0x3L) != 0) {

                // read item.nickname == null || item.nickname.isEmpty() ? "未设置昵称" : item.nickname
                tvNicknameAndroidStringUnSetName = itemNicknameJavaLangStringNull || itemNicknameNullOrEmpty ? "\u672a\u8bbe\u7f6e\u6635\u79f0" : itemNickname;
        }

        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUsername, tvUsernameAndroidStringStringUtilsMaskPhoneItemUsername);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, tvNicknameAndroidStringUnSetName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
