/*
 * Declares the binding for the pay_activity layout. Twelve views, among them a pay RoundButton, a
 * help icon, three tip texts, a RecyclerView and a WebView, are held as final fields, along with a
 * PayViewModel that a concrete subclass applies through setViewModel. The static inflate and bind
 * overloads produce instances through ViewDataBinding, with either the default
 * DataBindingComponent or a supplied one.
 */
package top.valvanix.friendtrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.zalrefen.textview.RoundButton;

import top.valvanix.friendtrack.ui.pay.PayViewModel;

public abstract class PayActivityBinding extends ViewDataBinding {


    @Bindable
    protected PayViewModel mViewModel;
    @NonNull
    public final com.github.zalrefen.textview.RoundButton btnPay;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBack;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivHelp;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tip1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tip2;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tip3;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout titleView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDesc;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTip;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    @NonNull
    public final android.webkit.WebView webView;
    /**
     * Each view argument is stored unchanged. The subclass looks the views up from the inflated
     * tree and passes the observable slot count on to the base class.
     */
    protected PayActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RoundButton btnPay, AppCompatImageView ivBack, AppCompatImageView ivHelp, RecyclerView recyclerView, AppCompatTextView tip1, AppCompatTextView tip2, AppCompatTextView tip3, ConstraintLayout titleView, AppCompatTextView tvDesc, AppCompatTextView tvTip, AppCompatTextView tvTitle, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPay = btnPay;
        this.ivBack = ivBack;
        this.ivHelp = ivHelp;
        this.recyclerView = recyclerView;
        this.tip1 = tip1;
        this.tip2 = tip2;
        this.tip3 = tip3;
        this.titleView = titleView;
        this.tvDesc = tvDesc;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }

    public abstract void setViewModel(@Nullable PayViewModel viewModel);

    @Nullable
    public PayViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static  PayActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a parent given, the parent supplies layout params, and attachToRoot decides whether
        // the new tree is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static  PayActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes the component straight to inflateInternal, which creates the binding class
        // registered for R.layout.pay_activity; the cast relies on that registration.
        return (PayActivityBinding)ViewDataBinding.<PayActivityBinding>inflateInternal(inflater, top.valvanix.friendtrack.R.layout.pay_activity, root, attachToRoot, component);
    }
    @NonNull
    public static  PayActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Short form: no parent and the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static  PayActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the returned root is detached and the caller
        // must add it.
        return (PayActivityBinding)ViewDataBinding.<PayActivityBinding>inflateInternal(inflater, top.valvanix.friendtrack.R.layout.pay_activity, null, false, component);
    }
    public static  PayActivityBinding bind(@NonNull View view) {
        // Wraps an existing view tree built from pay_activity, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static  PayActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding class to build for the view.
        return (PayActivityBinding)ViewDataBinding.<PayActivityBinding>bind(component, view, top.valvanix.friendtrack.R.layout.pay_activity);
    }
}
