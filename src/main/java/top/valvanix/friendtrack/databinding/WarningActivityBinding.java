/*
 * Holds the back button, title bar and four text views of the warning_activity layout, including
 * tvCallHelp, tvPlayAlarm and tvModifyHelpNum, as public final fields for the screen code.
 * Instances come only from the static helpers. The inflate overloads build the view tree from
 * R.layout.warning_activity through inflateInternal, and the bind overloads wrap a view already
 * inflated from that layout. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent().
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

public abstract class WarningActivityBinding extends ViewDataBinding {

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivBack;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout titleView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCallHelp;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvModifyHelpNum;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPlayAlarm;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  /**
   * Callers must pass views in exactly this order; the four AppCompatTextView parameters share a
   * type, so a swap would compile and bind the wrong text view.
   */
  protected WarningActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView ivBack,
      androidx.constraintlayout.widget.ConstraintLayout titleView,
      androidx.appcompat.widget.AppCompatTextView tvCallHelp,
      androidx.appcompat.widget.AppCompatTextView tvModifyHelpNum,
      androidx.appcompat.widget.AppCompatTextView tvPlayAlarm,
      androidx.appcompat.widget.AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.titleView = titleView;
    this.tvCallHelp = tvCallHelp;
    this.tvModifyHelpNum = tvModifyHelpNum;
    this.tvPlayAlarm = tvPlayAlarm;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static WarningActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root; when false, root still
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WarningActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WarningActivityBinding>inflateInternal(inflater, R.layout.warning_activity, root, attachToRoot, component);
  }

  @NonNull
  public static WarningActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WarningActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated root gets no layout parameters from a container and is left
    // detached.
    return ViewDataBinding.<WarningActivityBinding>inflateInternal(inflater, R.layout.warning_activity, null, false, component);
  }

  public static WarningActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WarningActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The warning_activity layout id lets the base class pick this binding type for an existing
    // view.
    return (WarningActivityBinding)bind(component, view, R.layout.warning_activity);
  }
}
