/*
 * Implements the Notification queries on a RoomDatabase. The constructor builds three statement
 * adapters: one for insert, one for delete by ID and one for full-row update. InsertNotify uses
 * the insert adapter inside a transaction. AllNotify and Notify each borrow a pooled query, map
 * every row onto a new Notify and release the query in finally. Everything runs synchronously on
 * the calling thread.
 */
package com.TelroDor.VirtualIRAN.room;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.TelroDor.VirtualIRAN.model.Notify;

import java.util.ArrayList;
import java.util.List;

public class NotifyDoa_Impl implements NotifyDoa {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfNotify;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNotify;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNotify;

  public NotifyDoa_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotify = new EntityInsertionAdapter<Notify>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an ID of 0 into NULL, and OR ABORT makes a constraint conflict throw
        // rather than skip the row.
        return "INSERT OR ABORT INTO `Notification`(`ID`,`Type`,`Title`,`Content`,`Photo`,`IsRead`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notify value) {
        // Placeholders follow the column order of the INSERT. Title, Content and Photo are
        // null-checked because bindString does not accept null.
        stmt.bindLong(1, value.ID);
        stmt.bindLong(2, value.Type);
        if (value.Title == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.Title);
        }
        if (value.Content == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.Content);
        }
        if (value.Photo == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.Photo);
        }
        stmt.bindLong(6, value.IsRead);
      }
    };
    this.__deletionAdapterOfNotify = new EntityDeletionOrUpdateAdapter<Notify>(__db) {
      @Override
      public String createQuery() {
        // Deletes match on ID alone, so only the entity's ID field is bound.
        return "DELETE FROM `Notification` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notify value) {
        stmt.bindLong(1, value.ID);
      }
    };
    this.__updateAdapterOfNotify = new EntityDeletionOrUpdateAdapter<Notify>(__db) {
      @Override
      public String createQuery() {
        // The update binds ID twice: placeholders 1 to 6 set every column, and placeholder 7 is
        // the ID in the WHERE clause that picks the row to overwrite.
        return "UPDATE OR ABORT `Notification` SET `ID` = ?,`Type` = ?,`Title` = ?,`Content` = ?,`Photo` = ?,`IsRead` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notify value) {
        stmt.bindLong(1, value.ID);
        stmt.bindLong(2, value.Type);
        if (value.Title == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.Title);
        }
        if (value.Content == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.Content);
        }
        if (value.Photo == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.Photo);
        }
        stmt.bindLong(6, value.IsRead);
        stmt.bindLong(7, value.ID);
      }
    };
  }

  @Override
  public long InsertNotify(Notify Notify) {
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the new row ID. The transaction is committed before that value is
      // returned; if the insert throws, the transaction rolls back and the exception propagates.
      long _result = __insertionAdapterOfNotify.insertAndReturnId(Notify);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Notify> AllNotify() {
    // Descending ID order lists rows from highest ID to lowest, and an empty table gives an empty
    // list.
    final String sql = "SELECT * FROM Notification ORDER BY ID DESC";
    // Zero argument slots, since this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved once with getColumnIndexOrThrow, which fails if the table
      // lacks a column, and are reused for each row.
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Type");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("Content");
      final int _cursorIndexOfPhoto = _cursor.getColumnIndexOrThrow("Photo");
      final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("IsRead");
      final List<Notify> _result = new ArrayList<Notify>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Notify _item;
        _item = new Notify();
        _item.ID = _cursor.getInt(_cursorIndexOfID);
        _item.Type = _cursor.getInt(_cursorIndexOfType);
        _item.Title = _cursor.getString(_cursorIndexOfTitle);
        _item.Content = _cursor.getString(_cursorIndexOfContent);
        _item.Photo = _cursor.getString(_cursorIndexOfPhoto);
        _item.IsRead = _cursor.getInt(_cursorIndexOfIsRead);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Notify> Notify() {
    // Only rows whose IsRead equals 0 are returned; any other value, including NULL, is left out.
    final String sql = "SELECT * FROM Notification WHERE IsRead == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Type");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("Content");
      final int _cursorIndexOfPhoto = _cursor.getColumnIndexOrThrow("Photo");
      final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("IsRead");
      final List<Notify> _result = new ArrayList<Notify>(_cursor.getCount());
      // The mapping mirrors AllNotify, so a new column must be added to both loops.
      while(_cursor.moveToNext()) {
        final Notify _item;
        _item = new Notify();
        _item.ID = _cursor.getInt(_cursorIndexOfID);
        _item.Type = _cursor.getInt(_cursorIndexOfType);
        _item.Title = _cursor.getString(_cursorIndexOfTitle);
        _item.Content = _cursor.getString(_cursorIndexOfContent);
        _item.Photo = _cursor.getString(_cursorIndexOfPhoto);
        _item.IsRead = _cursor.getInt(_cursorIndexOfIsRead);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled statement are freed even if reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }
}
