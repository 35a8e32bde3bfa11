/*
 * Wraps the app's Kotlin PolicyDialog behind a Java listener, inflating its binding from the
 * activity and passing the agree result straight through.
 */
package com.hc.friendtrack.ui.dialog;

import android.app.Activity;

import kotlin.Unit;
import top.valvanix.friendtrack.databinding.PolicyDialogBinding;
import top.valvanix.friendtrack.ui.splash.PolicyDialog;

/** The old version's consent dialog: the app's PolicyDialog; the listener gets true on agree. */
public class PrivacyPolicyDialog {
    public interface Listener {
        void onResult(boolean agreed);
    }

    private final PolicyDialog dialog;

    public PrivacyPolicyDialog(Activity activity) {
        dialog = new PolicyDialog(activity, PolicyDialogBinding.inflate(activity.getLayoutInflater()));
        // The text is set in the constructor, so show() only has to display the dialog.
        dialog.showPolicyText("");
    }

    public void setListener(Listener listener) {
        dialog.setListener(agreed -> {
            listener.onResult(agreed);
            // The Kotlin listener is a function returning Unit, so the Java lambda must return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    public void show() {
        dialog.show();
    }
}
