/*
 * Room database for the LOCAL_SELL table at schema version 3, reached through SellDao.
 */
package com.google.firebase.ml.md.RoomDatabase;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {LOCAL_SELL.class}, version =3)
public abstract class SellDatabase extends RoomDatabase {
    public abstract SellDao sellDao();
}
