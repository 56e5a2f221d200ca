/*
 * Keeps one boolean under login_status in the private LoginStatus preferences. Writes use apply,
 * so they are saved in the background, and a fresh install reads false.
 */
package com.google.firebase.ml.md.java.Global_Method;

import android.content.Context;
import android.content.SharedPreferences;

/** Whether a dealer is signed in on this phone. */
public class SharedPreferenceConfig {

    private final SharedPreferences preferences;

    public SharedPreferenceConfig(Context context) {
        preferences = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
    }

    public void writeLoginStatus(boolean status) {
        preferences.edit().putBoolean("login_status", status).apply();
    }

    public boolean readLoginStatus() {
        return preferences.getBoolean("login_status", false);
    }
}
