/*
 * Gives the QR code save screen typed access to its back icon, QR image, title bar, save text and
 * title in the save_qr_code_activity layout. Instances come from inflate, which creates the
 * layout, or from bind, which wraps a view already inflated from it. Both paths use the default
 * binding component unless one is passed in. The fields are set once in the constructor, and the
 * layout has no bindable variable.
 */
package top.valvanix.friendtrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import top.valvanix.friendtrack.R;

public abstract class SaveQrCodeActivityBinding extends ViewDataBinding {

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivBack;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivQr;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout titleView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSave;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  /**
   * The subclass passes the views in parameter order, which is alphabetical by field name rather
   * than layout order, with no observable slots.
   */
  protected SaveQrCodeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView ivBack,
      androidx.appcompat.widget.AppCompatImageView ivQr,
      androidx.constraintlayout.widget.ConstraintLayout titleView,
      androidx.appcompat.widget.AppCompatTextView tvSave,
      androidx.appcompat.widget.AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivQr = ivQr;
    this.titleView = titleView;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static SaveQrCodeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SaveQrCodeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<SaveQrCodeActivityBinding>inflateInternal(inflater, R.layout.save_qr_code_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SaveQrCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SaveQrCodeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<SaveQrCodeActivityBinding>inflateInternal(inflater, R.layout.save_qr_code_activity, null, false, component);
  }

  public static SaveQrCodeActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SaveQrCodeActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a save_qr_code_activity inflation for the cast to hold.
    return (SaveQrCodeActivityBinding)bind(component, view, R.layout.save_qr_code_activity);
  }
}
