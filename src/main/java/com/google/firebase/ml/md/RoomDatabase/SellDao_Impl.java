/*
 * Stores, changes and reads LOCAL_SELL rows for the SellDao interface through Room. The
 * constructor only builds one reusable statement object per write and stores its SQL text. Each
 * write method runs exactly one statement inside its own transaction, which commits only if that
 * statement finishes without an exception. Each read method maps every cursor row into a
 * LOCAL_SELL and fills in serial after construction. The sent and update flags are stored as 1 or
 * 0 and read back as true for any nonzero value. Shared statements must be acquired, bound,
 * executed and then released, in that order.
 */
package com.google.firebase.ml.md.RoomDatabase;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class SellDao_Impl implements SellDao {
  /**
   * The database that every adapter and statement below is bound to; each method also uses it to
   * open transactions and run queries.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole LOCAL_SELL row: insert hands over the entity, and bind fills the nine
   * placeholders from it.
   */
  private final EntityInsertionAdapter<LOCAL_SELL> __insertionAdapterOfLOCAL_SELL;

  /**
   * Both this adapter and the update adapter find rows by serial only, so an entity whose serial
   * was never set matches no stored row.
   */
  private final EntityDeletionOrUpdateAdapter<LOCAL_SELL> __deletionAdapterOfLOCAL_SELL;

  private final EntityDeletionOrUpdateAdapter<LOCAL_SELL> __updateAdapterOfLOCAL_SELL;

  /**
   * Each of these holds one fixed SQL text and hands out a compiled statement through acquire;
   * callers must release it afterwards so it can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfSentDone;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDone;

  private final SharedSQLiteStatement __preparedStmtOfRemove;

  /**
   * No SQL runs here; each createQuery text is only read when its statement is first used.
   */
  public SellDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLOCAL_SELL = new EntityInsertionAdapter<LOCAL_SELL>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a serial of 0 into NULL, so an entity whose serial was never set does
        // not claim key 0. OR ABORT makes a conflicting key fail with an exception instead of
        // replacing the row.
        return "INSERT OR ABORT INTO `LOCAL_SELL` (`serial`,`nid`,`name`,`fNmae`,`ward`,`village`,`date`,`sent`,`update`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LOCAL_SELL value) {
        // Placeholder numbers follow the column list in createQuery, from serial at 1 to update at
        // 9; any change to that list must be mirrored here.
        stmt.bindLong(1, value.serial);
        // Absent text fields are bound as SQL NULL because bindString does not accept null.
        if (value.getNid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNid());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.fNmae == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.fNmae);
        }
        if (value.getWard() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWard());
        }
        if (value.getVillage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVillage());
        }
        if (value.getDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDate());
        }
        final int _tmp;
        // Booleans become integers, true as 1 and false as 0; the loaders read any nonzero value
        // back as true.
        _tmp = value.isSent() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isUpdate() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
      }
    };
    this.__deletionAdapterOfLOCAL_SELL = new EntityDeletionOrUpdateAdapter<LOCAL_SELL>(__db) {
      @Override
      public String createQuery() {
        // Only serial identifies the row, and the other fields of the passed entity are ignored; a
        // serial with no matching row deletes nothing.
        return "DELETE FROM `LOCAL_SELL` WHERE `serial` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LOCAL_SELL value) {
        stmt.bindLong(1, value.serial);
      }
    };
    this.__updateAdapterOfLOCAL_SELL = new EntityDeletionOrUpdateAdapter<LOCAL_SELL>(__db) {
      @Override
      public String createQuery() {
        // Serial is set to itself, since placeholders 1 and 10 carry the same value, so the row
        // keeps its key while every other column is overwritten.
        return "UPDATE OR ABORT `LOCAL_SELL` SET `serial` = ?,`nid` = ?,`name` = ?,`fNmae` = ?,`ward` = ?,`village` = ?,`date` = ?,`sent` = ?,`update` = ? WHERE `serial` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LOCAL_SELL value) {
        stmt.bindLong(1, value.serial);
        if (value.getNid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNid());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.fNmae == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.fNmae);
        }
        if (value.getWard() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWard());
        }
        if (value.getVillage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVillage());
        }
        if (value.getDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDate());
        }
        final int _tmp;
        _tmp = value.isSent() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isUpdate() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        // Placeholder for the WHERE clause; if no row has this serial, the table stays unchanged
        // and no error is raised.
        stmt.bindLong(10, value.serial);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every LOCAL_SELL row is removed.
        final String _query = "DELETE FROM LOCAL_SELL";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on nid rather than serial, so every row that shares the nid gets the new date.
        final String _query = "UPDATE LOCAL_SELL SET date = ? WHERE nid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSentDone = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows whose sent flag equals the second argument change; for example, binding 1 and
        // then 0 marks every unsent row as sent in one statement.
        final String _query = "UPDATE LOCAL_SELL SET sent = ? WHERE sent = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDone = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // update is backquoted because UPDATE is an SQL keyword, and the statement would not parse
        // without the quotes.
        final String _query = "UPDATE LOCAL_SELL SET `update` = ? WHERE nid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemove = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with that nid, not just the first one.
        final String _query = "DELETE FROM LOCAL_SELL WHERE nid = ?";
        return _query;
      }
    };
  }

  /**
   * If the adapter throws, for example on an OR ABORT conflict, setTransactionSuccessful is
   * skipped and endTransaction rolls the insert back before the exception reaches the caller.
   */
  @Override
  public void insert(LOCAL_SELL localSell) {
    // A Room check that fails fast when the call is made inside a suspending (coroutine)
    // transaction context that this blocking call cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLOCAL_SELL.insert(localSell);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(LOCAL_SELL localSell) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLOCAL_SELL.handle(localSell);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updates(LOCAL_SELL localSell) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds all ten placeholders from the entity and executes the UPDATE once.
      __updateAdapterOfLOCAL_SELL.handle(localSell);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in finally, so the
    // shared compiled statement is returned even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Binds date and then nid, in placeholder order. A null data value clears the date. A null nId
   * binds NULL, and because nid = NULL is never true in SQL, no row changes.
   */
  @Override
  public void update(String data, String nId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    if (data == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, data);
    }
    _argIndex = 2;
    if (nId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, nId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  /**
   * sent is the value to write and wasSent is the value a row must currently hold; for example,
   * sentDone(false, true) resets every sent row to unsent.
   */
  @Override
  public void sentDone(boolean sent, boolean wasSent) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSentDone.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = sent ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1;
    _tmp_1 = wasSent ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSentDone.release(_stmt);
    }
  }

  /**
   * Sets the update flag to 1 or 0 on all rows with the given nid; a null nid matches nothing.
   */
  @Override
  public void updateDone(boolean update, String nid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDone.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = update ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (nid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, nid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDone.release(_stmt);
    }
  }

  /**
   * Deletes every row whose nid equals the given number, which is bound as an integer with
   * bindLong.
   */
  @Override
  public void remove(int nId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemove.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, nId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemove.release(_stmt);
    }
  }

  /**
   * Returns every row in no guaranteed order; an empty table gives an empty list, never null.
   */
  @Override
  public List<LOCAL_SELL> loadAll() {
    final String _sql = "SELECT * FROM LOCAL_SELL";
    // Takes a pooled query object sized for zero arguments; the finally block returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as returned rather than a copied one, and null means no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the mapping does not
      // depend on the order in which SELECT * returns columns; a missing column throws.
      final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
      final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "nid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFNmae = CursorUtil.getColumnIndexOrThrow(_cursor, "fNmae");
      final int _cursorIndexOfWard = CursorUtil.getColumnIndexOrThrow(_cursor, "ward");
      final int _cursorIndexOfVillage = CursorUtil.getColumnIndexOrThrow(_cursor, "village");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(_cursor, "sent");
      final int _cursorIndexOfUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "update");
      // Pre-sized to the row count, so adding the rows never has to grow the list.
      final List<LOCAL_SELL> _result = new ArrayList<LOCAL_SELL>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpNid;
        // getString gives null for NULL columns, so absent text fields come back as null, just as
        // they were bound.
        _tmpNid = _cursor.getString(_cursorIndexOfNid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpFNmae;
        _tmpFNmae = _cursor.getString(_cursorIndexOfFNmae);
        final String _tmpWard;
        _tmpWard = _cursor.getString(_cursorIndexOfWard);
        final String _tmpVillage;
        _tmpVillage = _cursor.getString(_cursorIndexOfVillage);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final boolean _tmpSent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSent);
        _tmpSent = _tmp != 0;
        final boolean _tmpUpdate;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUpdate);
        _tmpUpdate = _tmp_1 != 0;
        // serial is not a constructor argument, so it is copied in afterwards; delete and updates
        // rely on it to find this row again.
        final LOCAL_SELL _item = new LOCAL_SELL(_tmpNid,_tmpName,_tmpFNmae,_tmpWard,_tmpVillage,_tmpDate,_tmpSent,_tmpUpdate);
        _item.serial = _cursor.getInt(_cursorIndexOfSerial);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so the cursor is closed and the query object is returned to
      // the pool on every path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The flag is bound as 1 or 0 to match how it is stored; loadBySent(false) returns the unsent
   * rows.
   */
  @Override
  public List<LOCAL_SELL> loadBySent(boolean sent) {
    final String _sql = "SELECT * FROM LOCAL_SELL WHERE sent=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = sent ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
      final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "nid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFNmae = CursorUtil.getColumnIndexOrThrow(_cursor, "fNmae");
      final int _cursorIndexOfWard = CursorUtil.getColumnIndexOrThrow(_cursor, "ward");
      final int _cursorIndexOfVillage = CursorUtil.getColumnIndexOrThrow(_cursor, "village");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(_cursor, "sent");
      final int _cursorIndexOfUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "update");
      final List<LOCAL_SELL> _result = new ArrayList<LOCAL_SELL>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpNid;
        _tmpNid = _cursor.getString(_cursorIndexOfNid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpFNmae;
        _tmpFNmae = _cursor.getString(_cursorIndexOfFNmae);
        final String _tmpWard;
        _tmpWard = _cursor.getString(_cursorIndexOfWard);
        final String _tmpVillage;
        _tmpVillage = _cursor.getString(_cursorIndexOfVillage);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final boolean _tmpSent;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSent);
        _tmpSent = _tmp_1 != 0;
        final boolean _tmpUpdate;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUpdate);
        _tmpUpdate = _tmp_2 != 0;
        final LOCAL_SELL _item = new LOCAL_SELL(_tmpNid,_tmpName,_tmpFNmae,_tmpWard,_tmpVillage,_tmpDate,_tmpSent,_tmpUpdate);
        _item.serial = _cursor.getInt(_cursorIndexOfSerial);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same mapping as loadBySent, but it filters on the backquoted update column.
   */
  @Override
  public List<LOCAL_SELL> loadByUpdate(boolean update) {
    final String _sql = "SELECT * FROM LOCAL_SELL WHERE `update`=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = update ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
      final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "nid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFNmae = CursorUtil.getColumnIndexOrThrow(_cursor, "fNmae");
      final int _cursorIndexOfWard = CursorUtil.getColumnIndexOrThrow(_cursor, "ward");
      final int _cursorIndexOfVillage = CursorUtil.getColumnIndexOrThrow(_cursor, "village");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(_cursor, "sent");
      final int _cursorIndexOfUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "update");
      final List<LOCAL_SELL> _result = new ArrayList<LOCAL_SELL>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpNid;
        _tmpNid = _cursor.getString(_cursorIndexOfNid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpFNmae;
        _tmpFNmae = _cursor.getString(_cursorIndexOfFNmae);
        final String _tmpWard;
        _tmpWard = _cursor.getString(_cursorIndexOfWard);
        final String _tmpVillage;
        _tmpVillage = _cursor.getString(_cursorIndexOfVillage);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final boolean _tmpSent;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSent);
        _tmpSent = _tmp_1 != 0;
        final boolean _tmpUpdate;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUpdate);
        _tmpUpdate = _tmp_2 != 0;
        final LOCAL_SELL _item = new LOCAL_SELL(_tmpNid,_tmpName,_tmpFNmae,_tmpWard,_tmpVillage,_tmpDate,_tmpSent,_tmpUpdate);
        _item.serial = _cursor.getInt(_cursorIndexOfSerial);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The SQL is built per call because the number of placeholders equals the array length. For
   * example, {"a","b"} gives "SELECT * FROM LOCAL_SELL WHERE nid IN (?,?)", with "a" bound at 1
   * and "b" at 2. A null array throws at nid.length.
   */
  @Override
  public List<LOCAL_SELL> loadAllByIds(String[] nid) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM LOCAL_SELL WHERE nid IN (");
    final int _inputSize = nid.length;
    // An empty array appends no placeholders and gives "IN ()", which SQLite treats as false, so
    // the result list is empty.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The argument count must equal the number of placeholders, or binding would run past the
    // slots the query object reserves.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : nid) {
      // A null element is bound as NULL, which matches no row because NULL never compares equal.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
      final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "nid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFNmae = CursorUtil.getColumnIndexOrThrow(_cursor, "fNmae");
      final int _cursorIndexOfWard = CursorUtil.getColumnIndexOrThrow(_cursor, "ward");
      final int _cursorIndexOfVillage = CursorUtil.getColumnIndexOrThrow(_cursor, "village");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(_cursor, "sent");
      final int _cursorIndexOfUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "update");
      final List<LOCAL_SELL> _result = new ArrayList<LOCAL_SELL>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpNid;
        _tmpNid = _cursor.getString(_cursorIndexOfNid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpFNmae;
        _tmpFNmae = _cursor.getString(_cursorIndexOfFNmae);
        final String _tmpWard;
        _tmpWard = _cursor.getString(_cursorIndexOfWard);
        final String _tmpVillage;
        _tmpVillage = _cursor.getString(_cursorIndexOfVillage);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final boolean _tmpSent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSent);
        _tmpSent = _tmp != 0;
        final boolean _tmpUpdate;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUpdate);
        _tmpUpdate = _tmp_1 != 0;
        final LOCAL_SELL _item_1 = new LOCAL_SELL(_tmpNid,_tmpName,_tmpFNmae,_tmpWard,_tmpVillage,_tmpDate,_tmpSent,_tmpUpdate);
        // As in the other loaders, serial is set after construction so later delete or updates
        // calls can match this row.
        _item_1.serial = _cursor.getInt(_cursorIndexOfSerial);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
