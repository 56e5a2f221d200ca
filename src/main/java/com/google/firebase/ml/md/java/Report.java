/*
 * Builds a spreadsheet of locally stored sale rows and hands it to a mail app, and pushes unsynced
 * sales and dealer totals to Firebase Realtime Database. The report path runs sendReport or
 * sendReportAsAdmin, then an ADMIN query that gathers recipients, then export, which writes the
 * .xls after a delay, then sendEmail, which opens a chooser; only when an app is picked does the
 * receiver call updateLocalDb. The sync path runs updateDb, which calls updateDealerInfo and
 * writes one SELL node per pending row. Location fields, counts and the two flags are loaded once
 * in onCreate and shared by both paths, so onCreate must run before any button handler.
 */
package com.google.firebase.ml.md.java;

import android.Manifest;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.ml.md.EntryChoiceActivity;
import com.google.firebase.ml.md.R;
import com.google.firebase.ml.md.RoomDatabase.LOCAL_SELL;
import com.google.firebase.ml.md.java.Global_Method.Network;
import com.google.firebase.ml.md.java.Global_Method.Progress;
import com.google.firebase.ml.md.java.Model_Class.ADMIN;
import com.google.firebase.ml.md.java.Model_Class.SELL;
import com.intentfilter.androidpermissions.PermissionManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import jxl.CellView;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.UnderlineStyle;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

/**
 * The button handlers sendReport, updateDb, sendReportAsAdmin and AdminAccess take a View, so they
 * are meant to be bound from the layout's onClick attributes.
 */
public class Report extends AppCompatActivity {

    /**
     * Recipient string for EXTRA_EMAIL; both report paths append permitted admin addresses to it
     * with commas, so it keeps growing across taps while emailList stops the same admin being
     * added twice.
     */
    String email = "reports@mail.example";
    WritableCellFormat timesBoldUnderline;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Holds the rows being reported; the receiver passes this field, not export's argument, to
     * updateLocalDb, so it must still hold the exported rows when the chooser reports a pick.
     */
    List<LOCAL_SELL> list = new ArrayList<>();
    List<LOCAL_SELL> updateList = new ArrayList<>();
    List<String> emailList = new ArrayList<>();
    File filePath;
    String currentDate,xlsFile;
    SimpleDateFormat sdf;
    /**
     * Copied from Home.limit when the activity object is built, so a later change to Home.limit is
     * not seen here; it fills the Amount column and every SELL written.
     */
    long limit= Home.limit;
    Progress progress;
    /**
     * Both are read from preferences only in onCreate, so setting the stored flags later does not
     * change these fields until the activity is created again.
     */
    boolean updateDb,reportSent;
    long userCount,sellCount;
    String uID,upazila,division,district, union,dealerName,mobile;

    DatabaseReference userRef;
    DatabaseReference dealerRef;
    static final String MAIL_APP_PICKED = "com.google.firebase.ml.md.MAIL_APP_PICKED";
    // The chooser calls this once the user picks an app for the mail; only then are the rows sent.
    BroadcastReceiver mailAppPicked = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on the main thread for a broadcast that sendEmail's PendingIntent targets at
            // this package only.
            updateLocalDb(list);
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        // Name, Mobile, UserCount, SellAmount and both flags all come from this "Login" file;
        // editor writes back to the same file.
        preferences = getSharedPreferences("Login", MODE_PRIVATE);
        editor=preferences.edit();
        uID=Home.uID;
        upazila = Home.upazila;
        division = Home.division;
        district = Home.district;
        union = Home.union;
        dealerName = getSharedPreferences("Login", MODE_PRIVATE).getString("Name", null);
        mobile = getSharedPreferences("Login", MODE_PRIVATE).getString("Mobile", null);
        userCount=getSharedPreferences("Login", MODE_PRIVATE).getLong("UserCount",0);
        sellCount=getSharedPreferences("Login", MODE_PRIVATE).getLong("SellAmount",0);
        updateDb=getSharedPreferences("Login", MODE_PRIVATE).getBoolean("updateDb",false);
        reportSent=getSharedPreferences("Login", MODE_PRIVATE).getBoolean("reportSent",false);

        sdf = new SimpleDateFormat("dd-MMM-yyyy");
        // Both references hang under division/district/upazila/union; if any of these Home values
        // is null, child() cannot build the path, so Home must have set them first.
        userRef=FirebaseDatabase.getInstance().getReference().child(division).child(district).child(upazila).child(union).child("USER");
        dealerRef= FirebaseDatabase.getInstance().getReference().child(division).child(district).child(upazila).child(union).child("DEALER");

        // Taken once at creation, so a report built after midnight still carries the earlier day
        // in its file name and subject.
        currentDate =sdf.format(Calendar.getInstance().getTime());
        progress=new Progress(this);

        // Relaxed VM policy so a file:// Uri can be shared with the mail app
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // From API 33 a runtime receiver must state whether it is exported; RECEIVER_NOT_EXPORTED
        // keeps the pick broadcast inside the app, and older versions have no such flag.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mailAppPicked, new IntentFilter(MAIL_APP_PICKED), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mailAppPicked, new IntentFilter(MAIL_APP_PICKED));
        }
    }
    @Override
    protected void onDestroy() {
        // Pairs with registration in onCreate; leaving the receiver registered past destruction
        // leaks the activity.
        unregisterReceiver(mailAppPicked);
        super.onDestroy();
    }
    /**
     * Runs on every onResume, so a denied permission is asked for again each time the screen
     * returns; granting needs no action here.
     */
    private void takePermission() {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.INTERNET);
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        PermissionManager.getInstance(this).checkPermissions(permissions, new PermissionManager.PermissionRequestListener() {
            @Override
            public void onPermissionGranted() {}
            @Override
            public void onPermissionDenied() {
                Toast.makeText(Report.this, "Permission denied", Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        takePermission();
    }

    /**
     * Writes one header row and one row per entry to Socchota/<location>_<dealer>_<date>.xls on
     * external storage, then schedules the write and the mail. On empty input it deletes the file
     * and stops; on any cell error it closes the workbook and returns without mailing.
     */
    public void export(List<LOCAL_SELL> result) {
        String path= Environment.getExternalStorageDirectory().getAbsolutePath()+"/Socchota/";

        // Stored in a field because sendEmail rebuilds the same path from xlsFile instead of
        // taking the File; export must run first.
        xlsFile=("socchota_"+division+"_"+district+"_"+upazila+"_"+union+"_"+dealerName+"_"+currentDate+".xls");
        File directory=new File(path);
        if(!directory.isDirectory()){
            directory.mkdirs();
        }
        try
        {
            filePath = new File(directory, xlsFile);
            WorkbookSettings wbSettings = new WorkbookSettings();
            // The jxl workbook is given the locale built from Locale.GERMAN's language and
            // country.
            wbSettings.setLocale(new Locale(Locale.GERMAN.getLanguage(), Locale.GERMAN.getCountry()));
            final WritableWorkbook workbook = Workbook.createWorkbook(filePath, wbSettings);
            WritableSheet sheet = workbook.createSheet("sheet A", 0);

            // An empty list still created the workbook above, so it is closed and the file removed
            // to leave nothing behind before telling the user there is nothing new.
            if(result.size()==0){
                workbook.close();
                filePath.delete();
                progress.dismiss();
                Toast.makeText(this, "পাঠানোর মত নতুন কোন রিপোর্ট নেই", Toast.LENGTH_SHORT).show();
            } else {
                // Entry i goes to row i + 1 because row 0 holds the captions; with three entries
                // the data fills rows 1 to 3.
                for(int i=0; i<result.size(); i++){
                    try {
                        // Rewrites the row 0 captions and rebuilds the header format on every
                        // pass; the result is the same header each time.
                        createLabel(sheet);
                        sheet.addCell(new Label(0, i + 1, result.get(i).getDate()));
                        sheet.addCell(new Label(1, i + 1, result.get(i).getName()));
                        sheet.addCell(new Label(2, i + 1, result.get(i).getNid()));
                        sheet.addCell(new Label(3, i + 1, division));
                        sheet.addCell(new Label(4, i + 1, district));
                        sheet.addCell(new Label(5, i + 1, upazila));
                        sheet.addCell(new Label(6, i + 1, union));
                        sheet.addCell(new Label(7, i + 1, result.get(i).getWard()));
                        sheet.addCell(new Label(8, i + 1, String.valueOf(limit)));
                        sheet.addCell(new Label(9, i + 1, dealerName));
                        columnSize(sheet);
                    } catch (Exception e) {
                        Toast.makeText(this, ""+e, Toast.LENGTH_SHORT).show();
                        progress.dismiss();
                        workbook.close();
                        return;
                    }
                }
                // The Handler binds to the calling thread's looper, so export must be called on
                // the main thread; the write and close then run 5000 ms later on that thread.
                Handler handler=new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // written gates the mail so a failed write never sends a half-built file,
                        // while the close below is still tried either way.
                        boolean written = false;
                        try {
                            workbook.write();
                            written = true;
                        } catch (IOException e) {
                            e.printStackTrace();
                            progress.dismiss();
                        }
                        try {
                            workbook.close();
                            if (written) {
                                sendEmail(result);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            progress.dismiss();
                        } catch (WriteException e) {
                            e.printStackTrace();
                            progress.dismiss();
                        }
                    }
                },5000);
            }
        } catch (Exception e1)
        {
            e1.printStackTrace();
            Toast.makeText(this, ""+e1, Toast.LENGTH_LONG).show();
            progress.dismiss();
        }
    }
    /**
     * Opens a send chooser with the .xls attached and the report subject; the IntentSender fires
     * MAIL_APP_PICKED when the user picks an app, not when the mail is actually sent.
     */
    private void sendEmail(final List<LOCAL_SELL> result) {
        String path= Environment.getExternalStorageDirectory().getAbsolutePath()+"/Socchota/"+xlsFile;
        File file=new File(path);
        Uri uri=Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/excel");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] { email});
        intent.putExtra(Intent.EXTRA_BCC, new String[] { "archive@mail.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Report of "+division+"_"+district+"_"+upazila+"_"+union+"_"+dealerName+"_"+currentDate);
        intent.putExtra(Intent.EXTRA_TEXT, "Please check the report and let me know if any problem found.");
        intent.putExtra(Intent.EXTRA_STREAM,uri);
        // setPackage limits the broadcast to this app, and FLAG_IMMUTABLE is required for
        // PendingIntents from API 31.
        PendingIntent picked = PendingIntent.getBroadcast(this, 0, new Intent(MAIL_APP_PICKED).setPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE);
        startActivity(Intent.createChooser(intent, "Send email...", picked.getIntentSender()));

        // Dismissed as soon as the chooser starts; later steps run without the progress dialog.
        progress.dismiss();
    }
    /**
     * Sets the stored reportSent flag and calls sentDone once per row in result; an empty list
     * only sets the flag and shows the toast.
     */
    private void updateLocalDb(final List<LOCAL_SELL> result) {
        editor.putBoolean("reportSent",true);
        editor.apply();
        for (LOCAL_SELL x:result){
            EntryChoiceActivity.sellDatabase.sellDao().sentDone(true,false);
        }
        Toast.makeText(this, "রিপোর্ট পাঠানো সফল হয়েছে", Toast.LENGTH_SHORT).show();
    }
    /**
     * Only columns 0 to 4, Date through District, are autosized; the rest keep their default
     * width.
     */
    private void columnSize(WritableSheet sheet) {
        for(int i=0;i<5;i++)
        {
            CellView cellView=sheet.getColumnView(i);
            cellView.setAutosize(true);
            sheet.setColumnView(i, cellView);
        }
    }
    private void createLabel(WritableSheet sheet) throws WriteException {
        // Create a times font
        WritableFont times10pt = new WritableFont(WritableFont.TIMES, 10);
        // Define the cell format
        WritableCellFormat times = new WritableCellFormat(times10pt);
        // Lets automatically wrap the cells
        times.setWrap(true);

        // Create a bold font
        WritableFont times10ptBoldUnderline = new WritableFont(WritableFont.TIMES, 10, WritableFont.BOLD, false,
                UnderlineStyle.NO_UNDERLINE);
        // Kept in a field because addCaption reads it; addCaption must not run before createLabel
        // has set it.
        timesBoldUnderline = new WritableCellFormat(times10ptBoldUnderline);
        // Lets automatically wrap the cells
        timesBoldUnderline.setWrap(true);
        timesBoldUnderline.setAlignment(Alignment.CENTRE);

        // cv gets the two formats in turn, each replacing the last, and is not applied to the
        // sheet.
        CellView cv = new CellView();
        cv.setFormat(times);
        cv.setFormat(timesBoldUnderline);

        addCaption(sheet, 0, 0, "Date");
        addCaption(sheet, 1, 0, "Name");
        addCaption(sheet, 2, 0, "NID");
        addCaption(sheet, 3, 0, "Division");
        addCaption(sheet, 4, 0, "District");
        addCaption(sheet, 5, 0, "Upazila");
        addCaption(sheet, 6, 0, "Union");
        addCaption(sheet, 7, 0, "Ward");
        addCaption(sheet, 8, 0, "Amount");
        addCaption(sheet, 9, 0, "Dealer name");

    }
    /**
     * Writes caption s at (column, row) in the bold centred wrapping format; the exceptions come
     * from jxl's addCell.
     */
    private void addCaption(WritableSheet sheet, int column, int row, String s) throws RowsExceededException, WriteException {
        sheet.addCell(new Label(column, row, s, timesBoldUnderline));

    }
    /**
     * Loads rows not yet marked sent; with none, or with reportSent already true from onCreate, it
     * only shows a toast. Otherwise it needs a network, queries ADMIN entries whose upazila
     * matches, and exports once recipients are gathered.
     */
    public void sendReport(View view) {
        list = EntryChoiceActivity.sellDatabase.sellDao().loadBySent(false);
        if(list.size()==0){
            Toast.makeText(this, "নতুন রিপোর্ট পাওয়া যায়নি", Toast.LENGTH_SHORT).show();
        } else {
            progress.show();
            if(Network.isNetworkAvailable(this)) {
                if(reportSent){
                    progress.dismiss();
                    Toast.makeText(this, "নতুন রিপোর্ট পাওয়া যায়নি", Toast.LENGTH_SHORT).show();
                } else {
                    // A single-value listener fires once; export starts only after the admin list
                    // arrives, so the email string is complete before sendEmail reads it.
                    FirebaseDatabase.getInstance().getReference().child("ADMIN").orderByChild("upazila").equalTo(upazila).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            for(DataSnapshot data:dataSnapshot.getChildren()){
                                ADMIN admin=data.getValue(ADMIN.class);
                                // Only admins with permission 1 are added; with base recipient R
                                // and admins A (1), B (0), C (1), email becomes "R,A,C".
                                if(admin.getPermission()==1 && !emailList.contains(admin.getEmail())){
                                    emailList.add(admin.getEmail());
                                    email=email+","+admin.getEmail();
                                }
                            }
                            // Exports the list field loaded above, which the receiver later passes
                            // to updateLocalDb.
                            export(list);
                        }
                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            // On a cancelled query the progress is closed and nothing is exported
                            // or mailed.
                            progress.dismiss();
                        }
                    });

                }

            } else {
                progress.dismiss();
                Network.networkNotPresent(this);
            }
        }
    }

    /**
     * Pushes sales not yet uploaded: each row becomes a SELL under USER/<nid>/SELL/<date>, and on
     * success that row is marked done locally by NID.
     */
    public void updateDb(View view) {
        updateList = EntryChoiceActivity.sellDatabase.sellDao().loadByUpdate(false);
        if(updateList.size()==0){
            Toast.makeText(this, "নতুন বিক্রয় পাওয়া যায়নি", Toast.LENGTH_SHORT).show();
        } else {
            progress.show();
            if(Network.isNetworkAvailable(this)) {
                if(updateDb){
                    progress.dismiss();
                    Toast.makeText(this, "নতুন বিক্রয় পাওয়া যায়নি", Toast.LENGTH_SHORT).show();
                } else {
                    // Starts the dealer totals update before the sale writes; it runs
                    // asynchronously, and its outcome does not affect this loop.
                    updateDealerInfo();
                    for (final LOCAL_SELL x:updateList){
                        final SELL y=new SELL(uID,x.getDate(),limit);
                        // Writing under the date key means a second sale for the same NID and date
                        // overwrites the first on the server.
                        userRef.child(x.getNid()).child("SELL").child(x.getDate()).setValue(y)
                                .addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        // Also sets a child named "x" to 1 on the user node; this
                                        // write is not awaited.
                                        userRef.child(x.getNid()).child("x").setValue(1);
                                        EntryChoiceActivity.sellDatabase.sellDao().updateDone(true,x.getNid());
                                        // Set on the first successful write, and the dialog closes
                                        // then too, while other writes may still be pending; a
                                        // failure on a later row still leaves the flag true.
                                        editor.putBoolean("updateDb",true);
                                        editor.apply();
                                        progress.dismiss();
                                        Toast.makeText(Report.this, "ডেটাবেস আপডেট সফল হয়েছে", Toast.LENGTH_SHORT).show();
                                    }
                                }).addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(@NonNull Exception e) {
                                        progress.dismiss();
                                        Toast.makeText(Report.this, ""+e, Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                }

            } else {
                progress.dismiss();
                Network.networkNotPresent(this);
            }
        }
    }
    /**
     * Reads the dealer node once, adds the locally counted totals and writes the sums back; e.g. a
     * stored ts of 500 plus SellAmount 120 gives 620.
     */
    private void updateDealerInfo() {
        dealerRef.child(uID).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Casts assume both children exist and hold Long values; the Firebase client
                // returns whole numbers as Long.
                final long dealerSell = (long) dataSnapshot.child("ts").getValue();
                final long dealerCount = (long) dataSnapshot.child("uc").getValue();
                final long updatedDealerSell=dealerSell+sellCount;
                final long updatedDealerCount=dealerCount+userCount;
                // The uc write is not awaited; only the ts write's success triggers the local
                // reset below.
                dealerRef.child(uID).child("uc").setValue(updatedDealerCount);
                dealerRef.child(uID).child("ts").setValue(updatedDealerSell).addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // Zeroing the local counters after a successful add keeps them from being
                        // counted twice on the next sync; if the ts write fails they stay for a
                        // retry.
                        editor.putLong("UserCount",0);
                        editor.putLong("SellAmount",0);
                        editor.apply();
                        // Mirrors the new totals under LOGIN_CHECK/DEALER/<uID>; these writes are
                        // not awaited.
                        FirebaseDatabase.getInstance().getReference().child("LOGIN_CHECK").child("DEALER").child(uID).child("uc").setValue(updatedDealerCount);
                        FirebaseDatabase.getInstance().getReference().child("LOGIN_CHECK").child("DEALER").child(uID).child("ts").setValue(updatedDealerSell);

                    }
                });

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Reports every stored row, sent or not, once the typed text matches the ADMIN_PASS value;
     * this path skips the reportSent check.
     */
    public void sendReportAsAdmin(View view) {
        final EditText adminPass=findViewById(R.id.et_admin_pass);
        FirebaseDatabase.getInstance().getReference().child("ADMIN_PASS").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // String.equals(Object) is true only when the stored value is a String with the
                // same characters; on no match nothing happens and no message is shown.
                if(adminPass.getText().toString().equals(dataSnapshot.getValue())){
                    // Cleared before the report starts so the typed password does not stay visible
                    // on screen.
                    adminPass.setText(null);
                    progress.show();
                    // loadAll gives every row, so the receiver's updateLocalDb later runs over all
                    // of them.
                    list = EntryChoiceActivity.sellDatabase.sellDao().loadAll();
                    if (Network.isNetworkAvailable(Report.this)) {
                        // Same recipient gathering as in sendReport; because email and emailList
                        // are fields, admins already added by an earlier tap are not added again.
                        FirebaseDatabase.getInstance().getReference().child("ADMIN").orderByChild("upazila").equalTo(upazila).addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                for(DataSnapshot data:dataSnapshot.getChildren()){
                                    ADMIN admin=data.getValue(ADMIN.class);
                                    if(admin.getPermission()==1 && !emailList.contains(admin.getEmail())){
                                        emailList.add(admin.getEmail());
                                        email=email+","+admin.getEmail();
                                    }
                                }
                                export(list);
                            }
                            @Override
                            public void onCancelled(DatabaseError databaseError) {
                                progress.dismiss();
                            }
                        });
                    } else {
                        progress.dismiss();
                        Network.networkNotPresent(Report.this);
                    }
                }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    /**
     * Toggles the admin password area between GONE and VISIBLE; INVISIBLE counts as not GONE and
     * so switches to GONE.
     */
    public void AdminAccess(View view) {
        if(findViewById(R.id.layout_admin).getVisibility()==View.GONE){
            findViewById(R.id.layout_admin).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layout_admin).setVisibility(View.GONE);
        }
    }
}
