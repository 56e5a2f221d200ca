/*
 * Opens Home for dealers seeded on the server and checks its behaviour. On start it shows the
 * shop, stops dealers without permission, reloads the ward's cardholders unless a sale still waits
 * for upload, and sets the amount per sale. Its menus show stock, save a four-digit pin and log
 * out. The helpers read views and the local item table, and every menu click is followed by idle()
 * so that the server writes and dialogs finish before the assertions.
 */
package com.google.firebase.ml.md.java;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.ml.md.AppTest;
import com.google.firebase.ml.md.EntryChoiceActivity;
import com.google.firebase.ml.md.R;
import com.google.firebase.ml.md.RoomDatabase.Item;
import com.google.firebase.ml.md.RoomDatabase.LOCAL_SELL;
import com.google.firebase.ml.md.java.Global_Method.SharedPreferenceConfig;
import com.google.firebase.ml.md.java.Model_Class.DEALER;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {

    private static String text(Home home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static void menu(Home home, int id) {
        home.findViewById(id).performClick();
        idle();
    }

    private static Item localItem(String nid) {
        // Reads the cardholder back from the local Room table that Home fills from the server.
        return EntryChoiceActivity.appDatabase.itemDao().loadAllByIds(new String[]{nid}).get(0);
    }

    @Test
    public void startShowsTheShopAndReloadsTheWard() {
        // The user is in ward "2", one of the dealer's wards "1,2", and has one sale dated
        // "05-Dec-2026".
        seedUser("1000000001", "2", 0, "05-Dec-2026");
        Home home = approvedHome();

        assertEquals("Karim Store", text(home, R.id.tv_home_shopName));
        // The local row takes its date from the user's sale on the server.
        assertEquals("05-Dec-2026", localItem("1000000001").getDate());
        // The allotment from the dealer record is stored in the "Login" preferences under
        // "Alotment".
        assertEquals(1000, login().getLong("Alotment", 0));
        assertFalse(home.isFinishing());
    }

    @Test
    public void startStopsADealerWithoutPermission() {
        DEALER dealer = dealer("uid-1", UNION, 0);
        seedDealer(dealer);
        // Seeded with permission 0, so Home shows the first dialog.
        openHome(dealer);
        assertEquals("অনুগ্রহ করে অপেক্ষা করুন।|এই এপটি ব্যাবহারের অনুমতি বন্ধ করা হয়েছে।", dialogText());

        // uid-2 was never seeded, so the server has no record for it; the dialog keeps the same
        // message but has a different title.
        openHome(dealer("uid-2", UNION, 1));
        assertEquals("সতর্কবার্তা|এই এপটি ব্যাবহারের অনুমতি বন্ধ করা হয়েছে।", dialogText());
    }

    @Test
    public void startLeavesTheListAloneWhileASaleWaitsForUpload() {
        EntryChoiceActivity.appDatabase.itemDao().insertAll(new Item("1000000001", "Rahim", "Karim", "2", "Village", "16-Dec-2026", 1));
        // sent false means this sale has not been uploaded yet.
        EntryChoiceActivity.sellDatabase.sellDao().insert(new LOCAL_SELL("1000000001", "Rahim", "Karim", "2", "Village", "16-Dec-2026", false, false));
        // The server copy has no sales, so a reload would not keep the local date checked below.
        seedUser("1000000001", "2", 0);

        approvedHome();

        // The local date is kept, which shows the list was not reloaded while the sale was
        // pending.
        assertEquals("16-Dec-2026", localItem("1000000001").getDate());
    }

    @Test
    public void amountPerSaleIsTwentyInAMunicipalityOrCityElseThirty() {
        // The first two union names carry the suffixes that make the amount 20; the plain union
        // gives 30.
        String[] unions = {"কালীগঞ্জ পৌরসভা", "গাজীপুর সিটি কর্পোরেশন", UNION};
        long[] limits = {20, 20, 30};
        for (int i = 0; i < unions.length; i++) {
            openHome(dealer("uid-1", unions[i], 1));
            // Home.limit is static, so each open overwrites the value the previous one set.
            assertEquals(limits[i], Home.limit);
        }
    }

    @Test
    public void stockIsAllotmentLessSold() {
        Home home = approvedHome();
        menu(home, R.id.menu_home);

        assertEquals(View.VISIBLE, home.findViewById(R.id.ly_report_home).getVisibility());
        // 1000 is the seeded alotment, 100 is the sold figure that matches the seeded ts, and 1000
        // − 100 = 900 is the stock.
        assertEquals("1000", text(home, R.id.tv_homeAlot));
        assertEquals("100", text(home, R.id.tv_homeSell));
        assertEquals("900", text(home, R.id.tv_homeStock));
    }

    @Test
    public void fourDigitPinIsSavedForTheVolunteer() {
        Home home = approvedHome();
        menu(home, R.id.menu_settings);
        type(home, R.id.et_home_pin, "4321");
        home.findViewById(R.id.btn_home_update).performClick();
        idle();

        // The pin replaces the password stored under LOGIN_CHECK/DEALER.
        assertEquals("4321", read(server.child("LOGIN_CHECK/DEALER/uid-1/password")).getValue());
        assertEquals("আপনার পিন সংরক্ষণ হয়েছে", ShadowToast.getTextOfLatestToast());
        // The pin panel closes after saving.
        assertEquals(View.GONE, home.findViewById(R.id.lay_homepin).getVisibility());
    }

    @Test
    public void pinMustHaveFourDigits() {
        Home home = approvedHome();
        menu(home, R.id.menu_settings);
        EditText pin = home.findViewById(R.id.et_home_pin);
        // An empty pin and a three-digit pin each get their own error on the field.
        String[][] refusals = {{"", "আপনার পিন দিন"}, {"123", "চার অংকের পিন দিন"}};
        for (String[] refusal : refusals) {
            pin.setText(refusal[0]);
            home.findViewById(R.id.btn_home_update).performClick();
            idle();
            assertEquals(refusal[1], pin.getError().toString());
        }
        // Neither refusal reaches the server, so the seeded pin "1234" remains.
        assertEquals("1234", read(server.child("LOGIN_CHECK/DEALER/uid-1/password")).getValue());
    }

    @Test
    public void logOutAfterUploadAndReportReturnsToTheLauncher() {
        Home home = approvedHome();
        // Log-out asks for confirmation only when both the upload flag and the report flag are
        // true.
        login().edit().putBoolean("updateDb", true).putBoolean("reportSent", true).apply();
        menu(home, R.id.menu_logOut);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertFalse(new SharedPreferenceConfig(app).readLoginStatus());
        // Log-out clears every key in the "Login" preferences, not only the login status.
        assertTrue(login().getAll().isEmpty());
        assertEquals(EntryChoiceActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void logOutBeforeUploadOnlyWarns() {
        Home home = approvedHome();
        // updateDb stays false from signIn, so Home only warns.
        login().edit().putBoolean("reportSent", true).apply();
        menu(home, R.id.menu_logOut);

        assertTrue(dialogText().startsWith("সতর্কবার্তা!!!|আপনি ডেটাবেস আপডেট করেন নি।"));
        assertTrue(new SharedPreferenceConfig(app).readLoginStatus());
        assertFalse(home.isFinishing());
    }
}
