/*
 * Holds no state of its own and only passes the Application up to BaseViewModel.
 */
package com.hc.friendtrack.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.hc.friendtrack.base.BaseViewModel;

public class EmptyViewModel extends BaseViewModel {


    public EmptyViewModel(@NonNull Application application) {
        super(application);
    }
}
