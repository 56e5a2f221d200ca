/*
 * Drives the LogIn screen from the phone number through the SMS code to either registration or
 * sign-in. The code is taken from the log of the phone auth provider, and the place spinners are
 * chosen by their visible names in division, district, upazila and union order. Each test checks
 * the panel that the previous step leaves visible, what reached the server under
 * LOGIN_CHECK/DEALER and the union's DEALER node, and the preferences, local items and screen that
 * a successful sign-in leaves.
 */
package com.google.firebase.ml.md.java;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.ml.md.AppTest;
import com.google.firebase.ml.md.EntryChoiceActivity;
import com.google.firebase.ml.md.R;
import com.google.firebase.ml.md.RoomDatabase.Item;
import com.google.firebase.ml.md.java.Global_Method.SharedPreferenceConfig;
import com.google.firebase.ml.md.java.LogIn_Reg.LogIn;
import com.google.firebase.ml.md.java.Model_Class.DEALER;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class LogInTest extends AppTest {

    private LogIn openLogIn() {
        return open(LogIn.class, new Intent(app, LogIn.class));
    }

    private List<ShadowLog.LogItem> smsLog() {
        // Each code sent adds one entry under this tag, so the list size counts the SMS messages
        // sent.
        return ShadowLog.getLogsForTag("PhoneAuthProvider");
    }

    private String sendCode(LogIn login) {
        type(login, R.id.et_logIn_userId, NUMBER);
        click(login, "কোড পাঠান");
        List<ShadowLog.LogItem> sms = smsLog();
        String text = sms.get(sms.size() - 1).msg;
        // Takes the last six characters of the latest entry, which holds only if that entry ends
        // with the code.
        return text.substring(text.length() - 6);
    }

    private static void enterCode(LogIn login, String code) {
        type(login, R.id.pinview, code);
        idle();
    }

    private static int visibility(LogIn login, int id) {
        return login.findViewById(id).getVisibility();
    }

    private static void select(LogIn login, int id, String place) {
        Spinner spinner = login.findViewById(id);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Selecting an item fills the next spinner, so district, upazila and union are found
            // only after the one before has been selected.
            if (place.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        // Fails as soon as a place is missing, for example a district asked for before its
        // division was selected.
        throw new AssertionError(place + " is not listed");
    }

    private List<DEALER> dealersToConfirm() {
        List<DEALER> dealers = new ArrayList<>();
        for (DataSnapshot dealer : read(server.child("LOGIN_CHECK").child("DEALER")).getChildren()) {
            dealers.add(dealer.getValue(DEALER.class));
        }
        return dealers;
    }

    private LogIn registrationPanel() {
        LogIn login = openLogIn();
        // A number with no dealer record leads to registration once the code is accepted.
        enterCode(login, sendCode(login));
        assertEquals(View.VISIBLE, visibility(login, R.id.layRegistration_logIn));
        return login;
    }

    private static void fillRegistration(LogIn login) {
        type(login, R.id.et_logIn_orgName, "Karim Store");
        type(login, R.id.et_logIn_name, "Karim");
        select(login, R.id.sp_login_division, DIVISION);
        select(login, R.id.sp_login_district, DISTRICT);
        select(login, R.id.sp_login_upazila, UPAZILA);
        select(login, R.id.sp_login_union, UNION);
        // Order matters: each select depends on the one before it having filled the next spinner.
        type(login, R.id.et_logIn_ward, "12");
    }

    @Test
    public void codeFromTheSmsOpensRegistrationThatWaitsForAnAdmin() {
        LogIn login = openLogIn();
        String code = sendCode(login);
        assertEquals(View.VISIBLE, visibility(login, R.id.layOTP_logIn));
        // The OTP panel shows the number with the "+88" prefix that the app adds.
        assertTrue(((TextView) login.findViewById(R.id.tvUserNumber)).getText().toString().contains("+88" + NUMBER));

        enterCode(login, code);
        assertEquals(View.VISIBLE, visibility(login, R.id.layRegistration_logIn));

        fillRegistration(login);
        click(login, "রেজিস্ট্রেশন করুন");

        assertTrue(dialogText().startsWith("ধন্যবাদ|আপনার রেজিস্ট্রেশন সম্পন্ন হয়েছে।"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown.isShowing());
        }
        DEALER dealer = dealersToConfirm().get(0);
        assertEquals("+88" + NUMBER, dealer.getNumber());
        // A new dealer is written with permission 0 to LOGIN_CHECK and to its union, and stays
        // signed out until an admin approves it.
        assertEquals(0, dealer.getPermission());
        assertEquals(UNION, dealer.getUnion());
        assertEquals(0L, read(union().child("DEALER").child(dealer.getUid()).child("permission")).getValue());
        assertTrue(!new SharedPreferenceConfig(app).readLoginStatus());
    }

    @Test
    public void approvedDealerSignsInWithTheCodeAndOpensHome() {
        LogIn registration = registrationPanel();
        fillRegistration(registration);
        click(registration, "রেজিস্ট্রেশন করুন");
        DEALER dealer = dealersToConfirm().get(0);
        // Approval is imitated by setting permission to 1 in both places, as an admin would.
        union().child("DEALER").child(dealer.getUid()).child("permission").setValue(1);
        server.child("LOGIN_CHECK").child("DEALER").child(dealer.getUid()).child("permission").setValue(1);
        server.child("LOGIN_CHECK").child("DEALER").child(dealer.getUid()).child("ts").setValue(100);
        seedUser("1000000001", "12", 1, "05-Dec-2026");
        // The dealer's ward is "12"; the user in ward "1" must be left out even though "1" is a
        // prefix of "12".
        seedUser("1000000002", "1", 0);
        // Drops the screens started during registration so that only the sign-in's Home is
        // checked.
        shadowOf(app).clearNextStartedActivities();

        LogIn login = openLogIn();
        enterCode(login, sendCode(login));
        // Advances the main looper clock by half a second so that delayed work after the code
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertTrue(new SharedPreferenceConfig(app).readLoginStatus());
        assertEquals(dealer.getUid(), login().getString("UID", null));
        // A new sign-in starts SellAmount at 0; the default of −1 would show the key was not
        // written at all.
        assertEquals(0, login().getLong("SellAmount", -1));
        List<Item> items = EntryChoiceActivity.appDatabase.itemDao().loadAllByIds(new String[]{"1000000001", "1000000002"});
        // Only the ward-12 user is loaded, and its date comes from its sale.
        assertEquals(1, items.size());
        assertEquals("05-Dec-2026", items.get(0).getDate());
        assertEquals(Home.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void wrongCodeIsRefused() {
        LogIn login = openLogIn();
        String code = sendCode(login);
        // Chooses a code that surely differs from the one sent.
        enterCode(login, code.equals("000000") ? "111111" : "000000");

        assertEquals("কোডটি সঠিক নয়", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, visibility(login, R.id.layRegistration_logIn));
    }

    @Test
    public void numberWithoutElevenDigitsIsRefused() {
        LogIn login = openLogIn();
        // Ten digits, one short of the eleven the screen requires.
        type(login, R.id.et_logIn_userId, "0171100000");
        click(login, "কোড পাঠান");

        assertEquals("অনুগ্রহ করে সঠিক নম্বর দিন", ((EditText) login.findViewById(R.id.et_logIn_userId)).getError().toString());
        // No log entry means no SMS was sent and the OTP panel stays hidden.
        assertTrue(smsLog().isEmpty());
        assertEquals(View.GONE, visibility(login, R.id.layOTP_logIn));
    }

    @Test
    public void codeIsResentOnlyAfterAMinute() {
        LogIn login = openLogIn();
        sendCode(login);
        click(login, "পুনরায় কোড পাঠান");
        // A resend within the minute is refused with a toast and sends nothing.
        assertEquals("অনুগ্রহ করে কিছুক্ষণ অপেক্ষা করুন", ShadowToast.getTextOfLatestToast());
        assertEquals(1, smsLog().size());

        // Advancing the main looper clock by a minute allows the second send.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        click(login, "পুনরায় কোড পাঠান");
        assertEquals(2, smsLog().size());
    }

    @Test
    public void registrationChecksEachFieldInOrder() {
        LogIn login = registrationPanel();
        // Each click reports only the first empty field, so the fields are filled one at a time in
        // the order the screen checks them.
        click(login, "রেজিস্ট্রেশন করুন");
        assertEquals("প্রতিষ্ঠানের নাম লিখুন", ((EditText) login.findViewById(R.id.et_logIn_orgName)).getError().toString());

        type(login, R.id.et_logIn_orgName, "Karim Store");
        click(login, "রেজিস্ট্রেশন করুন");
        assertEquals("প্রোপাইটরের নাম লিখুন", ((EditText) login.findViewById(R.id.et_logIn_name)).getError().toString());

        type(login, R.id.et_logIn_name, "Karim");
        String[] messages = {"বিভাগের নাম নির্বাচন করুন", "জেলার নাম নির্বাচন করুন", "উপজেলার নাম লিখুন", "ইউনিয়নের নাম লিখুন"};
        int[] spinners = {R.id.sp_login_division, R.id.sp_login_district, R.id.sp_login_upazila, R.id.sp_login_union};
        String[] places = {DIVISION, DISTRICT, UPAZILA, UNION};
        for (int i = 0; i < spinners.length; i++) {
            click(login, "রেজিস্ট্রেশন করুন");
            // Unselected spinners are reported by toast, not by a field error.
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            select(login, spinners[i], places[i]);
        }

        click(login, "রেজিস্ট্রেশন করুন");
        assertEquals("ওয়ার্ড এর নম্বর লিখুন", ((EditText) login.findViewById(R.id.et_logIn_ward)).getError().toString());
        // No failed attempt writes a dealer to the server.
        assertTrue(dealersToConfirm().isEmpty());
    }
}
