/*
 * Holds typed references to the add-friend dialog's root LinearLayout and to its button, phone
 * field and two text views. Both inflate paths end in bind, which looks up each child by id and
 * throws if one is absent, so a built binding never holds a null view.
 */
package top.valvanix.friendtrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.valvanix.friendtrack.R;

public final class AddFriendDialogBinding implements ViewBinding {

  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.github.zalrefen.textview.RoundButton btnAdd;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etPhone;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTip;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  private AddFriendDialogBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.github.zalrefen.textview.RoundButton btnAdd, @NonNull androidx.appcompat.widget.AppCompatEditText etPhone, @NonNull androidx.appcompat.widget.AppCompatTextView tvTip, @NonNull androidx.appcompat.widget.AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.etPhone = etPhone;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddFriendDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddFriendDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching still takes layout params from it. Because the
    // view is attached afterwards with addView, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.add_friend_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddFriendDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the first missing view; the views are
    // checked in the order btnAdd, etPhone, tvTip, tvTitle.
    missingId: {
      id = R.id.btnAdd;
      com.github.zalrefen.textview.RoundButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.etPhone;
      androidx.appcompat.widget.AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tvTip;
      androidx.appcompat.widget.AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      androidx.appcompat.widget.AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a LinearLayout.
      return new AddFriendDialogBinding((android.widget.LinearLayout) rootView, btnAdd, etPhone, tvTip, tvTitle);
    }
    // Turns the id into its resource name so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
