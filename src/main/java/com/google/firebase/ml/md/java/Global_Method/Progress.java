/*
 * Wraps one ProgressDialog with a fixed waiting message; Update.checkDatabase dismisses it on each
 * path where it returns or gets a result.
 */
package com.google.firebase.ml.md.java.Global_Method;

import android.app.ProgressDialog;
import android.content.Context;

/** A waiting dialog that the user can't cancel. */
public class Progress {

    private final ProgressDialog dialog;

    public Progress(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setMessage("অনুগ্রহ করে অপেক্ষা করুন...");
        dialog.setCancelable(false);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
