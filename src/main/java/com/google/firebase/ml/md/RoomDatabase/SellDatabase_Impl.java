/*
 * Supplies the concrete SellDatabase that holds the LOCAL_SELL table. createOpenHelper gives Room
 * the SQL that creates the table, a check run on each open that the file still matches the
 * LOCAL_SELL entity, and hooks for dropping and opening. sellDao hands out one shared SellDao. The
 * create statement, the validation map, LOCAL_SELL's fields and the identity hash must change
 * together, or opening fails.
 */
package com.google.firebase.ml.md.RoomDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room's open helper for SellDatabase, in the form room-compiler writes (the build runs no
 * annotation processor). Room finds it by the name SellDatabase_Impl.
 */
@SuppressWarnings("unchecked")
public final class SellDatabase_Impl extends SellDatabase {
  /**
   * Volatile so that the lock-free first check in sellDao sees a fully built DAO.
   */
  private volatile SellDao _sellDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 3, which must equal the version declared for SellDatabase; a file at an older
    // version needs a migration or a destructive fallback.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // serial is AUTOINCREMENT, so keys of deleted sales are not reused. update is quoted
        // because it is an SQL keyword. sent and update are NOT NULL because they map Java
        // booleans, which are stored as 0 or 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LOCAL_SELL` (`serial` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nid` TEXT, `name` TEXT, `fNmae` TEXT, `ward` TEXT, `village` TEXT, `date` TEXT, `sent` INTEGER NOT NULL, `update` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash that Room checks on each open against the two copies passed
        // below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f8449dcfb5a2590251e74b441bf5434f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on a destructive fallback and discards every sale not yet uploaded or reported,
        // then tells the registered callbacks.
        _db.execSQL("DROP TABLE IF EXISTS `LOCAL_SELL`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Tells the registered callbacks once the table has been created for the first time.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Records the connection and prepares change tracking for LOCAL_SELL before the registered
        // callbacks run.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape: serial INTEGER, not null, key position 1; sent and update INTEGER, not
        // null; the six text columns nullable and outside the key.
        final HashMap<String, TableInfo.Column> _columnsLOCALSELL = new HashMap<String, TableInfo.Column>(9);
        _columnsLOCALSELL.put("serial", new TableInfo.Column("serial", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLOCALSELL.put("nid", new TableInfo.Column("nid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLOCALSELL.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLOCALSELL.put("fNmae", new TableInfo.Column("fNmae", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLOCALSELL.put("ward", new TableInfo.Column("ward", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLOCALSELL.put("village", new TableInfo.Column("village", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLOCALSELL.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLOCALSELL.put("sent", new TableInfo.Column("sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLOCALSELL.put("update", new TableInfo.Column("update", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLOCALSELL = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLOCALSELL = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLOCALSELL = new TableInfo("LOCAL_SELL", _columnsLOCALSELL, _foreignKeysLOCALSELL, _indicesLOCALSELL);
        // Reads the live table; a missing table or any changed column, type, nullability or key
        // makes the comparison fail.
        final TableInfo _existingLOCALSELL = TableInfo.read(_db, "LOCAL_SELL");
        if (! _infoLOCALSELL.equals(_existingLOCALSELL)) {
          // A false result stops Room from opening the database, and this text names the expected
          // and found shapes.
          return new RoomOpenHelper.ValidationResult(false, "LOCAL_SELL(com.google.firebase.ml.md.RoomDatabase.LOCAL_SELL).\n"
                  + " Expected:\n" + _infoLOCALSELL + "\n"
                  + " Found:\n" + _existingLOCALSELL);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f8449dcfb5a2590251e74b441bf5434f", "f8449dcfb5a2590251e74b441bf5434f");
    // The file name comes from Room's configuration: sell_db, as built in EntryChoiceActivity.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only LOCAL_SELL is tracked, so only writes to it notify observers.
    return new InvalidationTracker(this, "LOCAL_SELL");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete commits on its own; the checkpoint and VACUUM in finally still run if it fails
      // and is rolled back.
      _db.execSQL("DELETE FROM `LOCAL_SELL`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        // SQLite can't VACUUM inside a transaction, so this step is skipped while an outer
        // transaction is still open.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SellDao sellDao() {
    // Double-checked lazy creation gives one SellDao per database; the check inside the lock stops
    // two threads from both creating one.
    if (_sellDao != null) {
      return _sellDao;
    } else {
      synchronized(this) {
        if(_sellDao == null) {
          _sellDao = new SellDao_Impl(this);
        }
        return _sellDao;
      }
    }
  }
}
