/*
 * Builds and shows a confirm dialog that can't be cancelled, whose buttons report to a
 * ConfirmDialogInterface.
 */
package com.zenmemex.task.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtil {

    /** A confirm dialog; a null content or cancel text leaves that part out. */
    public static void showConfirmDialog(Context context, String title, String content, String confirmText,
                                         String cancelText, final ConfirmDialogInterface listener) {
        // setCancelable(false) stops back presses and outside touches from closing the dialog, so
        // only the buttons close it. With a null cancelText, the confirm button is the only way
        // out.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setCancelable(false)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener must be non-null, because the confirm button calls it
                        // unconditionally.
                        listener.onConfirmClickListener();
                    }
                });
        if (content != null) {
            builder.setMessage(content);
        }
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onCancelClickListener();
                }
            });
        }
        builder.show();
    }

    public interface ConfirmDialogInterface {
        void onConfirmClickListener();

        void onCancelClickListener();
    }
}
