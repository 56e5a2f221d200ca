/*
 * Lists the Item table's operations. Update.checkDatabase empties and refills the table in one
 * transaction, while update and updateSt each change one column of the row with the given userId.
 */
package com.google.firebase.ml.md.RoomDatabase;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ItemDao {

    @Query("DELETE FROM Item")
    void deleteAll();

    @Insert
    void insertAll(Item... items);

    @Query("SELECT * FROM Item WHERE userId IN (:userIds)")
    List<Item> loadAllByIds(String[] userIds);

    @Query("UPDATE Item SET date = :date WHERE userId = :userId")
    void update(String date, String userId);

    @Query("UPDATE Item SET start = :start WHERE userId = :userId")
    void updateSt(int start, String userId);
}
