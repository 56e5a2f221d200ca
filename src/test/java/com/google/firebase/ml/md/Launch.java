/*
 * Launches the app the same way the device launcher would: it reads the launcher intent from the
 * package manager, builds that activity in Robolectric and prints the class of the screen it
 * starts. The system property signedIn, when true, stores a signed-in login status before the
 * launch, so the printed screen shows which branch the entry activity took.
 */
package com.google.firebase.ml.md;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.firebase.ml.md.java.Global_Method.SharedPreferenceConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: the README's start command. Starts the app in its host, Robolectric, from the
 * launcher's intent, and prints the screen that it opens. -DsignedIn=true sets the login status
 * first.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // Boolean.getBoolean reads a JVM system property, not an environment variable.
        if (Boolean.getBoolean("signedIn")) {
            new SharedPreferenceConfig(app).writeLoginStatus(true);
        }
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class is loaded by name and cast to Activity so that Robolectric can build
        // it with the launcher intent.
        Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(android.app.Activity.class), launcher).setup();
        // Throws a NullPointerException if the launched activity started no other screen.
        System.out.println("Opened: " + shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
