/*
 * Declares a version 1 Room database holding only the Item table, reached through itemDao.
 */
package com.google.firebase.ml.md.RoomDatabase;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {Item.class}, version = 1)
public abstract class AppDatabase extends RoomDatabase {
    public abstract ItemDao itemDao();
}
