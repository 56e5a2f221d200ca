/*
 * Base class for the Robolectric tests: before each test it empties the server, launches the app's
 * entry screen once so that the static Room databases are open, and discards the intent that
 * launch started. The helpers then seed the server in the same layout the app reads, write the
 * preferences that a sign-in leaves, open screens and run the main looper until queued work is
 * done, click views by their visible text, and read back dialogs and started screens. Server reads
 * go through read(), which works only because listener callbacks are delivered during idle().
 */
package com.google.firebase.ml.md;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.ml.md.java.Global_Method.SharedPreferenceConfig;
import com.google.firebase.ml.md.java.Home;
import com.google.firebase.ml.md.java.Model_Class.DEALER;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** Starts the app from its launcher with an empty server, and seeds the server as an admin would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * The place names must match the spinner entries exactly, because LogInTest selects them by
     * equality.
     */
    public static final String DIVISION = "ঢাকা", DISTRICT = "গাজীপুর", UPAZILA = "কালীগঞ্জ", UNION = "বাহাদুরসাদী";
    /**
     * Eleven digits; the app stores it with a "+88" prefix, for example "+8801711000000".
     */
    public static final String NUMBER = "01711000000";

    protected Application app;
    protected DatabaseReference server;

    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
        server = FirebaseDatabase.getInstance().getReference();
        // Empties the whole database so that no test sees data written by an earlier one.
        server.setValue(null);
        // The launch opens EntryChoiceActivity.appDatabase and sellDatabase, which the helpers and
        // the tests use directly.
        Robolectric.buildActivity(EntryChoiceActivity.class).setup();
        // Drops the screen this launch started so that nextStarted() returns only the screens a
        // test itself opens.
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void closeDatabases() {
        // The databases are static, so they are closed after each test before the next launch
        // opens them again.
        EntryChoiceActivity.appDatabase.close();
        EntryChoiceActivity.sellDatabase.close();
    }

    protected static void idle() {
        // Runs every task queued on the main looper, including the database callbacks, the dialogs
        // and the started screens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected DatabaseReference union() {
        return server.child(DIVISION).child(DISTRICT).child(UPAZILA).child(UNION);
    }

    /** What the server holds at this place now. */
    protected static DataSnapshot read(Query place) {
        // One-element array because the anonymous listener can only assign to a captured final
        // local.
        DataSnapshot[] read = new DataSnapshot[1];
        place.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        // Stays null if the listener was cancelled or was not called during idle().
        return read[0];
    }

    protected DEALER dealer(String uid, String union, int permission) {
        // A dealer with ward "1,2", pin "1234", ts 100, uc 5, alotment 1000 and limit 30;
        // HomeTest's figures, such as stock 1000 − 100 = 900, come from these values.
        return new DEALER("Karim Store", "Karim", "+88" + NUMBER, uid, DIVISION, DISTRICT, UPAZILA, union, "1,2", "1234", permission, 100, 5, 1000, 30);
    }

    protected void seedDealer(DEALER dealer) {
        // The same record is written under the union's DEALER node and under LOGIN_CHECK/DEALER,
        // the two places the app reads dealers from.
        server.child(DIVISION).child(DISTRICT).child(UPAZILA).child(dealer.getUnion()).child("DEALER").child(dealer.getUid()).setValue(dealer);
        server.child("LOGIN_CHECK").child("DEALER").child(dealer.getUid()).setValue(dealer);
    }

    protected void seedUser(String nid, String ward, int x, String... sellDates) {
        Map<String, Object> user = new HashMap<>();
        user.put("nid", nid);
        user.put("name", "Name " + nid);
        user.put("f", "Father " + nid);
        user.put("ward", ward);
        user.put("v", "Village");
        user.put("x", x);
        // The user map is written first and has no SELL key; writing it after the sales would
        // replace the SELL children.
        union().child("USER").child(nid).setValue(user);
        for (String date : sellDates) {
            Map<String, Object> sell = new HashMap<>();
            sell.put("date", date);
            // Each sale is keyed by its date, so two equal dates in sellDates give a single sale.
            union().child("USER").child(nid).child("SELL").child(date).setValue(sell);
        }
    }

    /** The "Login" preferences and login status that a sign-in leaves. */
    protected void signIn(DEALER dealer) {
        // The keys mirror what a real sign-in stores; updateDb and reportSent start as false,
        // which HomeTest's log-out cases depend on.
        app.getSharedPreferences("Login", 0).edit()
                .putString("Organization", dealer.getOrgName()).putString("Mobile", dealer.getNumber())
                .putString("Name", dealer.getName()).putString("UID", dealer.getUid())
                .putString("Division", dealer.getDivision()).putString("District", dealer.getDistrict())
                .putString("Union", dealer.getUnion()).putString("Upazila", dealer.getUpazila())
                .putString("Ward", dealer.getWard()).putLong("SellAmount", 0)
                .putLong("UserCount", 0).putBoolean("updateDb", false)
                .putBoolean("reportSent", false).apply();
        // Login status is kept through SharedPreferenceConfig, apart from the "Login" preferences
        // file.
        new SharedPreferenceConfig(app).writeLoginStatus(true);
    }

    protected SharedPreferences login() {
        return app.getSharedPreferences("Login", 0);
    }

    /** Signs the dealer in and opens Home, as the launcher does for a signed-in dealer. */
    protected Home openHome(DEALER dealer) {
        signIn(dealer);
        // setup() runs create, start and resume; idle() then delivers the server reads that Home
        // starts.
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        idle();
        return home;
    }

    /** Home of an approved dealer, as the launcher opens it. */
    protected Home approvedHome() {
        DEALER dealer = dealer("uid-1", UNION, 1);
        seedDealer(dealer);
        return openHome(dealer);
    }

    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Clicks the view that shows this text, as the user would. */
    protected static void click(Activity activity, String text) {
        // Fails with the missing text as the message when no view shows it.
        assertTrue(text, click(activity.getWindow().getDecorView(), text));
        idle();
    }

    /**
     * Depth-first search through the view tree. A matching view whose performClick returns false
     * does not end the search, so later views with the same text are still tried.
     */
    private static boolean click(View view, String text) {
        // contentEquals compares styled text as plain characters; buttons are TextViews, so they
        // match too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sets the text directly, with no focus or key events; any text listener still fires.
     */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected Intent nextStarted() {
        // Removes and returns the oldest screen started since the last call, or null if there is
        // none.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Title and message of the latest dialog. */
    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        TextView message = dialog.findViewById(android.R.id.message);
        // Gives "title|message", with an empty side where the dialog lacks that view, for example
        // "|message" for an untitled dialog.
        return (title == null ? "" : title.getText()) + "|" + (message == null ? "" : message.getText());
    }
}
