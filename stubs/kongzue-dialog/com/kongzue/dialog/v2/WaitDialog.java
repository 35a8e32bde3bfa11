// Stand-in for kongzue DialogV2 (com.kongzue.dialog.v2, not on Maven Central): one waiting dialog
// at a time, a spinner with a message. Called members only.
package com.kongzue.dialog.v2;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class WaitDialog {
    private static Dialog dialog;

    private WaitDialog() {
    }

    /** Shows the message with a spinner, in place of the one showing. */
    public static void show(Context context, String message) {
        dismiss();
        LinearLayout root = new LinearLayout(context);
        root.setPadding(48, 48, 48, 48);
        root.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setPadding(32, 0, 0, 0);
        root.addView(text);
        dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setContentView(root);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) dialog.dismiss();
        dialog = null;
    }
}
