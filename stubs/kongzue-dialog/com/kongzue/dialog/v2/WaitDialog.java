/*
 * Stand-in for kongzue DialogV2 (com.kongzue.dialog.v2), which Maven Central does not serve: the
 * one waiting dialog, a spinner with a message, shown until dismissed. Called members only.
 */
package com.kongzue.dialog.v2;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class WaitDialog {
    private static WaitDialog current;
    private final Dialog dialog;

    private WaitDialog(Context context, String tip) {
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        root.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(tip);
        root.addView(text);
        dialog.setContentView(root);
        dialog.setCancelable(false);
    }

    /** Shows the waiting dialog with the tip, in place of one already up. */
    public static WaitDialog show(Context context, String tip) {
        dismiss();
        current = new WaitDialog(context, tip);
        current.dialog.show();
        return current;
    }

    public static void dismiss() {
        if (current != null && current.dialog.isShowing()) current.dialog.dismiss();
        current = null;
    }
}
