/*
 * Builds and shows an AlertDialog from the constructor alone, so creating the object is the whole
 * call and nothing keeps a reference to it. bypass decides whether the user can cancel the dialog
 * without pressing a button. backText and retryText must not be null, since isEmpty is called on
 * both.
 */
package com.google.firebase.ml.md.java.Global_Method;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * Shows a message dialog at once. The back button closes it and the screen, the retry button
 * closes it alone; a button shows only when its text is not empty.
 */
public class AlertMessaage {

    public AlertMessaage(Activity activity, String title, String message, String backText, String retryText, boolean bypass) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(bypass);
        if (!backText.isEmpty()) {
            builder.setNegativeButton(backText, (dialog, which) -> {
                dialog.dismiss();
                activity.finish();
            });
        }
        if (!retryText.isEmpty()) {
            builder.setPositiveButton(retryText, (dialog, which) -> dialog.dismiss());
        }
        builder.show();
    }
}
