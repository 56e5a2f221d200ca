/*
 * Covers the sale flow from camera to Room. frame() paints a PDF417 code into an NV21 preview
 * buffer that the scanner's preview callback decodes. The intent the scanner starts opens
 * ResultShow, where selling writes the item and sale tables and the login counters. Other tests
 * hand payloads to ResultShow directly, to check how the smart-card and tagged formats are shown
 * and which dialog refuses a sale.
 */
package com.google.firebase.ml.md.java;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.firebase.ml.md.AppTest;
import com.google.firebase.ml.md.EntryChoiceActivity;
import com.google.firebase.ml.md.R;
import com.google.firebase.ml.md.RoomDatabase.Item;
import com.google.firebase.ml.md.RoomDatabase.LOCAL_SELL;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.PDF417Writer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class SaleTest extends AppTest {

    private static final String NID = "1000000001";

    private Home home;

    @Before
    public void openHomeWithOneCardholder() {
        seedUser(NID, "2", 0);
        home = approvedHome();
    }

    private static String today() {
        return new SimpleDateFormat("dd-MMM-yyyy").format(new Date());
    }

    private ResultShow scanned(String payload) {
        return open(ResultShow.class, new Intent(app, ResultShow.class).putExtra("result", payload));
    }

    private static String text(ResultShow result, int id) {
        return ((TextView) result.findViewById(id)).getText().toString();
    }

    private static byte[] frame(Camera.Size size, String barcode) throws WriterException {
        // NV21 holds width*height luma bytes plus half as many chroma bytes, so 640x480 needs
        // 460800. Filling with 255 makes a blank white frame, which a null barcode leaves as it
        // is.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(nv21, (byte) 255);
        if (barcode != null) {
            // The code is drawn in the luma plane only, 40 pixels in from the top and left, and is
            // asked for at width-80 by height/2, which leaves a margin on the right and bottom.
            BitMatrix code = new PDF417Writer().encode(barcode, BarcodeFormat.PDF_417, size.width - 80, size.height / 2);
            for (int y = 0; y < code.getHeight(); y++) {
                for (int x = 0; x < code.getWidth(); x++) {
                    if (code.get(x, y)) {
                        nv21[(y + 40) * size.width + x + 40] = 0;
                    }
                }
            }
        }
        return nv21;
    }

    @Test
    public void scannedCardIsSoldOnceAndCounted() throws Exception {
        home.findViewById(R.id.gotoMarket).performClick();
        Intent scan = nextStarted();
        assertEquals(LiveBarcodeScanningActivity.class.getName(), scan.getComponent().getClassName());

        // Granted before the scanner opens so it may open the camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        LiveBarcodeScanningActivity scanner = open(LiveBarcodeScanningActivity.class, scan);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) scanner.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
        // The surface callbacks are fired by hand so the scanner goes on as if its preview surface
        // existed.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The scanner keeps its camera in a private field; reflection gets it, so preview frames
        // can be fed through the shadow at the camera's own preview size.
        Field field = LiveBarcodeScanningActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(scanner);
        ShadowCamera shadowCamera = shadowOf(camera);
        Camera.Size size = camera.getParameters().getPreviewSize();

        // A frame with no code must start nothing; the frame carrying NID must start the next
        // screen, finish the scanner and release the camera.
        shadowCamera.invokePreviewCallback(frame(size, null));
        assertNull(nextStarted());
        shadowCamera.invokePreviewCallback(frame(size, NID));
        Intent result = nextStarted();
        assertEquals(NID, result.getStringExtra("result"));
        assertTrue(scanner.isFinishing() && shadowCamera.isReleased());

        ResultShow sale = open(ResultShow.class, result);
        assertEquals(NID, text(sale, R.id.tv_resultShow_nid));
        click(sale, "বিক্রয় করুন");

        Item item = EntryChoiceActivity.appDatabase.itemDao().loadAllByIds(new String[]{NID}).get(0);
        // After one sale the item holds today and a start of 1, one row waits for upload, and the
        // counters read 1 user and 30.
        assertEquals(today(), item.getDate());
        assertEquals(1, item.getStart());
        List<LOCAL_SELL> rows = EntryChoiceActivity.sellDatabase.sellDao().loadByUpdate(false);
        assertEquals(NID, rows.get(0).getNid());
        assertEquals(1, login().getLong("UserCount", 0));
        assertEquals(30, login().getLong("SellAmount", 0));
        assertTrue(sale.isFinishing());

        // A second sale of the same card is refused with a warning and adds neither a row nor to
        // SellAmount.
        click(scanned(NID), "বিক্রয় করুন");
        assertTrue(dialogText().startsWith("সতর্ক বার্তা|কার্ডধারি ব্যক্তি এই মাসে নির্ধারিত মাত্রায় চাল ক্রয় করেছেন।"));
        assertEquals(1, EntryChoiceActivity.sellDatabase.sellDao().loadAll().size());
        assertEquals(30, login().getLong("SellAmount", 0));
    }

    @Test
    public void smartCardAndTaggedPayloadsAreRead() {
        // The asserted view ids don't follow their names: NID is shown in the father view, the
        // 13-digit number in the address view, and 19800115 as 15 Jan 1980 in the cell view.
        ResultShow smartCard = scanned("<]?NNMRAHIM UDDINNW1000000001OL1980123456789BR19800115PE0");
        assertEquals("RAHIM UDDIN", text(smartCard, R.id.tv_resultShow_name));
        assertEquals(NID, text(smartCard, R.id.tv_resultShow_nid));
        assertEquals(NID, text(smartCard, R.id.tv_resultShow_father));
        assertEquals("1980123456789", text(smartCard, R.id.tv_resultShow_address));
        assertEquals("15 Jan 1980", text(smartCard, R.id.tv_resultShow_cell));

        // The tagged payload's 17-digit pin lands in the address view, and DOB is shown as given.
        ResultShow tagged = scanned("<pin>19801234567890123</pin><name>RAHIM</name><DOB>15 Jan 1980</DOB>");
        assertEquals("RAHIM", text(tagged, R.id.tv_resultShow_name));
        assertEquals("19801234567890123", text(tagged, R.id.tv_resultShow_address));
        assertEquals("15 Jan 1980", text(tagged, R.id.tv_resultShow_cell));
    }

    @Test
    public void unlistedOrUnreadableCardIsRefused() {
        click(scanned("1999999999"), "বিক্রয় করুন");
        assertTrue(dialogText().startsWith("সতর্ক বার্তা|আপনি চাল ক্রয়ের জন্য অনুমতিপ্রাপ্ত নন।"));

        // A 5-digit pin gets a rescan dialog with nothing after the bar, and an unparseable
        // payload gets another dialog; none of the three payloads leaves a sale row.
        scanned("<pin>12345</pin><name>RAHIM</name><DOB>15 Jan 1980</DOB>");
        assertEquals("কার্ডটি পুনরায় স্ক্যান করুন|", dialogText());

        scanned("garbage");
        assertTrue(dialogText().startsWith("সাময়িকভাবে স্থগিত|"));
        assertTrue(EntryChoiceActivity.sellDatabase.sellDao().loadAll().isEmpty());
    }
}
