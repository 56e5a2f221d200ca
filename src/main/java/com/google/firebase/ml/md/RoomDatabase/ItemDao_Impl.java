/*
 * Runs each ItemDao operation on the RoomDatabase given to the constructor. Writes use statements
 * compiled once, then acquired, bound, executed inside a transaction and released, so two callers
 * never share bound values. Reads build their SQL on each call and turn cursor rows into Item
 * objects. Each statement's SQL, its bind indexes and Item's constructor must keep the same column
 * order.
 */
package com.google.firebase.ml.md.RoomDatabase;

import android.database.Cursor;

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

/**
 * Room access for the Item table, in the form room-compiler writes (the build runs no annotation
 * processor).
 */
@SuppressWarnings("unchecked")
public final class ItemDao_Impl implements ItemDao {
  /**
   * The owning database; every statement and transaction in this class goes through it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the one compiled INSERT and binds an Item's seven fields to it for each row.
   */
  private final EntityInsertionAdapter<Item> __insertionAdapterOfItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSt;

  public ItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItem = new EntityInsertionAdapter<Item>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a duplicate userId fail the statement. The exception then skips
        // setTransactionSuccessful in insertAll, so every item of that call is rolled back.
        return "INSERT OR ABORT INTO `Item` (`userId`,`name`,`fNmae`,`ward`,`village`,`date`,`start`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Item value) {
        // Each nullable text field binds SQL NULL when it is null; bind index n matches the n-th
        // column of the INSERT.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getfNmae() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getfNmae());
        }
        if (value.getWard() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWard());
        }
        if (value.getVillage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVillage());
        }
        if (value.getDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDate());
        }
        // start is a Java int, so it always binds a number and never NULL.
        stmt.bindLong(7, value.getStart());
      }
    };
    // Each SharedSQLiteStatement compiles its SQL on first acquire and reuses that statement while
    // no other caller holds it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Item";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new date and parameter 2 the userId; update binds them in that order.
        final String _query = "UPDATE Item SET date = ? WHERE userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSt = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Item SET start = ? WHERE userId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final Item... items) {
    // The whole array shares one transaction: either every item is inserted or, if one fails, none
    // are. An empty array commits without changes.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, inside finally, so the statement returns to the pool
      // even when execution throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void update(final String date, final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    // A null date sets the column to NULL.
    if (date == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, date);
    }
    _argIndex = 2;
    // A null userId binds NULL, and userId = NULL is never true in SQL, so no row changes.
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      // userId is the key, so at most one row changes; an unknown userId changes none and raises
      // no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public void updateSt(final int start, final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSt.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, start);
    _argIndex = 2;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      // As in update: at most one row changes, and an unknown userId changes nothing, without an
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSt.release(_stmt);
    }
  }

  @Override
  public List<Item> loadAllByIds(final String[] userIds) {
    // The IN list is rebuilt on each call with one placeholder per id; for three ids the SQL ends
    // in IN(?,?,?).
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM Item WHERE userId IN (");
    // userIds must not be null. An empty array gives an empty IN list, which SQLite accepts and
    // matches no row.
    final int _inputSize = userIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // Query objects come from a pool; the finally block returns this one once the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : userIds) {
      // Ids bind in array order from index 1; a null id binds NULL and can match no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // false and null mean the cursor is not copied and the query can't be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the column order of SELECT * doesn't matter; a missing
      // column throws.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFNmae = CursorUtil.getColumnIndexOrThrow(_cursor, "fNmae");
      final int _cursorIndexOfWard = CursorUtil.getColumnIndexOrThrow(_cursor, "ward");
      final int _cursorIndexOfVillage = CursorUtil.getColumnIndexOrThrow(_cursor, "village");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      // The list is sized to the row count. Rows come in SQLite's order, not the order of userIds,
      // and an id repeated in the array still gives one row.
      final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Item _item_1;
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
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
        final int _tmpStart;
        _tmpStart = _cursor.getInt(_cursorIndexOfStart);
        _item_1 = new Item(_tmpUserId,_tmpName,_tmpFNmae,_tmpWard,_tmpVillage,_tmpDate,_tmpStart);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor closes before the query returns to the pool, both on success and on an
      // exception.
      _cursor.close();
      _statement.release();
    }
  }
}
