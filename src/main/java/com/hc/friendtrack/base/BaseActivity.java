/*
 * Each hook pair delegates: layoutId calls getLayoutId, initView calls setupViews, initViewModel
 * calls initListeners and initData calls loadData, so a screen overrides whichever name it uses.
 * onDestroy undoes the EventBus registration and the view binding made in onCreate.
 */
package com.hc.friendtrack.base;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hc.friendtrack.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The old version's screen base. A screen gives its layout and fills itself in one of two shapes:
 * layoutId / initView / initViewModel / initData, or getLayoutId / setupViews / initListeners /
 * loadData. Before that, the base injects the screen's ARouter extras, binds its views
 * (ButterKnife), creates its view model (the class named by VM) and registers it with EventBus
 * when it has subscribers.
 */
public abstract class BaseActivity<VM extends BaseViewModel> extends AppCompatActivity {
    protected VM viewModel;
    private Unbinder unbinder;
    private boolean subscriber;

    protected int layoutId() {
        return getLayoutId();
    }

    protected int getLayoutId() {
        // 0 names no layout, so every screen must override layoutId or getLayoutId.
        return 0;
    }

    protected void initView(Bundle savedInstanceState) {
        setupViews(savedInstanceState);
    }

    protected void setupViews(Bundle savedInstanceState) {
    }

    protected void initViewModel() {
        initListeners();
    }

    protected void initListeners() {
    }

    protected void initData() {
        loadData();
    }

    protected void loadData() {
    }

    protected boolean useFullScreenMode() {
        return false;
    }

    /** Dark status bar text on a light background. */
    protected boolean useLightMode() {
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both inits run at every screen creation, not once per process.
        ToastUtils.init(getApplicationContext());
        ARouter.init(getApplication());
        // Extras are injected before any hook runs, so initView can read them.
        ARouter.getInstance().inject(this);
        if (useFullScreenMode()) getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (useLightMode()) getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(layoutId());
        unbinder = ButterKnife.bind(this);
        // Reads the type argument on the class that extends BaseActivity directly; it must be a
        // concrete class, since a type variable there cannot be cast to Class.
        Class<VM> vmClass = (Class<VM>) ((ParameterizedType) findBase().getGenericSuperclass()).getActualTypeArguments()[0];
        // Scoped to this activity, so the same view model comes back after a configuration change.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(vmClass);
        // getMethods lists public methods, inherited ones included; EventBus throws when
        // registering a class without subscribers, hence the flag.
        for (Method m : getClass().getMethods()) subscriber |= m.isAnnotationPresent(Subscribe.class);
        if (subscriber) EventBus.getDefault().register(this);
        // The hooks run after viewModel exists, so each of them may use it.
        initView(savedInstanceState);
        initViewModel();
        initData();
    }

    /** The screen class that extends BaseActivity directly (it names the view model). */
    private Class<?> findBase() {
        Class<?> c = getClass();
        while (c.getSuperclass() != BaseActivity.class) c = c.getSuperclass();
        return c;
    }

    @Override
    protected void onDestroy() {
        // Unregisters only when onCreate registered.
        if (subscriber) EventBus.getDefault().unregister(this);
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }
}
