/*
 * Gives view models a base that holds the Application, so subclasses reach app-wide context
 * without keeping an Activity.
 */
package com.hc.friendtrack.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/** The old version's view model base: an AndroidViewModel, created by BaseActivity. */
public class BaseViewModel extends AndroidViewModel {
    public BaseViewModel(@NonNull Application application) {
        super(application);
    }
}
