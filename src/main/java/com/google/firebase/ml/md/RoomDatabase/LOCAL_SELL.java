/*
 * Maps one row of the LOCAL_SELL table, one per sale. Room reads fNmae and serial directly as
 * public fields and the other columns through their getters. A new object leaves serial at 0, and
 * Room then assigns the next key on insert.
 */
package com.google.firebase.ml.md.RoomDatabase;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A sale recorded on this phone, waiting to be uploaded (update) and reported (sent). */
@Entity
public class LOCAL_SELL {

    /**
     * delete and updates in SellDao find the row by this key, so the object passed to them must
     * carry the serial that Room assigned.
     */
    @PrimaryKey(autoGenerate = true)
    public int serial;
    private String nid;
    private String name;
    public String fNmae;
    private String ward;
    private String village;
    private String date;
    private boolean sent;
    private boolean update;

    public LOCAL_SELL(String nid, String name, String fNmae, String ward, String village, String date, boolean sent, boolean update) {
        this.nid = nid;
        this.name = name;
        this.fNmae = fNmae;
        this.ward = ward;
        this.village = village;
        this.date = date;
        this.sent = sent;
        this.update = update;
    }

    public String getNid() {
        return nid;
    }

    public String getName() {
        return name;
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

    public boolean isSent() {
        return sent;
    }

    public boolean isUpdate() {
        return update;
    }
}
