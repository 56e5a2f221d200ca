/*
 * Turns a scanned ID-card string into displayed cardholder details and records one monthly sale
 * for that cardholder. onCreate reads region keys and Home values, then hands the intent's
 * "result" text to processData, which picks one of three layouts and fills the name, old ID, birth
 * date and nid fields. A tap on the update button runs update, then updateDatabase, which checks
 * the local item table and, for a match, calls createSell and then writeLocalDb. writeLocalDb
 * bumps the stored counters, saves the sale locally and closes the screen.
 */
package com.google.firebase.ml.md.java;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.ml.md.EntryChoiceActivity;
import com.google.firebase.ml.md.R;
import com.google.firebase.ml.md.RoomDatabase.Item;
import com.google.firebase.ml.md.RoomDatabase.LOCAL_SELL;
import com.google.firebase.ml.md.java.Global_Method.AlertMessaage;
import com.google.firebase.ml.md.java.Global_Method.HideKeyBoard;
import com.google.firebase.ml.md.java.Global_Method.Progress;
import com.google.firebase.ml.md.java.Model_Class.SELL;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

public class ResultShow extends AppCompatActivity {
    TextView tvName, tvFather, tvAddress, tvCell, tvUpazila, tvNid, tvRaw;

    /**
     * Parsed card fields shared by processData and updateDatabase; in the bare-number layout name,
     * oldID and dob stay null.
     */
    String name, dob, oldID, dealerId, upazila, currentDate, month, smID, nid, raw, district, division, union, ward;
    /**
     * Quantity charged for every sale, taken from Home.limit when the activity is created.
     */
    long amount = Home.limit;
    long userCount, sellCount;
    SharedPreferences loginPreferences;
    SharedPreferences.Editor loginEditor;
    SimpleDateFormat sdf, idf, odf, mdf;
    boolean updated = false;
    Progress progress;
    /**
     * Set to true only for the bare-number layout, and passed to every AlertMessaage shown here.
     */
    boolean bypass = false;
    DatabaseReference reference, dealerRef;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_show);
        progress = new Progress(this);
        dealerId = Home.uID;
        upazila = Home.upazila;
        // Region keys from the "Login" preferences; division, district, upazila and union form the
        // database paths built below.
        ward = getSharedPreferences("Login",MODE_PRIVATE).getString("Ward",null);
        union = getSharedPreferences("Login",MODE_PRIVATE).getString("Union",null);
        division = getSharedPreferences("Login",MODE_PRIVATE).getString("Division",null);
        district = getSharedPreferences("Login",MODE_PRIVATE).getString("District",null);
        userCount = Home.userCount;
        sellCount = Home.sellCount;
        loginPreferences = getSharedPreferences("Login", MODE_PRIVATE);
        loginEditor = loginPreferences.edit();
        reference = FirebaseDatabase.getInstance().getReference().child(division).child(district).child(upazila).child(union).child("USER");
        dealerRef = FirebaseDatabase.getInstance().getReference().child(division).child(district).child(upazila).child(union).child("DEALER");
        raw = (String) getIntent().getExtras().get("result");
        tvName = findViewById(R.id.tv_resultShow_name);
        tvFather = findViewById(R.id.tv_resultShow_father);
        tvAddress = findViewById(R.id.tv_resultShow_address);
        tvCell = findViewById(R.id.tv_resultShow_cell);
        tvUpazila = findViewById(R.id.tv_resultShow_upazila);
        tvNid = findViewById(R.id.tv_resultShow_nid);
        tvRaw = findViewById(R.id.rawText);

        sdf = new SimpleDateFormat("dd-MMM-yyyy");
        idf = new SimpleDateFormat("dd MMM yyyy");
        odf = new SimpleDateFormat("yyyyMMdd");
        mdf = new SimpleDateFormat("MMM-yyyy");

        // Any parse failure, such as nextToken running out of tokens on a short or odd scan, lands
        // here and shows a rescan alert instead of crashing.
        try {
            processData(raw);
        } catch (Exception e) {
            Toast.makeText(ResultShow.this, "" + e, Toast.LENGTH_SHORT).show();
            new AlertMessaage(this, "সাময়িকভাবে স্থগিত","সাময়িক সমস্যার জন্য দুঃখিত। কার্ডটি পুনরায় স্ক্যান করুন। সমস্যার পুনরাবৃত্তি হলে অনুগ্রহ করে কর্তৃপক্ষের সাথে যোগাযোগ করুন।","ফিরে চলুন","",bypass);
        }

    }

    private void processData(String nid) {
        // The first layout is a delimited string marked by "<]?". Backslashes, '<', '?' and the
        // group-separator character are removed first. Then each field marker becomes '|', and the
        // first five tokens are read in a fixed order; the fifth is discarded.
        if (nid.contains("<]?")) {
            String nidData;
            nid = nid.replaceAll("[\\\\<?\u001D]", "");
            nid = nid.trim();
            // "MNW" is replaced before "NW"; in the other order, "MNW" would become "M|" and leave
            // a stray "M" in the name token.
            nidData = nid.replaceAll("]NNM", "").trim().replaceAll("MNW", "|").replaceAll("NW", "|").replaceAll("OL", "|").replaceAll("BR", "|").replaceAll("PE", "|").replaceAll("PR", "|");
            StringTokenizer tokenizer = new StringTokenizer(nidData, "|");

            name = tokenizer.nextToken();
            smID = tokenizer.nextToken();
            oldID = tokenizer.nextToken();
            dob = tokenizer.nextToken();
            tokenizer.nextToken();

            // The birth date arrives as yyyyMMdd and is rewritten as "dd MMM yyyy". If parsing
            // fails, dob keeps its raw text.
            try {
                Date newDate = odf.parse(dob);
                dob = idf.format(newDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tvFather.setText(this.nid = smID);

        } else if (nid.length() == 10 || nid.length() == 13 || nid.length() == 17) {
            bypass = true;
            this.nid = nid;

        } else {
            // The second layout is tag-wrapped: "<pin>123</pin><name>A</name><DOB>x</DOB>" becomes
            // "123|A|x|", which gives oldID "123", name "A" and dob "x".
            nid = nid.replaceAll("<pin>", "").replaceAll("</pin><name>", "|").replaceAll("</name><DOB>", "|").replaceAll("</DOB>", "|");

            StringTokenizer tokenizer = new StringTokenizer(nid, "|");

            oldID = tokenizer.nextToken();
            name = tokenizer.nextToken();
            dob = tokenizer.nextToken();
            this.nid = oldID;

        }
        tvName.setText(name);
        tvAddress.setText(oldID);
        tvCell.setText(dob);
        tvNid.setText(this.nid);
        tvUpazila.setText(upazila);

        // Only numbers of 10, 13 or 17 characters are accepted. A 13 or 17 character number
        // replaces the old ID in the address view, and a 10 character one goes in the father view.
        if (this.nid.length() != 10 && this.nid.length() != 17 && this.nid.length() != 13) {
            new AlertMessaage(this, "কার্ডটি পুনরায় স্ক্যান করুন", "", "ফিরে চলুন","",bypass);

        } else if (this.nid.length() == 13 || this.nid.length() == 17) {
            tvAddress.setText(this.nid);

        } else {

            tvFather.setText(this.nid);
        }




    }

    /**
     * Button handler: the sale date is stamped as dd-MMM-yyyy at the moment of the tap.
     */
    public void update(View v) {
        progress.show();
        HideKeyBoard.hideKeyboard(this);
        Calendar calendar = Calendar.getInstance();
        currentDate = sdf.format(calendar.getTime());
        updateDatabase();
    }

    /**
     * The stamped date is reduced to "MMM-yyyy" so it can be compared by substring with each
     * item's stored date.
     */
    private void updateDatabase() {
        try {
            Date newDate = sdf.parse(currentDate);
            month = mdf.format(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SELL sellObj = new SELL(dealerId, currentDate, amount);
        // Items are looked up under both the new and the old number, because a card can be
        // registered under either.
        String ids[] = {nid, oldID};
        List<Item> items = EntryChoiceActivity.appDatabase.itemDao().loadAllByIds(ids);
        if (items.size() == 0) {
            new AlertMessaage(this, "সতর্ক বার্তা", "আপনি চাল ক্রয়ের জন্য অনুমতিপ্রাপ্ত নন। অনুগ্রহ করে কর্তৃপক্ষের সাথে যোগাযোগ করুন। ", "ফিরে চলুন", "",bypass);

        } else {
            for (Item item : items) {
                boolean isNewUser = false;
                // A start value of 0 marks a cardholder with no earlier sale, so their first sale
                // also raises the user count.
                if (item.getStart() == 0) {
                    isNewUser = true;
                }
                // If an item's date already contains this month, the sale is refused; otherwise,
                // the id that matched decides which one is recorded.
                if (item.getDate().contains(month)) {
                    new AlertMessaage(this, "সতর্ক বার্তা", "কার্ডধারি ব্যক্তি এই মাসে নির্ধারিত মাত্রায় চাল ক্রয় করেছেন। তিনি এই মাসে পুনরায় চাল ক্রয় করতে পারবেন না।", "ফিরে চলুন", "",bypass);
                } else {
                    if (item.getUserId().equals(nid)) {
                        createSell(item, nid, sellObj, isNewUser);

                    } else if (item.getUserId().equals(oldID)) {
                        createSell(item, oldID, sellObj, isNewUser);

                    }
                }
            }
        }
    }

    private void createSell(Item item, String userID, SELL sellObj, boolean isNewUser) {
        // Both counters are read again from preferences rather than from the values copied from
        // Home. Each sale adds amount to "SellAmount", and a new user adds 1 to "UserCount".
        userCount = getSharedPreferences("Login", MODE_PRIVATE).getLong("UserCount", 0);
        sellCount = getSharedPreferences("Login", MODE_PRIVATE).getLong("SellAmount", 0);
        if (isNewUser) {
            loginEditor.putLong("UserCount", userCount + 1);
        }
        loginEditor.putLong("SellAmount", sellCount + amount);
        loginEditor.apply();
        writeLocalDb(updated, sellObj, userID, item);
    }

    /**
     * Resets both the "updateDb" and "reportSent" flags to false. Passes the sale date and the
     * value 1 to the item DAO for this user. Stores a LOCAL_SELL row copied from the item, in
     * which the updated field is false as passed here.
     */
    private void writeLocalDb(boolean updated, SELL sellObj, String userID, Item item) {
        loginEditor.putBoolean("updateDb", false);
        loginEditor.putBoolean("reportSent", false);

        loginEditor.apply();
        EntryChoiceActivity.appDatabase.itemDao().update(sellObj.getDate(), userID);
        EntryChoiceActivity.appDatabase.itemDao().updateSt(1, userID);
        LOCAL_SELL object = new LOCAL_SELL(userID, item.getName(), item.getfNmae(), item.getWard(), item.getVillage(), sellObj.getDate(), false, updated);
        EntryChoiceActivity.sellDatabase.sellDao().insert(object);

        Toast.makeText(ResultShow.this, "বিক্রয় সম্পন্ন হয়েছে।", Toast.LENGTH_SHORT).show();
        progress.dismiss();


        // Closes the screen after the first recorded sale.
        finish();
    }
}
