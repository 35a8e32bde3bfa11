package com.github.lorsavan.helper;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions on behalf of an activity and hands the callback the ones still
 * denied (an empty list when all are granted). The answer comes back through a headless fragment,
 * so the activity needs no override of its own.
 */
public class PermissionRequester {
    private static final String TAG = "PermissionRequester";
    private final FragmentActivity activity;
    private Callback callback;

    public interface Callback {
        void onResult(@NonNull List<String> denied);
    }

    public PermissionRequester(@NonNull Activity activity) {
        this.activity = (FragmentActivity) activity;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public boolean hasPermissions(@NonNull List<String> permissions) {
        return denied(permissions).isEmpty();
    }

    /**
     * Asks only for those not yet granted; with none left, answers at once.
     */
    public void checkAndRequest(@NonNull List<String> permissions) {
        List<String> denied = denied(permissions);
        if (denied.isEmpty()) {
            deliver(denied);
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        fragment.requester = this;
        fragment.requested = denied;
        fragment.requestPermissions(denied.toArray(new String[0]), 1);
    }

    private List<String> denied(List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private void deliver(List<String> denied) {
        if (callback != null) callback.onResult(denied);
    }

    public static class RequestFragment extends Fragment {
        PermissionRequester requester;
        List<String> requested;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requester == null) return;
            // An interrupted request answers with empty arrays: all asked stay denied.
            List<String> denied = grantResults.length == 0 ? new ArrayList<>(requested) : new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) denied.add(permissions[i]);
            }
            requester.deliver(denied);
        }
    }
}
