/*
 * Signs dealers in with a phone number and manages their registration. Firebase phone
 * authentication sends a one-time code to the number. The six-digit code typed into the pin view
 * becomes a credential, and the user id from signing in is looked up in a flat LOGIN_CHECK/DEALER
 * index and then under the dealer's division/district/upazila/union path. A dealer found in both
 * places has its profile saved to the "Login" shared preferences; anyone not in the index gets the
 * registration form, whose chained spinners fill the location fields before createUser writes both
 * records. Dealers with permission 1 have the local Room item table rebuilt before Home opens, and
 * all others see a pending-approval dialog.
 */
package com.google.firebase.ml.md.java.LogIn_Reg;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.chaos.view.PinView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.ml.md.EntryChoiceActivity;
import com.google.firebase.ml.md.R;
import com.google.firebase.ml.md.RoomDatabase.Item;
import com.google.firebase.ml.md.java.Global_Method.AlertMessaage;
import com.google.firebase.ml.md.java.Global_Method.DistrictList;
import com.google.firebase.ml.md.java.Global_Method.HideKeyBoard;
import com.google.firebase.ml.md.java.Global_Method.Network;
import com.google.firebase.ml.md.java.Global_Method.Progress;
import com.google.firebase.ml.md.java.Global_Method.SharedPreferenceConfig;
import com.google.firebase.ml.md.java.Home;
import com.google.firebase.ml.md.java.Model_Class.DEALER;
import com.google.firebase.ml.md.java.Model_Class.SELL;
import com.google.firebase.ml.md.java.Model_Class.USER;
import com.google.firebase.ml.md.java.Volunteer;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class LogIn extends AppCompatActivity {

    /**
     * The three steps of the flow (mobile entry, code entry, registration) are shown by switching
     * these panels' visibility, and onBackPressed uses the mobile panel's visibility to tell
     * whether the user has passed the first step.
     */
    LinearLayout layMobile, layOTP, layRegistration;
    PinView pinView;
    EditText etMobile, etName, etOrgName, etWard;
    Progress progress;
    /**
     * SentCode is the verification id set in onCodeSent and needed by verifyUser, so a code must
     * have been sent before a pin is checked; UID is set only after a successful sign-in and is
     * then the key for both database writes in createUser.
     */
    String UID, SentCode;
    DatabaseReference loginReference,dealerReference,userRef;
    TextView tvUserNumber;
    /**
     * number holds the full number with its +88 prefix, and password holds its last four
     * characters; division, district, upazila and union are set only by the spinner listeners;
     * blankDate is reused for every user while the local table is rebuilt.
     */
    String number, otp, password, orgName, name, ward, blankDate="",division,district,upazila,union;
    Spinner spUpazila,spDistrict,spDivision,spUnion;
    String divisionList []={};
    /**
     * Becomes true 60 seconds after a code is sent; otpBack resends only while it is true and sets
     * it back to false.
     */
    boolean timer = false;
    SELL newSell;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_in);

        layMobile = findViewById(R.id.layMobile_logIn);
        layOTP = findViewById(R.id.layOTP_logIn);
        layRegistration = findViewById(R.id.layRegistration_logIn);

        pinView = findViewById(R.id.pinview);
        etMobile = findViewById(R.id.et_logIn_userId);
        etName = findViewById(R.id.et_logIn_name);
        tvUserNumber = findViewById(R.id.tvUserNumber);
        etOrgName = findViewById(R.id.et_logIn_orgName);
        progress = new Progress(this);

        spUpazila = findViewById(R.id.sp_login_upazila);
        spDistrict = findViewById(R.id.sp_login_district);
        spDivision = findViewById(R.id.sp_login_division);
        spUnion=findViewById(R.id.sp_login_union);

        etWard = findViewById(R.id.et_logIn_ward);

        // Flat index keyed by uid, so a dealer's record can be found before its location path is
        // known.
        loginReference = FirebaseDatabase.getInstance().getReference().child("LOGIN_CHECK").child("DEALER");

        // Picking a division rebuilds the district spinner, whose selection rebuilds the upazila
        // spinner, whose selection rebuilds the union spinner, so the location fields are filled
        // from the top of the chain down.
        divisionList = getResources().getStringArray(R.array.division);
        ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,R.layout.spinner_layout,divisionList);
        spDivision.setAdapter(adapter);
        spDivision.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Turns the shown item's text white; if the spinner has no child view yet, the
                // exception is swallowed and only the colour is skipped.
                try {
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
                } catch (Exception e) {
                }
                division=divisionList[position];
                String[] districtList = DistrictList.Find_District(LogIn.this,division);
                createDistrict(districtList);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        pinView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Verification starts as soon as the sixth character arrives; shorter input does
                // nothing, and editing back down and up to six characters starts verification
                // again with the new code.
                if (s.length() == 6) {
                    otp = s.toString();
                    HideKeyBoard.hideKeyboard(LogIn.this);
                    verifyUser(otp);
                }

            }
        });


    }

    /**
     * Called from the layout. An 11-character entry plus the 3-character prefix gives the required
     * 14 characters, and any other length shows the error instead. The progress dialog stays up on
     * the sending path and is dismissed later by mCallbacks.
     */
    public void getOTP(View view) {
        progress.show();
        HideKeyBoard.hideKeyboard(this);
        etMobile.setError(null);
        number = "+88" + etMobile.getText().toString();
        if (number.length() == 14) {
            password = number.substring(number.length() - 4);
            if (Network.isNetworkAvailable(LogIn.this))
                sendOTP(number);
            else {
                Network.networkNotPresent(LogIn.this);
                progress.dismiss();}

        } else {
            etMobile.setError("অনুগ্রহ করে সঠিক নম্বর দিন");
            progress.dismiss();
        }

    }

    /**
     * The code request uses a 60-second timeout and is tied to this activity; every outcome
     * arrives through mCallbacks rather than a return value.
     */
    private void sendOTP(String phoneNumber) {
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                phoneNumber,
                60,
                TimeUnit.SECONDS,
                LogIn.this,
                mCallbacks);
    }

    private void verifyUser(String otp) {
        // SentCode comes from onCodeSent; the progress dialog shown next stays up until sign-in
        // fails or a later step dismisses it.
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(SentCode, otp);
        signInWithPhoneAuthCredential(credential);
        progress.show();
    }

    /**
     * Both manual code entry and automatic verification (onVerificationCompleted) end here. On
     * success the uid goes on to checkIfUserExists; on failure only an invalid-code error gets a
     * toast, while other failures just close the progress dialog and leave the code panel in
     * place.
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        FirebaseAuth.getInstance().signInWithCredential(credential).addOnCompleteListener(this,
                new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {

                            FirebaseUser user = task.getResult().getUser();
                            UID = user.getUid();
                            checkIfUserExists(UID);

                        } else {
                            // Sign in failed, display a message and update the UI
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                Toast.makeText(LogIn.this, "কোডটি সঠিক নয়", Toast.LENGTH_SHORT).show();
                              }

                            progress.dismiss();
                        }
                    }
                });

    }

    /**
     * Runs two single reads in sequence. If the index entry and the location record both exist,
     * the dealer is signed in. If the index entry exists but the location record does not, only
     * the progress dialog is closed and the screen stays on the code step. If there is no index
     * entry, the registration panel replaces the other two.
     */
    private void checkIfUserExists(String uid) {
        loginReference.child(uid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if(snapshot.exists())
                {
                    DEALER dealer=snapshot.getValue(DEALER.class);
                    // The location path is built from the fields stored in the index copy, so the
                    // two copies must agree on division, district, upazila, union and uid;
                    // createUser writes both from one DEALER object.
                    FirebaseDatabase.getInstance().getReference().child(dealer.getDivision()).child(dealer.getDistrict()).child(dealer.getUpazila()).child(dealer.getUnion()).child("DEALER").child(dealer.getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if(snapshot.exists())
                            {
                                signInUser(dealer);

                            } else {
                                progress.dismiss();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {
                            Toast.makeText(LogIn.this, ""+error, Toast.LENGTH_SHORT).show();
                            progress.dismiss();
                        }
                    });

                }else
                {
                    layRegistration.setVisibility(View.VISIBLE);
                    layOTP.setVisibility(View.GONE);
                    layMobile.setVisibility(View.GONE);
                    progress.dismiss();
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error)
            {
                Toast.makeText(LogIn.this, ""+error, Toast.LENGTH_LONG).show();
                progress.dismiss();
            }
        });


    }

    private void signInUser(DEALER dealer) {
        // Every sign-in overwrites the whole "Login" profile and resets the counters and flags, so
        // nothing from an earlier dealer carries over.
        SharedPreferences.Editor editor = getSharedPreferences("Login", MODE_PRIVATE).edit();
        editor.putString("Organization", dealer.getOrgName());
        editor.putString("Mobile",dealer.getNumber());
        editor.putString("Name",dealer.getName());
        editor.putString("UID", dealer.getUid());
        editor.putString("Division",dealer.getDivision());
        editor.putString("District",dealer.getDistrict());
        editor.putString("Union",dealer.getUnion());
        editor.putString("Upazila",dealer.getUpazila());
        editor.putString("Ward", dealer.getWard());
        // the counts of sales not yet uploaded, which the upload adds to the dealer's totals
        editor.putLong("SellAmount",0);
        editor.putLong("UserCount",0);
        editor.putBoolean("updateDb", false);
        editor.putBoolean("reportSent", false);
        editor.apply();
        // userRef must be set here, before the delayed call, because updateLocalDatabaseThenLogin
        // reads from it.
        userRef= FirebaseDatabase.getInstance().getReference().child(dealer.getDivision()).child(dealer.getDistrict()).child(dealer.getUpazila()).child(dealer.getUnion()).child("USER");
        editor.apply();
        // Only permission 1 stores the logged-in status and goes on to the local rebuild after a
        // 500 ms delay; any other value shows the pending-approval dialog instead.
        if(dealer.getPermission()==1) {
            new SharedPreferenceConfig(LogIn.this).writeLoginStatus(true);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    updateLocalDatabaseThenLogin(dealer.getWard(),dealer.getUid());
                }
            }, 500);
        }else {
            returnMessage();
        }
    }

    /**
     * Every local item is deleted first, then every USER record in the dealer's union is read, and
     * only users whose ward exactly matches one entry in the dealer's comma-separated ward list
     * are kept. For example, the list "3, 5,7" splits on commas and any spaces around them into 3,
     * 5 and 7, so a user in ward 5 is kept and one in ward 15 is not. If the read is cancelled, an
     * alert is shown and the local table stays empty, because the delete has already run.
     */
    private void updateLocalDatabaseThenLogin(String ward,String uid) {
        progress.show();
        EntryChoiceActivity.appDatabase.itemDao().deleteAll();
        userRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                for(DataSnapshot s:snapshot.getChildren())
                {
                    USER user=s.getValue(USER.class);
                    if(Arrays.asList(ward.split("\\s*,\\s*")).contains(user.getWard()))
                    {
                        if(s.child("SELL").getChildrenCount()==0L){
                            // blankDate is a field shared by all loop passes, so it must be reset
                            // or a user without sales would inherit the previous user's date.
                            blankDate="";
                        }else{
                            // the date of the last sale entry is kept
                            for(DataSnapshot s2:s.child("SELL").getChildren())
                            {
                                // Each pass overwrites newSell, so after the loop it holds the
                                // child that comes last in the snapshot's order, which for
                                // Firebase children is by key unless a query orders them
                                // otherwise.
                                newSell=s2.getValue(SELL.class);
                            }
                            blankDate=newSell.getDate();
                        }

                        Item item=new Item(user.getNid(),user.getName(),user.getF(),user.getWard(),user.getV(),blankDate, user.getX());
                        EntryChoiceActivity.appDatabase.itemDao().insertAll(item);
                    }

                }
                progress.dismiss();
                Toast.makeText(LogIn.this, "ডেটাবেস আপডেট সফল হয়েছে", Toast.LENGTH_SHORT).show();
                // Home is opened only after every matching user has been inserted, and this
                // activity is finished so back does not return to sign-in.
                startActivity(new Intent(LogIn.this, Home.class));
                finish();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                progress.dismiss();
                new AlertMessaage(LogIn.this, "সতর্ক বার্তা", "ডেটাবেস সঠিকভাবে আপডেট হয়নি। পুনরায় চেষ্টা করুন। ", "", "আবার চেষ্টা করুন",false);
            }
        });
    }

    /**
     * Created together with the activity and handed to every sendOTP call, including resends.
     */
    PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

        @Override
        public void onVerificationCompleted(PhoneAuthCredential credential) {
            // When the device verifies the number without manual entry, the credential takes the
            // same sign-in path as a typed code.
            signInWithPhoneAuthCredential(credential);

        }

        @Override
        public void onVerificationFailed(FirebaseException e) {

            // Only these two exception types show a message, but every failure closes the progress
            // dialog and leaves the mobile panel visible for another try.
            if (e instanceof FirebaseAuthInvalidCredentialsException) {
                Toast.makeText(LogIn.this, "\u09b8\u09be\u09ae\u09df\u09bf\u0995 সমস্যার জন্য দুঃখিত, একটু পরে আবার চেষ্টা করুন|", Toast.LENGTH_SHORT).show();
            } else if (e instanceof FirebaseTooManyRequestsException) {
                Toast.makeText(LogIn.this, "অনেকবার চেষ্টা করা হয়েছে, একটু পরে আবার চেষ্টা করুন|", Toast.LENGTH_SHORT).show();
            }
            progress.dismiss();
        }

        @Override
        public void onCodeSent(String verificationId,
                               PhoneAuthProvider.ForceResendingToken token) {


            // A resend delivers a new verification id, which replaces the old one here, so only
            // the latest code can be verified.
            SentCode = verificationId;
            layMobile.setVisibility(View.GONE);
            layOTP.setVisibility(View.VISIBLE);
            progress.dismiss();
            tvUserNumber.setText("আপনার প্রদত্ত " + number + " নম্বরে একটি কোড পাঠানো হয়েছে, সেটি নিম্নোক্ত ঘরে প্রবেশ করুন|");
            layRegistration.setVisibility(View.GONE);
            // resending the code is allowed only after one minute
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    timer = true;
                }
            }, 60000);
        }
    };


    /**
     * Used to resend the code. Before the 60-second timer fires it only asks the user to wait.
     * After a resend the next onCodeSent schedules a fresh 60-second wait, and no progress dialog
     * is shown for the resend.
     */
    public void otpBack(View view) {
        if (timer) {
            timer = false;
            sendOTP(number);
        }else{
        Toast.makeText(this, "অনুগ্রহ করে কিছুক্ষণ অপেক্ষা করুন", Toast.LENGTH_SHORT).show();

        }



    }

    /**
     * Checks the fields in a fixed order and stops at the first one that fails, closing the
     * progress dialog each time. The spinner values are compared with fixed prompt strings, so
     * leaving a spinner on its prompt counts as no selection. The DEALER object also uses number,
     * UID and password from the earlier steps, so registration depends on a completed sign-in.
     */
    public void register(View view) {
        progress.show();
        etName.setError(null);
        etWard.setError(null);
        etOrgName.setError(null);
        name = etName.getText().toString();
        orgName = etOrgName.getText().toString();
        ward = etWard.getText().toString();

        if (orgName.isEmpty()) {
            etOrgName.setError("প্রতিষ্ঠানের নাম লিখুন");
            progress.dismiss();
        } else if (name.isEmpty()) {
            etName.setError("প্রোপাইটরের নাম লিখুন");
            progress.dismiss();
        }else if (division.equals("বিভাগ নির্বাচন করুন")) {
            Toast.makeText(this, "বিভাগের নাম নির্বাচন করুন", Toast.LENGTH_SHORT).show();
            progress.dismiss();
        }else if (district.equals("জেলা নির্বাচন করুন")) {
            Toast.makeText(this, "জেলার নাম নির্বাচন করুন", Toast.LENGTH_SHORT).show();
            progress .dismiss();
        }else if (upazila.equals("উপজেলা নির্বাচন করুন")) {
            Toast.makeText(this, "উপজেলার নাম লিখুন", Toast.LENGTH_SHORT).show();
            progress.dismiss();
        }else if (union.equals("\u0987\u0989\u09a8\u09bf\u09df\u09a8 \u09a8\u09bf\u09b0\u09cd\u09ac\u09be\u099a\u09a8 \u0995\u09b0\u09c1\u09a8")) {
            Toast.makeText(this, "ইউনিয়নের নাম লিখুন", Toast.LENGTH_SHORT).show();
            progress.dismiss();
        }else if (ward.isEmpty()) {
            etWard.setError("ওয়ার্ড এর নম্বর লিখুন");
            progress.dismiss();
        }

        else {
            if(Network.isNetworkAvailable(LogIn.this))
            {
                DEALER dealer=new DEALER(orgName,name,number,UID,division,district,upazila,union,ward,password,0,0,0,0,0);
                createUser(dealer);
            }
            else
            {
                Network.networkNotPresent(LogIn.this);
                progress.dismiss();
            }

        }
        // Runs on every path, whether validation failed or the record was created.
        HideKeyBoard.hideKeyboard(LogIn.this);
    }

    /**
     * Once the mobile step is over, back asks for confirmation: the positive button keeps the user
     * on the current step, and the neutral button leaves the activity, so the flow must be started
     * again from the beginning.
     */
    @Override
    public void onBackPressed() {
        if (layMobile.getVisibility() == View.GONE) {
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
                    LogIn.super.onBackPressed();
                }
            });
            alertDialog.show();


        } else

        {
            super.onBackPressed();
        }

    }
    /**
     * Shown to dealers without permission 1, including right after registration. The positive
     * button closes this activity, and the neutral button opens the dialer with the helpline
     * number already entered, without placing the call.
     */
    private void returnMessage() {
        progress.dismiss();
        layRegistration.setVisibility(View.GONE);
        AlertDialog alertDialog=new AlertDialog.Builder(this).create();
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
                startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:+8801000000000")));
            }
        });
        alertDialog.show();
    }


    /**
     * Opens the volunteer screen and finishes this one, so back does not return here.
     */
    public void volunteer(View view) {
        startActivity(new Intent(LogIn.this, Volunteer.class));
        finish();
    }

    /**
     * Each division choice installs a new adapter and listener. The district picked through the
     * listener becomes the district field and rebuilds the upazila spinner from that district's
     * list.
     */
    private void createDistrict(String[] districtList) {
        ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,R.layout.spinner_layout,districtList);
        spDistrict.setAdapter(adapter);
        spDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
                } catch (Exception e) {
                }
                district=districtList[position];
                String[] upazilaList = DistrictList.Find_Upazela(LogIn.this,district);
                createUpazila(upazilaList);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Works like createDistrict one level down: the chosen upazila becomes the upazila field and
     * supplies the union list.
     */
    private void createUpazila(String[] upazilaList) {
        ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,R.layout.spinner_layout,upazilaList);
        spUpazila.setAdapter(adapter);
        spUpazila.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
                } catch (Exception e) {
                }
                upazila=upazilaList[position];
                String[] unionList = DistrictList.Find_Union(LogIn.this,upazila);
                createUnion(unionList);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * The end of the chain: the chosen union only sets the union field, which register checks and
     * createUser uses in the location path.
     */
    private void createUnion(String[] unionList) {
        ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,R.layout.spinner_layout,unionList);
        spUnion.setAdapter(adapter);
        spUnion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
                } catch (Exception e) {
                }
                union=unionList[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    /**
     * Writes the same DEALER under its location's DEALER node and in the flat index, both keyed by
     * UID. The writes are not awaited, and sign-in goes on at once with the local object.
     */
    private void createUser(DEALER dealer)
    {
        dealerReference=FirebaseDatabase.getInstance().getReference().child(dealer.getDivision()).child(dealer.getDistrict()).child(dealer.getUpazila()).child(dealer.getUnion()).child("DEALER");
        dealerReference.child(UID).setValue(dealer);
        loginReference.child(UID).setValue(dealer);
        signInUser(dealer);
    }

}
