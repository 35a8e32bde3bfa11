/*
 * Declares the views of the phone-login layout, by the names the rest of the app uses, and holds
 * the PhoneLoginViewModel that a subclass binds to them. The static inflate and bind overloads
 * hand the work to ViewDataBinding with R.layout.phone_login_activity. The overloads that take no
 * component pass DataBindingUtil's default component. The subclass implements setViewModel and
 * fills mViewModel.
 */
package top.valvanix.friendtrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import top.valvanix.friendtrack.R;

public abstract class PhoneLoginActivityBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnLogin;

    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etPassword;

    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etPhone;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBack;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView top;

    /**
     * This is written by the subclass's setViewModel, and getViewModel returns it.
     */
    @Bindable
    protected top.valvanix.friendtrack.ui.login.PhoneLoginViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many LiveData slots the subclass will observe.
     */
    protected PhoneLoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatButton btnLogin, androidx.appcompat.widget.AppCompatEditText etPassword,
        androidx.appcompat.widget.AppCompatEditText etPhone, androidx.appcompat.widget.AppCompatImageView ivBack,
        androidx.appcompat.widget.AppCompatImageView top) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.etPassword = etPassword;
        this.etPhone = etPhone;
        this.ivBack = ivBack;
        this.top = top;
    }

    public abstract void setViewModel(@Nullable top.valvanix.friendtrack.ui.login.PhoneLoginViewModel viewModel);

    @Nullable
    public top.valvanix.friendtrack.ui.login.PhoneLoginViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PhoneLoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root, which must then be
        // non-null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PhoneLoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PhoneLoginActivityBinding>inflateInternal(inflater, R.layout.phone_login_activity, root, attachToRoot, component);
    }
    @NonNull
    public static PhoneLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PhoneLoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // This inflates with no parent and does not attach, so the caller must add the root view
        // itself.
        return ViewDataBinding.<PhoneLoginActivityBinding>inflateInternal(inflater, R.layout.phone_login_activity, null, false, component);
    }
    public static PhoneLoginActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PhoneLoginActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of phone_login_activity, because the result is cast to this
        // type.
        return (PhoneLoginActivityBinding)bind(component, view, R.layout.phone_login_activity);
    }
}
