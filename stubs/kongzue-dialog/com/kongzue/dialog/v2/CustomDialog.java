// Stand-in for kongzue DialogV2 (com.kongzue.dialog.v2, not on Maven Central): a dialog showing a
// layout that the caller fills through BindView. Called members only.
package com.kongzue.dialog.v2;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class CustomDialog {
    private final Dialog dialog;

    public interface BindView {
        void onBind(CustomDialog dialog, View rootView);
    }

    private CustomDialog(Context context, int layoutResId, BindView bindView) {
        View root = LayoutInflater.from(context).inflate(layoutResId, null);
        dialog = new Dialog(context);
        dialog.setContentView(root);
        if (bindView != null) bindView.onBind(this, root);
    }

    /** Inflates the layout, hands it to bindView and shows it. */
    public static CustomDialog show(Context context, int layoutResId, BindView bindView) {
        CustomDialog customDialog = new CustomDialog(context, layoutResId, bindView);
        customDialog.dialog.show();
        return customDialog;
    }

    public void doDismiss() {
        dialog.dismiss();
    }
}
