/*
 * Builds the two Room databases on each launch and publishes them through static fields, so other
 * code, such as Update.checkDatabase, reaches items and sales through them. These fields stay null
 * until this onCreate has run. The stored sign-in flag then picks the next screen.
 */
package com.google.firebase.ml.md;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.room.Room;

import com.google.firebase.ml.md.RoomDatabase.AppDatabase;
import com.google.firebase.ml.md.RoomDatabase.SellDatabase;
import com.google.firebase.ml.md.java.Global_Method.SharedPreferenceConfig;
import com.google.firebase.ml.md.java.Home;
import com.google.firebase.ml.md.java.LogIn_Reg.LogIn;

/**
 * The launcher: opens both local databases, then the home screen when the dealer is signed in,
 * else the sign-in screen.
 */
public class EntryChoiceActivity extends AppCompatActivity {

    /**
     * Shared through the whole app; reassigned on every launch of this activity.
     */
    public static AppDatabase appDatabase;
    public static SellDatabase sellDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The screens call the DAOs on the main thread.
        appDatabase = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "item_db").allowMainThreadQueries().build();
        sellDatabase = Room.databaseBuilder(getApplicationContext(), SellDatabase.class, "sell_db").allowMainThreadQueries().build();

        if (new SharedPreferenceConfig(this).readLoginStatus()) {
            startActivity(new Intent(this, Home.class));
        } else {
            startActivity(new Intent(this, LogIn.class));
        }
        // Finishing removes the launcher from the back stack, so Back from the next screen doesn't
        // return to it.
        finish();
    }
}
