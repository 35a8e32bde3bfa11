package com.github.lorsavan.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the application context and the activities that are alive, newest last. It finds the
 * application itself (a new one, as a host that starts the app again makes, gets a new holder) and
 * keeps the list by activity lifecycle callbacks.
 */
public class AppHolder implements Application.ActivityLifecycleCallbacks {
    private static AppHolder instance;
    private final Application application;
    private final List<Activity> activities = new ArrayList<>();

    private AppHolder(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public static synchronized AppHolder getInstance() {
        Application application = currentApplication();
        if (instance == null || instance.application != application) {
            instance = new AppHolder(application);
        }
        return instance;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @NonNull
    public Context getContext() {
        return application;
    }

    @Nullable
    public Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * The newest living activity of the class with this name.
     */
    @Nullable
    public Activity getActivity(String className) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass().getName().equals(className)) return activities.get(i);
        }
        return null;
    }

    @NonNull
    public List<Activity> getAllActivities() {
        return new ArrayList<>(activities);
    }

    /**
     * Finishes every living activity of the class with this name.
     */
    public void finishActivity(String className) {
        for (Activity activity : getAllActivities()) {
            if (activity.getClass().getName().equals(className)) activity.finish();
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        if (activities.remove(activity)) activities.add(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
}
