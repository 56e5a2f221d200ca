/*
 * Lists the LOCAL_SELL operations. The two flags let a caller fetch the sales still waiting with
 * loadByUpdate(false) or loadBySent(false), then mark them done with updateDone or sentDone.
 */
package com.google.firebase.ml.md.RoomDatabase;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface SellDao {

    @Insert
    void insert(LOCAL_SELL localSell);

    @Delete
    void delete(LOCAL_SELL localSell);

    @Update
    void updates(LOCAL_SELL localSell);

    @Query("DELETE FROM LOCAL_SELL")
    void deleteAll();

    @Query("UPDATE LOCAL_SELL SET date = :data WHERE nid = :nId")
    void update(String data, String nId);

    /**
     * Changes every row whose sent equals wasSent, not a single sale: sentDone(true, false) marks
     * all unsent rows as sent at once.
     */
    @Query("UPDATE LOCAL_SELL SET sent = :sent WHERE sent = :wasSent")
    void sentDone(boolean sent, boolean wasSent);

    /**
     * update is an SQL keyword, so it is backquoted; nid is not a key, so every row with this nid
     * changes.
     */
    @Query("UPDATE LOCAL_SELL SET `update` = :update WHERE nid = :nid")
    void updateDone(boolean update, String nid);

    @Query("DELETE FROM LOCAL_SELL WHERE nid = :nId")
    void remove(int nId);

    @Query("SELECT * FROM LOCAL_SELL")
    List<LOCAL_SELL> loadAll();

    @Query("SELECT * FROM LOCAL_SELL WHERE sent=:sent")
    List<LOCAL_SELL> loadBySent(boolean sent);

    @Query("SELECT * FROM LOCAL_SELL WHERE `update`=:update")
    List<LOCAL_SELL> loadByUpdate(boolean update);

    @Query("SELECT * FROM LOCAL_SELL WHERE nid IN (:nid)")
    List<LOCAL_SELL> loadAllByIds(String[] nid);
}
