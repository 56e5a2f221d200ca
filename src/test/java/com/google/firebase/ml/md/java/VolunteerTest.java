/*
 * Tests volunteer sign-in. logIn fills the number and PIN on a fresh Volunteer and clicks login.
 * With a seeded dealer, a valid PIN must save the login, the union and zeroed counters, copy the
 * cardholders to Room and start Home. Each refusal must show its own message.
 */
package com.google.firebase.ml.md.java;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.firebase.ml.md.AppTest;
import com.google.firebase.ml.md.EntryChoiceActivity;
import com.google.firebase.ml.md.R;
import com.google.firebase.ml.md.RoomDatabase.Item;
import com.google.firebase.ml.md.java.Global_Method.SharedPreferenceConfig;
import com.google.firebase.ml.md.java.Model_Class.DEALER;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

public class VolunteerTest extends AppTest {

    private Volunteer logIn(String number, String pin) {
        Volunteer volunteer = open(Volunteer.class, new Intent(app, Volunteer.class));
        type(volunteer, R.id.et_volunteer_userId, number);
        type(volunteer, R.id.et_volunteer_pass, pin);
        click(volunteer, "লগইন");
        return volunteer;
    }

    private static String error(Volunteer volunteer, int id) {
        // String.valueOf turns a missing error into "null", so the comparison fails instead of
        // throwing.
        return String.valueOf(((EditText) volunteer.findViewById(id)).getError());
    }

    @Test
    public void dealersPinSignsInAndLoadsTheWardsCardholders() {
        seedDealer(dealer("uid-1", UNION, 1));
        seedUser("1000000001", "2", 1, "01-Nov-2026", "05-Dec-2026");
        seedUser("1000000002", "1", 0);
        seedUser("1000000003", "3", 0);

        logIn(NUMBER, "1234");
        // Half a second of main-looper time lets the posted database reads, and whatever follows
        // them, run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertTrue(new SharedPreferenceConfig(app).readLoginStatus());
        assertEquals(UNION, login().getString("Union", null));
        assertEquals(0, login().getLong("SellAmount", -1));
        assertEquals(0, login().getLong("UserCount", -1));
        List<Item> items = EntryChoiceActivity.appDatabase.itemDao().loadAllByIds(new String[]{"1000000001", "1000000002", "1000000003"});
        // Only two of the three seeded cardholders reach Room, and the one seeded with "3" is left
        // out. The one seeded with dates keeps 05-Dec-2026 and start 1; the other gets an empty
        // date and 0.
        assertEquals(2, items.size());
        for (Item item : items) {
            assertEquals(item.getUserId().equals("1000000001") ? "05-Dec-2026" : "", item.getDate());
            assertEquals(item.getUserId().equals("1000000001") ? 1 : 0, item.getStart());
        }
        assertEquals(Home.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void eachRefusalHasItsMessage() {
        // The checks run in this order: a number of the wrong form, an empty PIN, no dealer at
        // all, a wrong PIN, a dealer built directly instead of by dealer(), then dealer() with 0
        // as its last argument, which ends in a dialog without signing in.
        assertEquals("সঠিক নম্বর দিন", error(logIn("0171100000", "1234"), R.id.et_volunteer_userId));
        assertEquals("পিন নম্বর দিন", error(logIn(NUMBER, ""), R.id.et_volunteer_pass));

        logIn(NUMBER, "1234");
        assertEquals("আইডি সঠিক নয়", ShadowToast.getTextOfLatestToast());

        seedDealer(dealer("uid-1", UNION, 1));
        logIn(NUMBER, "4321");
        assertEquals("পিন সঠিক নয়", ShadowToast.getTextOfLatestToast());

        seedDealer(new DEALER("Karim Store", "Karim", "+88" + NUMBER, "uid-1", DIVISION, DISTRICT, UPAZILA, UNION, "2", null, 1, 0, 0, 0, 0));
        logIn(NUMBER, "1234");
        assertEquals("ভলান্টিয়ারের অনুমতি নেই", ShadowToast.getTextOfLatestToast());

        seedDealer(dealer("uid-1", UNION, 0));
        logIn(NUMBER, "1234");
        assertTrue(dialogText().startsWith("ধন্যবাদ|"));
        assertTrue(!new SharedPreferenceConfig(app).readLoginStatus());
    }
}
