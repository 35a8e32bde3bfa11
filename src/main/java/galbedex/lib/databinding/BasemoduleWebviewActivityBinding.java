/*
 * An abstract base that holds the four views of basemodule_webview_activity as public final
 * fields. Its static inflate and bind entry points all go through the default
 * DataBindingComponent.
 */
package galbedex.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import galbedex.lib.R;

/**
 * Binding of basemodule_webview_activity: a title bar with back button and title, and the WebView.
 * No layout variables.
 */
public abstract class BasemoduleWebviewActivityBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final ConstraintLayout titleBar;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final WebView webView;

    protected BasemoduleWebviewActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView backButton, ConstraintLayout titleBar, AppCompatTextView titleView, WebView webView) {
        // The concrete binding passes in the views it found, and these fields stay fixed for the
        // binding's life.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.titleBar = titleBar;
        this.titleView = titleView;
        this.webView = webView;
    }

    @NonNull
    public static BasemoduleWebviewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // inflateInternal is given this layout id, so the mapper's lookup for
        // basemodule_webview_activity decides which binding comes back.
        return ViewDataBinding.<BasemoduleWebviewActivityBinding>inflateInternal(inflater, R.layout.basemodule_webview_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BasemoduleWebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the caller must add the root from getRoot() to a parent
        // itself.
        return inflate(inflater, null, false);
    }

    public static BasemoduleWebviewActivityBinding bind(@NonNull View view) {
        // Works on a view that is already inflated; DataBinderMapperImpl throws if the root's tag
        // is missing or wrong.
        return (BasemoduleWebviewActivityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.basemodule_webview_activity);
    }
}
