/*
 * Holds typed, final references to nine views of the mine_activity layout and one bindable
 * MineViewModel slot. The short bind and inflate forms add DataBindingUtil's default component and
 * forward to the deprecated forms. Those pass R.layout.mine_activity to ViewDataBinding and cast
 * the result to this type. getViewModel returns mViewModel as stored, while writing it is left to
 * the abstract setViewModel.
 */
package top.valvanix.friendtrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import top.valvanix.friendtrack.R;
import top.valvanix.friendtrack.ui.settings.MineViewModel;

public abstract class MineActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatTextView labelNickname;

  @NonNull
  public final AppCompatTextView labelUsername;

  @NonNull
  public final AppCompatTextView labelVip;

  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final AppCompatTextView tvCancelAccount;

  @NonNull
  public final AppCompatTextView tvRefund;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUpdateInfo;

  /**
   * May be null until setViewModel is called, so getViewModel can return null.
   */
  @Bindable
  protected MineViewModel mViewModel;

  /**
   * Seven of the view parameters are AppCompatTextView, so swapped arguments would still compile.
   * Each one lands in the field of the same name.
   */
  protected MineActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBack, AppCompatTextView labelNickname, AppCompatTextView labelUsername,
      AppCompatTextView labelVip, ConstraintLayout titleView, AppCompatTextView tvCancelAccount,
      AppCompatTextView tvRefund, AppCompatTextView tvTitle, AppCompatTextView tvUpdateInfo) {
    // The local field count is passed through so the base class can size its observer slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.labelNickname = labelNickname;
    this.labelUsername = labelUsername;
    this.labelVip = labelVip;
    this.titleView = titleView;
    this.tvCancelAccount = tvCancelAccount;
    this.tvRefund = tvRefund;
    this.tvTitle = tvTitle;
    this.tvUpdateInfo = tvUpdateInfo;
  }

  /**
   * Attaches to an already inflated mine_activity view tree rather than inflating a new one.
   */
  public static MineActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MineActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Abstract, so the concrete binding decides how a new model schedules a rebind; getViewModel
   * depends on it storing the model in mViewModel.
   */
  public abstract void setViewModel(@Nullable MineViewModel viewModel);

  @Nullable
  public MineViewModel getViewModel() {
    return mViewModel;
  }

  @Deprecated
  public static MineActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (MineActivityBinding)bind(component, view, R.layout.mine_activity);
  }

  @Deprecated
  @NonNull
  public static MineActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (MineActivityBinding)ViewDataBinding.<MineActivityBinding>inflateInternal(inflater, R.layout.mine_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MineActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller adds getRoot() to its container.
    return (MineActivityBinding)ViewDataBinding.<MineActivityBinding>inflateInternal(inflater, R.layout.mine_activity, null, false, component);
  }
}
