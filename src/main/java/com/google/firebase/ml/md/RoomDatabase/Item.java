/*
 * Maps one row of the Item table. Room fills it through the seven-argument constructor and reads
 * it back through the getters, whose names follow the fields. ItemDao_Impl passes the
 * constructor's arguments in column order.
 */
package com.google.firebase.ml.md.RoomDatabase;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A cardholder of the dealer's ward: date is the day of the last purchase, start is 0 until the
 * first one.
 */
@Entity
public class Item {

    /**
     * The only key, and never null: two items with the same userId can't both be inserted.
     */
    @PrimaryKey
    @NonNull
    private String userId;
    private String name;
    private String fNmae;
    private String ward;
    private String village;
    private String date;
    /**
     * A primitive, so its column is NOT NULL and every row holds a number.
     */
    private int start;

    public Item(@NonNull String userId, String name, String fNmae, String ward, String village, String date, int start) {
        this.userId = userId;
        this.name = name;
        this.fNmae = fNmae;
        this.ward = ward;
        this.village = village;
        this.date = date;
        this.start = start;
    }

    @NonNull
    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getfNmae() {
        return fNmae;
    }

    public String getWard() {
        return ward;
    }

    public String getVillage() {
        return village;
    }

    public String getDate() {
        return date;
    }

    public int getStart() {
        return start;
    }
}
