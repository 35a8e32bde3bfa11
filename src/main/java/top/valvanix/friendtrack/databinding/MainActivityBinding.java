/*
 * Exposes typed, final references to 26 views of the main_activity layout, plus one bindable
 * MainViewModel slot. The views include two map containers, an AMap TextureMapView and a
 * FrameLayout, and a BottomBar. Static bind and inflate methods create the binding: the short
 * forms fill in DataBindingUtil's default component and forward to the deprecated forms, which
 * pass R.layout.main_activity to ViewDataBinding and cast the result. getViewModel reads
 * mViewModel directly. Writes go through the abstract setViewModel, which MainActivityBindingImpl
 * implements so that it stores the model and marks the bindings dirty.
 */
package top.valvanix.friendtrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.TextureMapView;

import top.valvanix.friendtrack.R;
import top.valvanix.friendtrack.ui.main.MainViewModel;
import top.valvanix.friendtrack.ui.view.BottomBar;

public abstract class MainActivityBinding extends ViewDataBinding {
  /**
   * Its visibility is bound: MainActivityBindingImpl shows it while getSettingSecond's value is
   * false or null and hides it when the value is true.
   */
  @NonNull
  public final TextureMapView aMapView;

  @NonNull
  public final LinearLayout bottomContent;

  @NonNull
  public final LinearLayout bottomMore;

  @NonNull
  public final BottomBar bottombar;

  @NonNull
  public final ConstraintLayout itemAntiLossCode;

  @NonNull
  public final ConstraintLayout itemHealth;

  @NonNull
  public final ConstraintLayout itemSelfDiscipline;

  @NonNull
  public final AppCompatImageView ivAlarm;

  @NonNull
  public final AppCompatImageView ivBottomPull;

  @NonNull
  public final AppCompatImageView ivLocation;

  @NonNull
  public final AppCompatImageView ivLocationHis;

  @NonNull
  public final AppCompatImageView ivMoreSetting;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatImageView ivShareQq;

  @NonNull
  public final AppCompatImageView ivShareWx;

  @NonNull
  public final LinearLayout layoutMore;

  /**
   * Shown while getSettingThird's value is false or null and hidden when the value is true,
   * through the binding's visibility update.
   */
  @NonNull
  public final LinearLayout layoutNoPermission;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final RelativeLayout rlAddFriend;

  @NonNull
  public final RelativeLayout rlNotice;

  @NonNull
  public final RelativeLayout rlRecording;

  /**
   * The counterpart of aMapView, visible only when getSettingSecond's value is true.
   */
  @NonNull
  public final FrameLayout tencentMapView;

  @NonNull
  public final TextView tvAddFriendPrompt;

  @NonNull
  public final AppCompatTextView tvNumber;

  @NonNull
  public final AppCompatTextView tvReqPermission;

  /**
   * Hidden when getSettingFirst's value is true, and shown otherwise, including when the value or
   * the view model is null.
   */
  @NonNull
  public final AppCompatTextView tvWarn;

  /**
   * Bindable, so property-change listeners can be told when it changes. It is written only through
   * setViewModel and may be null, in which case every bound expression falls back to false.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * The subclass call must match this order exactly, because neighbouring parameters share types
   * and a swap would still compile.
   */
  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextureMapView aMapView, LinearLayout bottomContent, LinearLayout bottomMore,
      BottomBar bottombar, ConstraintLayout itemAntiLossCode, ConstraintLayout itemHealth,
      ConstraintLayout itemSelfDiscipline, AppCompatImageView ivAlarm,
      AppCompatImageView ivBottomPull, AppCompatImageView ivLocation,
      AppCompatImageView ivLocationHis, AppCompatImageView ivMoreSetting,
      AppCompatImageView ivShare, AppCompatImageView ivShareQq, AppCompatImageView ivShareWx,
      LinearLayout layoutMore, LinearLayout layoutNoPermission, LinearLayout llShare,
      RelativeLayout rlAddFriend, RelativeLayout rlNotice, RelativeLayout rlRecording,
      FrameLayout tencentMapView, TextView tvAddFriendPrompt, AppCompatTextView tvNumber,
      AppCompatTextView tvReqPermission, AppCompatTextView tvWarn) {
    // The local field count from the subclass sets how many observer slots the base class keeps,
    // and the view arguments are stored exactly as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.aMapView = aMapView;
    this.bottomContent = bottomContent;
    this.bottomMore = bottomMore;
    this.bottombar = bottombar;
    this.itemAntiLossCode = itemAntiLossCode;
    this.itemHealth = itemHealth;
    this.itemSelfDiscipline = itemSelfDiscipline;
    this.ivAlarm = ivAlarm;
    this.ivBottomPull = ivBottomPull;
    this.ivLocation = ivLocation;
    this.ivLocationHis = ivLocationHis;
    this.ivMoreSetting = ivMoreSetting;
    this.ivShare = ivShare;
    this.ivShareQq = ivShareQq;
    this.ivShareWx = ivShareWx;
    this.layoutMore = layoutMore;
    this.layoutNoPermission = layoutNoPermission;
    this.llShare = llShare;
    this.rlAddFriend = rlAddFriend;
    this.rlNotice = rlNotice;
    this.rlRecording = rlRecording;
    this.tencentMapView = tencentMapView;
    this.tvAddFriendPrompt = tvAddFriendPrompt;
    this.tvNumber = tvNumber;
    this.tvReqPermission = tvReqPermission;
    this.tvWarn = tvWarn;
  }

  /**
   * Binds an existing view tree inflated from main_activity instead of inflating a new one.
   */
  public static MainActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Implementations must store the model in mViewModel, since getViewModel reads only that field.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @Deprecated
  public static MainActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainActivityBinding)bind(component, view, R.layout.main_activity);
  }

  @Deprecated
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (MainActivityBinding)ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.main_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
    // container itself.
    return (MainActivityBinding)ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.main_activity, null, false, component);
  }
}
