/*
 * Drives the Report screen under Robolectric against the in-memory database. Each test starts from
 * Home with one seeded cardholder, sells through ResultShow, opens Report from Home's menu and
 * checks one action. The upload must raise the remote totals and zero the local counters. The
 * report must mail an xls, read back with jxl, to the upazila's permitted admins. Flags already
 * set must give toasts, and the admin password must export every row. mail() stores the chooser it
 * finds, so it must run before pickMailApp().
 */
package com.google.firebase.ml.md.java;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.google.firebase.ml.md.AppTest;
import com.google.firebase.ml.md.EntryChoiceActivity;
import com.google.firebase.ml.md.R;
import com.google.firebase.ml.md.RoomDatabase.LOCAL_SELL;
import com.google.firebase.ml.md.RoomDatabase.SellDao;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jxl.Sheet;
import jxl.Workbook;

public class ReportTest extends AppTest {

    private static final String NID = "1000000001";

    private Home home;
    private SellDao sales;
    private Intent chooser;

    @Before
    public void openHomeWithOneCardholder() {
        // Runs before every test, so each test begins with Home open, NID seeded as a cardholder
        // and sales pointing at the local sale table that the assertions query.
        seedUser(NID, "2", 0);
        home = approvedHome();
        sales = EntryChoiceActivity.sellDatabase.sellDao();
    }

    private void sell() {
        // Opens ResultShow as the scanner would, with NID as the result, and sells; the tests
        // below expect this to leave one local row worth 30.
        click(open(ResultShow.class, new Intent(app, ResultShow.class).putExtra("result", NID)), "বিক্রয় করুন");
    }

    private Report openReport() {
        home.findViewById(R.id.menu_report).performClick();
        return open(Report.class, nextStarted());
    }

    private void seedAdmin(String key, String email, int permission, String upazila) {
        Map<String, Object> admin = new HashMap<>();
        admin.put("email", email);
        admin.put("permission", permission);
        admin.put("upazila", upazila);
        server.child("ADMIN").child(key).setValue(admin);
    }

    /** The mail that the report opened, after the report's five seconds. */
    private Intent mail() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Kept so pickMailApp can fire the chooser's result sender; it is null when nothing was
        // started, which the no-mail checks rely on.
        chooser = nextStarted();
        return chooser == null ? null : chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** The user picks a mail app in the chooser. */
    private void pickMailApp() throws Exception {
        ((IntentSender) chooser.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER)).sendIntent(app, 0, null, null, null);
        // Lets whatever the sender set off run before the test checks the rows and reportSent.
        idle();
    }

    private static Sheet sheet(Intent mail) throws Exception {
        return Workbook.getWorkbook(new File(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath())).getSheet(0);
    }

    @Test
    public void uploadWritesEachSaleAndRaisesTheDealersTotals() {
        sell();
        click(openReport(), "ডেটাবেস আপডেট করুন");

        // The sale's key is today in dd-MMM-yyyy under the default locale, for example
        // 05-Dec-2026, so the upload must write it with the same pattern.
        String today = new SimpleDateFormat("dd-MMM-yyyy").format(new Date());
        assertEquals(30L, read(union().child("USER").child(NID).child("SELL").child(today).child("amount")).getValue());
        assertEquals(1L, read(union().child("USER").child(NID).child("x")).getValue());
        assertTrue(sales.loadByUpdate(false).isEmpty());
        // After the one sale of 30, the dealer's totals must match at both its location path and
        // its LOGIN_CHECK copy.
        for (String dealer : new String[]{DIVISION + "/" + DISTRICT + "/" + UPAZILA + "/" + UNION + "/DEALER/uid-1", "LOGIN_CHECK/DEALER/uid-1"}) {
            assertEquals(130L, read(server.child(dealer).child("ts")).getValue());
            assertEquals(6L, read(server.child(dealer).child("uc")).getValue());
        }
        assertEquals(0, login().getLong("SellAmount", -1));
        assertEquals(0, login().getLong("UserCount", -1));
        assertTrue(login().getBoolean("updateDb", false));
    }

    @Test
    public void reportMailsAnXlsToTheUpazilasPermittedAdmins() throws Exception {
        seedAdmin("a1", "one@mail.example", 1, UPAZILA);
        seedAdmin("a2", "two@mail.example", 0, UPAZILA);
        seedAdmin("a3", "three@mail.example", 1, "গাংনী");
        sell();
        click(openReport(), "রিপোর্ট পাঠান");

        Intent mail = mail();
        // Of the three admins only a1 has permission 1 and this upazila; the recipients come as
        // one comma-joined string in the first array slot.
        assertEquals("reports@mail.example,one@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        Sheet sheet = sheet(mail);
        // Two rows: the sold row is row 1, so row 0 holds no sale; jxl's getCell takes column then
        // row, giving NID in column 2 and 30 in column 8.
        assertEquals(2, sheet.getRows());
        assertEquals(NID, sheet.getCell(2, 1).getContents());
        assertEquals("30", sheet.getCell(8, 1).getContents());
        // Until a mail app is picked, the row stays unsent and reportSent stays false.
        assertEquals(1, sales.loadBySent(false).size());
        assertFalse(login().getBoolean("reportSent", false));

        pickMailApp();
        assertTrue(sales.loadBySent(false).isEmpty());
        assertTrue(login().getBoolean("reportSent", false));
    }

    @Test
    public void nothingNewOrAlreadyDoneIsSaidAndNothingIsSent() {
        Report report = openReport();
        click(report, "রিপোর্ট পাঠান");
        assertEquals("নতুন রিপোর্ট পাওয়া যায়নি", ShadowToast.getTextOfLatestToast());
        click(report, "ডেটাবেস আপডেট করুন");
        assertEquals("নতুন বিক্রয় পাওয়া যায়নি", ShadowToast.getTextOfLatestToast());

        sell();
        // With both flags already set, a pending sale still gets the nothing-new toasts, and its
        // row stays unsent and not uploaded.
        login().edit().putBoolean("updateDb", true).putBoolean("reportSent", true).apply();
        report = openReport();
        click(report, "রিপোর্ট পাঠান");
        assertEquals("নতুন রিপোর্ট পাওয়া যায়নি", ShadowToast.getTextOfLatestToast());
        click(report, "ডেটাবেস আপডেট করুন");
        assertEquals("নতুন বিক্রয় পাওয়া যায়নি", ShadowToast.getTextOfLatestToast());
        assertNull(mail());
        assertEquals(1, sales.loadBySent(false).size());
        assertEquals(1, sales.loadByUpdate(false).size());
    }

    @Test
    public void adminPasswordExportsEveryRow() throws Exception {
        server.child("ADMIN_PASS").setValue("secret");
        sales.insert(new LOCAL_SELL("1000000002", "Rahim", "Karim", "2", "Village", "01-Dec-2026", true, true));
        sales.insert(new LOCAL_SELL("1000000003", "Salam", "Karim", "2", "Village", "02-Dec-2026", false, false));
        Report report = openReport();
        click(report, "এডমিন");
        assertEquals(View.VISIBLE, report.findViewById(R.id.layout_admin).getVisibility());

        type(report, R.id.et_admin_pass, "wrong");
        click(report, "সকল রিপোর্ট পাঠান");
        assertNull(mail());

        type(report, R.id.et_admin_pass, "secret");
        click(report, "সকল রিপোর্ট পাঠান");
        // Three rows: one without a sale plus both inserted rows, so the export ignores the
        // boolean arguments that differ between them.
        assertEquals(3, sheet(mail()).getRows());

        click(report, "এডমিন");
        assertEquals(View.GONE, report.findViewById(R.id.layout_admin).getVisibility());
    }
}
