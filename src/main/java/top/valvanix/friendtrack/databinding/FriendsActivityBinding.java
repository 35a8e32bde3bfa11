/*
 * Declares the friends_activity views as final fields: the add button, back and empty icons, the
 * list, the title bar and the title. It also declares a bindable FriendsViewModel. A subclass
 * implements setViewModel to store the model and schedule a rebind, and getViewModel returns
 * whatever was stored last. The static inflate and bind methods resolve the layout resource
 * through ViewDataBinding with the default binding component.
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

import com.github.zalrefen.textview.RoundButton;

import top.valvanix.friendtrack.R;
import top.valvanix.friendtrack.ui.friend.FriendsViewModel;

public abstract class FriendsActivityBinding extends ViewDataBinding {
  @NonNull
  public final RoundButton btnAdd;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Written only through the subclass's setViewModel. It stays null until that call, so
   * getViewModel can return null.
   */
  @Bindable
  protected FriendsViewModel viewModel;

  /**
   * Views are assigned by position, so callers must pass them in this order. _localFieldCount
   * sizes ViewDataBinding's table of observed LiveData fields.
   */
  protected FriendsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundButton btnAdd, AppCompatImageView ivBack, AppCompatImageView ivEmpty,
      androidx.recyclerview.widget.RecyclerView recyclerView, ConstraintLayout titleView,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.ivBack = ivBack;
    this.ivEmpty = ivEmpty;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind; a null model is
   * handled by treating all its values as absent.
   */
  public abstract void setViewModel(@Nullable FriendsViewModel viewModel);

  @Nullable
  public FriendsViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FriendsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FriendsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root; the caller adds getRoot()
    // itself.
    return ViewDataBinding.<FriendsActivityBinding>inflateInternal(inflater, R.layout.friends_activity, null, false, component);
  }

  @NonNull
  public static FriendsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FriendsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FriendsActivityBinding>inflateInternal(inflater, R.layout.friends_activity, root, attachToRoot, component);
  }

  public static FriendsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FriendsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the friends_activity layout id, so the view must be that layout's
    // root.
    return (FriendsActivityBinding)bind(component, view, R.layout.friends_activity);
  }
}
