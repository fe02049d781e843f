package com.zenmemex.base_module.ui;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog at a time: showDialog replaces the current one, dismiss closes it and is
 * safe to call when none shows.
 */
public class ProgressDialogFactory {

    private static ProgressDialog dialog;

    public static void showDialog(Context context) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
