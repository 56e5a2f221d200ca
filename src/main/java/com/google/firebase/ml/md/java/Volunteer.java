/*
 * Logs a dealer in by phone number and PIN against the LOGIN_CHECK/DEALER node of Firebase
 * Realtime Database. For an approved dealer, it rebuilds the local Room item table from the USER
 * records in that dealer's wards, then opens Home. VLog_in checks the input and runs the query,
 * then stores the matching record in the shared dealer field and calls signInUser. signInUser
 * saves the profile to the "Login" SharedPreferences and builds userRef from dealer.
 * updateLocalDatabaseThenLogin reads both, so it must run only after that step. Dealers without
 * approval see returnMessage instead.
 */
package com.google.firebase.ml.md.java;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.ml.md.EntryChoiceActivity;
import com.google.firebase.ml.md.R;
import com.google.firebase.ml.md.RoomDatabase.Item;
import com.google.firebase.ml.md.java.Global_Method.AlertMessaage;
import com.google.firebase.ml.md.java.Global_Method.HideKeyBoard;
import com.google.firebase.ml.md.java.Global_Method.Network;
import com.google.firebase.ml.md.java.Global_Method.Progress;
import com.google.firebase.ml.md.java.Global_Method.SharedPreferenceConfig;
import com.google.firebase.ml.md.java.Model_Class.DEALER;
import com.google.firebase.ml.md.java.Model_Class.SELL;
import com.google.firebase.ml.md.java.Model_Class.USER;

import java.util.Arrays;

public class Volunteer extends AppCompatActivity {

    EditText etPhone, etPass;
    String number, password;
    Progress progress;
    boolean check = false;
    DatabaseReference userRef;
    /**
     * Date of the last SELL child read for the current user, reset for each user; empty string
     * when the user has none.
     */
    String blankDate;
    /**
     * Set in VLog_in's query callback and read later by signInUser and the delayed rebuild, so
     * those steps rely on this field rather than on their own parameters.
     */
    DEALER dealer;
    SELL newSell;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_volunteer);

        etPhone = findViewById(R.id.et_volunteer_userId);
        etPass = findViewById(R.id.et_volunteer_pass);
        progress = new Progress(this);

    }

    /**
     * super is never called, so Back alone never leaves the screen. The positive button only
     * closes the dialog; only the neutral button finishes the activity.
     */
    @Override
    public void onBackPressed() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setCancelable(false);
        alertDialog.setTitle("আপনি কি নিশ্চিত?");
        alertDialog.setMessage("এখন ফিরে গেলে রেজিস্ট্রেশন পুনরায় প্রথম থেকে শুরু করতে হবে|");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "রেজিস্ট্রেশন শেষ করুন", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "ফিরে চলুন", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * Every branch below, including the network failure and the cancelled query, dismisses the
     * progress shown here.
     */
    public void VLog_in(View view) {
        progress.show();
        HideKeyBoard.hideKeyboard(Volunteer.this);
        etPhone.setError(null);
        etPass.setError(null);
        // Input of 11 digits, such as 01712345678, becomes 14 characters with the prefix and
        // passes the check. Ten digits give 13 characters and are rejected.
        number = "+88" + etPhone.getText().toString();
        password = etPass.getText().toString();
        if (number.length() < 14) {
            etPhone.setError("সঠিক নম্বর দিন");
            progress.dismiss();
        } else if (password.isEmpty()) {
            etPass.setError("পিন নম্বর দিন");
            progress.dismiss();
        } else {

            if (Network.isNetworkAvailable(Volunteer.this)) {
                // Reads once, matching records whose number child equals the full prefixed number.
                FirebaseDatabase.getInstance().getReference().child("LOGIN_CHECK").child("DEALER").orderByChild("number").equalTo(number).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                            // Each matching record is checked in turn, and dealer ends up holding
                            // the last one read.
                            for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                                dealer = snapshot.getValue(DEALER.class);
                                // A record with no password child is refused with a message,
                                // whatever PIN was typed.
                                if (snapshot.child("password").exists()) {
                                    if (((String) snapshot.child("password").getValue()).equals(password)) {
                                        signInUser(dealer.getOrgName(), dealer.getName(), dealer.getNumber(), dealer.getUid(), dealer.getDivision(), dealer.getDistrict(), dealer.getUpazila(), dealer.getUnion(), dealer.getWard(), dealer.getPermission());
                                    } else {
                                        Toast.makeText(Volunteer.this, "পিন সঠিক নয়", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(Volunteer.this, "ভলান্টিয়ারের অনুমতি নেই", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Toast.makeText(Volunteer.this, "আইডি সঠিক নয়", Toast.LENGTH_SHORT).show();
                        }
                        // Runs after every outcome of the check. The rebuild step shows progress
                        // again on its own.
                        progress.dismiss();
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        progress.dismiss();
                    }
                });
            } else {
                progress.dismiss();
                Network.networkNotPresent(Volunteer.this);
            }
        }
    }

    /**
     * The location parameters are saved to preferences, but userRef is built from the dealer
     * field, so dealer must already hold this same record.
     */
    private void signInUser(String organization, String name, String number, String uid, String division, String district, String upazila, String union, String ward, int permission) {
        SharedPreferences pref = getSharedPreferences("Login", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("Organization", organization);
        editor.putString("Mobile", number);
        editor.putString("Name", name);
        editor.putString("UID", uid);
        editor.putString("Division", division);
        editor.putString("District", district);
        editor.putString("Union", union);
        editor.putString("Upazila", upazila);
        editor.putString("Ward", ward);
        // the counts of sales not yet uploaded, which the upload adds to the dealer's totals
        editor.putLong("SellAmount", 0);
        editor.putLong("UserCount", 0);
        // Both flags start false for the new session.
        editor.putBoolean("updateDb", false);
        editor.putBoolean("reportSent", false);
        userRef = FirebaseDatabase.getInstance().getReference().child(dealer.getDivision()).child(dealer.getDistrict()).child(dealer.getUpazila()).child(dealer.getUnion()).child("USER");
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
        // Only dealers with permission 1 may log in; others are told to wait for approval
        if (permission == 1) {
            // Login status is saved before the local table is rebuilt, so it is already true if
            // the rebuild fails.
            new SharedPreferenceConfig(Volunteer.this).writeLoginStatus(true);
            // Handler() posts to the current thread's looper, so the rebuild runs on the UI thread
            // half a second later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateLocalDatabaseThenLogin(dealer.getWard());
                }
            }, 500);
        } else {
            returnMessage();
        }
    }

    /**
     * Keeps only users whose ward is in the dealer's comma-separated ward list, stores one Item
     * per user, then moves to Home.
     */
    private void updateLocalDatabaseThenLogin(final String ward) {

        progress.show();
        // Clears the table before the fetch, so a cancelled read leaves it empty until a retry
        // succeeds.
        EntryChoiceActivity.appDatabase.itemDao().deleteAll();
        userRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    USER user = snapshot.getValue(USER.class);
                    // Splits on commas and trims the spaces around them. For example, "3, 5,7"
                    // gives ["3","5","7"], so a user in ward 5 is kept and one in ward 4 is
                    // skipped.
                    if (Arrays.asList(ward.split("\\s*,\\s*")).contains(user.getWard())) {
                        if (snapshot.child("SELL").getChildrenCount() == 0) {
                            blankDate = "";
                        } else {
                            // Each child overwrites newSell, so only the last child in iteration
                            // order supplies the date.
                            for (DataSnapshot saleDate : snapshot.child("SELL").getChildren()) {
                                newSell = saleDate.getValue(SELL.class);
                            }
                            blankDate = newSell.getDate();
                        }
                        // Fields are taken from the user record as they stand, with blankDate as
                        // the sale date.
                        Item item = new Item(user.getNid(), user.getName(), user.getF(), user.getWard(), user.getV(), blankDate, user.getX());
                        EntryChoiceActivity.appDatabase.itemDao().insertAll(item);
                    }
                }
                progress.dismiss();
                Toast.makeText(Volunteer.this, "ডেটাবেস আপডেট সফল হয়েছে", Toast.LENGTH_SHORT).show();
                // Finishing removes this screen from the back stack, so Back from Home does not
                // return to login.
                startActivity(new Intent(Volunteer.this, Home.class));
                finish();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                progress.dismiss();
                // Shown when the USER read is cancelled. The local table stays cleared.
                new AlertMessaage(Volunteer.this, "সতর্ক বার্তা", "ডেটাবেস সঠিকভাবে আপডেট হয়নি। পুনরায় চেষ্টা করুন। ", "", "আবার চেষ্টা করুন", false);
            }
        });
    }

    /**
     * Shown to dealers whose permission is not 1. It cannot be cancelled, so the user must close
     * the app screen or dial.
     */
    private void returnMessage() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setCancelable(false);
        alertDialog.setTitle("ধন্যবাদ");
        alertDialog.setMessage("আপনার রেজিস্ট্রেশন সম্পন্ন হয়েছে। একজন এডমিন আপনার তথ্য নিশ্চিত করবেন। অনুগ্রহ করে একটু পর লগইন করুন অথবা হেল্পলাইনে কল করুন।");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "এপ বন্ধ করুন", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "কল করুন", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL)
                        .setData(Uri.parse("tel:+8800000000000")));
            }
        });
        alertDialog.show();
    }
}
