/*
 * Exposes the views of the alarm-clock screen layout: a back icon, a title bar and title, and a
 * switch and a list each for drinking water and taking medicine. The class declares no bindable
 * variables. Every inflate and bind overload ends in ViewDataBinding with
 * R.layout.alarm_clock_activity, and the shorter forms pass DataBindingUtil's default component.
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

public abstract class AlarmClockActivityBinding extends ViewDataBinding {

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivBack;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvDrinkWater;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvTakeMedicine;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout titleView;

  /**
   * Each switch pairs by name with the RecyclerView of the same reminder, rvDrinkWater or
   * rvTakeMedicine; nothing here links their states.
   */
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat toggleDrinkWater;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat toggleTakeMedicine;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  protected AlarmClockActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView ivBack,
      androidx.recyclerview.widget.RecyclerView rvDrinkWater,
      androidx.recyclerview.widget.RecyclerView rvTakeMedicine,
      androidx.constraintlayout.widget.ConstraintLayout titleView,
      androidx.appcompat.widget.SwitchCompat toggleDrinkWater,
      androidx.appcompat.widget.SwitchCompat toggleTakeMedicine,
      androidx.appcompat.widget.AppCompatTextView tvTitle) {
    // The subclass passes its observable-field count through unchanged; the view references are
    // final and set once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rvDrinkWater = rvDrinkWater;
    this.rvTakeMedicine = rvTakeMedicine;
    this.titleView = titleView;
    this.toggleDrinkWater = toggleDrinkWater;
    this.toggleTakeMedicine = toggleTakeMedicine;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static AlarmClockActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies layout params for the inflated view, and attachToRoot decides whether the view
    // is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlarmClockActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AlarmClockActivityBinding>inflateInternal(inflater, R.layout.alarm_clock_activity, root, attachToRoot, component);
  }

  @NonNull
  public static AlarmClockActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlarmClockActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and never attaches, so the caller must add the returned root view itself.
    return ViewDataBinding.<AlarmClockActivityBinding>inflateInternal(inflater, R.layout.alarm_clock_activity, null, false, component);
  }

  public static AlarmClockActivityBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlarmClockActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding that ViewDataBinding.bind returns for this layout id.
    return (AlarmClockActivityBinding)bind(component, view, R.layout.alarm_clock_activity);
  }
}
