/*
 * Implements the dealer home screen: it reads the stored login profile, checks the dealer's
 * permission against the Firebase Realtime Database, and shows allotment, sales and stock on
 * request. onCreate copies the "Login" preferences into static fields and builds the database path
 * division/district/upazila/union from them. If the network is up, it runs the permission check
 * and Update.checkDatabase with a shared Progress dialog. After that, the bottom navigation drives
 * everything: toggling the report, opening Report, toggling the PIN panel, and logging out.
 * Logging out is allowed only after both the updateDb and reportSent flags are set in preferences.
 */
package com.google.firebase.ml.md.java;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.ml.md.EntryChoiceActivity;
import com.google.firebase.ml.md.R;
import com.google.firebase.ml.md.java.Global_Method.AlertMessaage;
import com.google.firebase.ml.md.java.Global_Method.Network;
import com.google.firebase.ml.md.java.Global_Method.Progress;
import com.google.firebase.ml.md.java.Global_Method.SharedPreferenceConfig;
import com.google.firebase.ml.md.java.Global_Method.Update;
import com.google.firebase.ml.md.java.Model_Class.SELL;

/**
 * Every database read and write here goes through the dealer's own node, found by the UID stored
 * at login, so all of it assumes a completed login.
 */
public class Home extends AppCompatActivity {

    //VARIABLE
    TextView tvAlot,tvSell,tvStock,tvShopName,tvShopAddress;
    LinearLayout layReport,layPin;
    EditText etPin;
    Button btnPin;
    ImageView goToMarket;

    /**
     * One dialog shared by the permission check, Update.checkDatabase and reportSee. Each path
     * that ends without showing content calls dismiss itself.
     */
    Progress progress;
    /**
     * The dealer's total sales ("ts") and allotment, as last loaded by loadData; both are reset to
     * 0 before each load.
     */
    long amount = 0;
    long alotment = 0;
    /**
     * closeApp arms the two-press exit in onBackPressed; bypass is never reassigned here, so every
     * AlertMessaage call receives false.
     */
    boolean closeApp = false,bypass = false;
    BottomNavigationView bottomNavigationView;

    //FIREBASE VARIABLE
    DatabaseReference dealerRef,userRef;
    /**
     * These static fields are package-visible and shared by all instances. They are reassigned
     * from preferences each time onCreate runs.
     */
    static String uID;
    static SharedPreferences sp;
    static SharedPreferences.Editor Ed;
    static String upazila,union,division,district,ward;
    static long sellCount,userCount,limit;
    static boolean updateDb,reportSent;
    SELL newSell;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        progress = new Progress(this);
        sp = getSharedPreferences("Login", MODE_PRIVATE);
        Ed = sp.edit();

        // These preferences must hold the location fields, because each one becomes a child key of
        // the database path below.
        upazila = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("Upazila",null);
        union = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("Union",null);
        division = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("Division",null);
        district = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("District",null);

        ward  = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("Ward",null);
        userCount = getSharedPreferences("Login", Context.MODE_PRIVATE).getLong("UserCount",0);
        sellCount = getSharedPreferences("Login", Context.MODE_PRIVATE).getLong("SellAmount",0);
        updateDb = getSharedPreferences("Login", Context.MODE_PRIVATE).getBoolean("updateDb",false);
        reportSent = getSharedPreferences("Login",Context.MODE_PRIVATE).getBoolean("reportSent",false);

        // Picks 20 when the union name contains either of the two given substrings and 30
        // otherwise; for example, a union value containing the first substring gives limit = 20.
        if(union.contains("পৌরসভা") || union.contains("কর্পোরেশন")){
            limit = 20;
        }else {
            limit = 30;
        }

        //FIREBASE INITIALIZATION
        dealerRef = FirebaseDatabase.getInstance().getReference().child(division).child(district).child(upazila).child(union).child("DEALER");
        userRef = FirebaseDatabase.getInstance().getReference().child(division).child(district).child(upazila).child(union).child("USER");

        uID = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("UID",null);

        // With no network, no permission check runs and the progress dialog is never shown, so the
        // screen opens with the report hidden.
        if(Network.isNetworkAvailable(Home.this)){
            progress.show();
            checkDealerPermission(uID);
            Update.checkDatabase(this,progress);
        }

        layReport = findViewById(R.id.ly_report_home);

        tvAlot = findViewById(R.id.tv_homeAlot);
        tvSell = findViewById(R.id.tv_homeSell);
        tvStock = findViewById(R.id.tv_homeStock);

        tvShopName = findViewById(R.id.tv_home_shopName);
        tvShopAddress = findViewById(R.id.tv_home_shopAddress);

        // Organization and address are shown straight from preferences, with no database read.
        tvShopName.setText(getSharedPreferences("Login",Context.MODE_PRIVATE).getString("Organization",null));
        tvShopAddress.setText(getSharedPreferences("Login",Context.MODE_PRIVATE).getString("Address",null));

        layPin = findViewById(R.id.lay_homepin);
        etPin = findViewById(R.id.et_home_pin);
        btnPin = findViewById(R.id.btn_home_update);
        goToMarket = findViewById(R.id.gotoMarket);

        bottomNavigationView = findViewById(R.id.nav_home);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                switch (item.getItemId()){

                    // Home toggles the report through reportSee and always hides the PIN panel, so
                    // at most one of the two panels is open.
                    case R.id.menu_home:

                        if(Network.isNetworkAvailable(Home.this)){
                            reportSee();
                            layPin.setVisibility(View.GONE);
                        }else {
                            Network.networkNotPresent(Home.this);
                        }
                        return true;

                    case R.id.menu_report:

                        if(Network.isNetworkAvailable(Home.this)) {
                            startActivity(new Intent(getApplicationContext(),Report.class));
                        }else{
                            Network.networkNotPresent(Home.this);
                        }
                        return true;

                    // Settings hides the report and flips the PIN panel between visible and gone
                    // on each tap.
                    case R.id.menu_settings:

                        if(Network.isNetworkAvailable(Home.this)){
                            layReport.setVisibility(View.GONE);

                            if(layPin.getVisibility() == View.GONE){
                                layPin.setVisibility(View.VISIBLE);
                            }else {
                                layPin.setVisibility(View.GONE);
                            }
                        }else{
                            Network.networkNotPresent(Home.this);
                        }
                        return true;

                    // Both panels are hidden before logOut, whichever dialog it then shows.
                    case R.id.menu_logOut:

                        layReport.setVisibility(View.GONE);
                        layPin.setVisibility(View.GONE);

                        logOut();
                        return true;
                }
                return false;
            }
        });

        btnPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(Network.isNetworkAvailable(Home.this)){

                    etPin.setError(null);
                    // A PIN is accepted on length alone: an empty entry and any length other than
                    // 4 each get a field error and nothing is written.
                    String pin = etPin.getText().toString();

                    if(pin.isEmpty()){
                        etPin.setError("আপনার পিন দিন");

                    }else if(pin.length() == 4){

                        // Writes the PIN under LOGIN_CHECK/DEALER/<uID>/password, a path outside
                        // the location chain, using the UID read in onCreate.
                        FirebaseDatabase.getInstance().getReference().child("LOGIN_CHECK").child("DEALER").child(uID).child("password").setValue(pin).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {

                                // The completion listener reacts only to success; failures are
                                // reported by the failure listener chained after it.
                                if (task.isSuccessful()) {
                                    Toast.makeText(Home.this, "আপনার পিন সংরক্ষণ হয়েছে", Toast.LENGTH_SHORT).show();
                                    layPin.setVisibility(View.GONE);
                                }
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {

                                new AlertMessaage(Home.this,"সতর্কবার্তা","আপনার পিন সেট হয়নি","","আবার চেষ্টা করুন",bypass);
                            }
                        });
                    }else {
                        etPin.setError("চার অংকের পিন দিন");
                    }
                }else {

                    Network.networkNotPresent(Home.this);
                }
            }
        });
    }

    /**
     * Reads the dealer node once and stores its "limit" as Amount and its "alotment" as Alotment
     * in the Login preferences. The locals shadow the fields of the same name, so only the
     * preferences change here.
     */
    private void updateAmount() {

        dealerRef.child(uID).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                if(dataSnapshot.exists()){

                    long  amount = (long) dataSnapshot.child("limit").getValue();
                    long alotment = (long) dataSnapshot.child("alotment").getValue();

                    SharedPreferences.Editor editor = getSharedPreferences("Login",Context.MODE_PRIVATE).edit();

                    editor.putLong("Alotment",alotment);
                    editor.putLong("Amount",amount);

                    editor.apply();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    //CHECK DEALER PERMISSION

    private void checkDealerPermission(final String id) {

        // A missing dealer node and a permission value of 0 both end in the blocking alert; any
        // other value goes on to updateAmount. For example, permission 1 leads to a preferences
        // refresh.
        dealerRef.child(id).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                if(dataSnapshot.exists()){
                   long per = (long) dataSnapshot.child("permission").getValue();

                    if(per == 0){
                        progress.dismiss();
                        new AlertMessaage(Home.this,"অনুগ্রহ করে অপেক্ষা করুন।","এই এপটি ব্যাবহারের অনুমতি বন্ধ করা হয়েছে।","এপ থেকে বের হোন","",bypass);
                    }else{
                        updateAmount();
                    }

                }else{
                    // The dialog is dismissed before each alert so the two don't overlap.
                    progress.dismiss();
                    new AlertMessaage(Home.this,"সতর্কবার্তা","এই এপটি ব্যাবহারের অনুমতি বন্ধ করা হয়েছে।","এপ থেকে বের হোন","",bypass);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A cancelled read only dismisses the dialog; no alert is shown and the screen
                // stays usable.
                progress.dismiss();
            }
        });
    }

    /**
     * Works as a toggle: a hidden report starts a fresh loadData, which shows the report and
     * dismisses the dialog; a visible report is hidden at once.
     */
    public void reportSee() {

        progress.show();

        if(layReport.getVisibility() == View.GONE){
            loadData();
        }
        else {
            layReport.setVisibility(View.GONE);
            progress.dismiss();
        }
    }

    //LOAD DATA FROM FIREBASE

    private void loadData(){

        // The fields are zeroed first, so a missing dealer node leaves them at 0 and the report
        // stays hidden.
        amount = 0;
        alotment = 0;

        dealerRef.child(uID).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                if(dataSnapshot.exists())
                {
                    long totalAlotment = (long) dataSnapshot.child("alotment").getValue();
                    alotment = totalAlotment;
                    // Sales come from the "ts" child, not from the "limit" value that updateAmount
                    // stores as Amount.
                    long totalSell = (long) dataSnapshot.child("ts").getValue();
                    amount = totalSell;

                    tvAlot.setText(String.valueOf(totalAlotment));
                    tvSell.setText(String.valueOf(totalSell));

                    // Stock is allotment minus sales; for example, alotment 100 and ts 35 give 65.
                    // The result goes negative if sales exceed allotment.
                    long stock = alotment-amount;
                    tvStock.setText(String.valueOf(stock));

                    // The report is made visible only after all three values are set, so it never
                    // shows stale numbers from a failed read.
                    layReport.setVisibility(View.VISIBLE);

                    progress.dismiss();

                } else {
                    progress.dismiss();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                progress.dismiss();
            }
        });
    }

    /**
     * Takes a View parameter so it can be bound as a click handler from the layout. It hides the
     * report before opening the scanner.
     */
    public void startSell(View view){

        layReport.setVisibility(View.GONE);
        startActivity(new Intent(this,LiveBarcodeScanningActivity.class));
    }

    /**
     * Reads both flags fresh from preferences rather than the static copies taken in onCreate, so
     * flags set by other screens after this one opened still count.
     */
    public void logOut(){

        boolean udb = getSharedPreferences("Login",Context.MODE_PRIVATE).getBoolean("updateDb",false);
        boolean rs = getSharedPreferences("Login",Context.MODE_PRIVATE).getBoolean("reportSent",false);

        if(udb && rs){
            AlertDialog alertDialog = new AlertDialog.Builder(Home.this).create();
            alertDialog.setTitle("আপনি কি নিশ্চিত?");
            alertDialog.setMessage("লগ আউট করলে পুনরায় লগ ইন করতে হবে। আপনি চাইলে এপটি বন্ধ করে রাখতে পারেন।");
            // Logging out writes the login status false, clears every Login preference and returns
            // to EntryChoiceActivity; finish() keeps Home off the back stack.
            alertDialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, "লগ আউট করুন", (dialog, which) -> {
                dialog.dismiss();
                new SharedPreferenceConfig(this).writeLoginStatus(false);
                getSharedPreferences("Login",MODE_PRIVATE).edit().clear().apply();
                startActivity(new Intent(this, EntryChoiceActivity.class));
                finish();
            });
            // Closing only finishes the activity; preferences stay, so the stored login and
            // location fields survive.
            alertDialog.setButton(android.app.AlertDialog.BUTTON_NEUTRAL, "এপ বন্ধ করুন", (dialog, which) -> {
                dialog.dismiss();
                finish();
            });
            alertDialog.show();

        }else{

            new AlertMessaage(Home.this,"সতর্কবার্তা!!!","আপনি ডেটাবেস আপডেট করেন নি। অনুগ্রহ করে আপডেট করে লগ আউট করুন।","","আপডেট করুন",bypass);
        }
    }

    @Override
    public void onBackPressed() {
        // The first press shows a hint and arms closeApp for 2000 ms. Presses at 0 s and 1.5 s
        // exit, while presses at 0 s and 2.5 s just show the hint again, because the handler has
        // reset the flag by then.
        if (!closeApp) {
            Toast.makeText(this, "এপ থেকে বের হতে পুনরায় ব্যাক বাটন চাপুন", Toast.LENGTH_SHORT).show();
            closeApp = true;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    closeApp = false;
                }
            }, 2000);
        }
        else {
            super.onBackPressed();
        }

    }


}
