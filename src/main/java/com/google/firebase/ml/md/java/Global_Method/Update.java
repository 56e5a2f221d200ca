/*
 * Rebuilds the local Item table from the server. It reads the dealer's place from the Login
 * preferences, loads the union's USER node once from Firebase, keeps the users in the dealer's
 * wards and replaces the table in one transaction. The table isn't reloaded while LOCAL_SELL still
 * has rows with update false, and the Progress passed in is dismissed on that early return and in
 * both callbacks.
 */
package com.google.firebase.ml.md.java.Global_Method;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.ml.md.EntryChoiceActivity;
import com.google.firebase.ml.md.RoomDatabase.Item;
import com.google.firebase.ml.md.java.Model_Class.SELL;
import com.google.firebase.ml.md.java.Model_Class.USER;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Update {

    /**
     * Reloads the local cardholder list of the dealer's ward from the union's USER list, unless a
     * sale still waits for upload, and dismisses the progress when done.
     */
    public static void checkDatabase(Context context, Progress progress) {
        if (!EntryChoiceActivity.sellDatabase.sellDao().loadByUpdate(false).isEmpty()) {
            progress.dismiss();
            return;
        }
        // The four place keys form the path Division/District/Upazila/Union/USER, and Ward is
        // split below, so all five must be stored before this runs.
        SharedPreferences sp = context.getSharedPreferences("Login", Context.MODE_PRIVATE);
        String ward = sp.getString("Ward", null);
        FirebaseDatabase.getInstance().getReference().child(sp.getString("Division", null)).child(sp.getString("District", null))
                .child(sp.getString("Upazila", null)).child(sp.getString("Union", null)).child("USER")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        List<Item> items = new ArrayList<>();
                        for (DataSnapshot s : snapshot.getChildren()) {
                            USER user = s.getValue(USER.class);
                            // Ward may hold several wards separated by commas with optional
                            // spaces: "3, 5" keeps users whose ward is exactly "3" or "5".
                            if (Arrays.asList(ward.split("\\s*,\\s*")).contains(user.getWard())) {
                                // the date of the last sale entry is kept
                                String date = "";
                                // Children arrive in key order, so after the loop date holds the
                                // last SELL child's date, or stays empty when the user has none.
                                for (DataSnapshot sell : s.child("SELL").getChildren()) {
                                    date = sell.getValue(SELL.class).getDate();
                                }
                                items.add(new Item(user.getNid(), user.getName(), user.getF(), user.getWard(), user.getV(), date, user.getX()));
                            }
                        }
                        // Delete and insert share one transaction, so a failed insert, such as two
                        // users with the same NID, rolls back and leaves the old rows in place.
                        EntryChoiceActivity.appDatabase.runInTransaction(() -> {
                            EntryChoiceActivity.appDatabase.itemDao().deleteAll();
                            EntryChoiceActivity.appDatabase.itemDao().insertAll(items.toArray(new Item[0]));
                        });
                        progress.dismiss();
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        // A cancelled read leaves the old table untouched; only the progress
                        // dialog is closed.
                        progress.dismiss();
                    }
                });
    }
}
