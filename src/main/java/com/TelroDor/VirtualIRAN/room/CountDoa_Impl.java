/*
 * Implements the Count table access. An insert adapter and a shared delete statement are built
 * once in the constructor. Insert and DeleteAll each run in their own transaction on the calling
 * thread. Select returns a lazy Maybe that runs its query only when subscribed; because its
 * arguments are bound at call time, every subscription reuses the same bound query.
 */
package com.TelroDor.VirtualIRAN.room;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.TelroDor.VirtualIRAN.model.CountentCount;

import io.reactivex.Maybe;

import java.util.List;
import java.util.concurrent.Callable;

public class CountDoa_Impl implements CountDoa {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCountentCount;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CountDoa_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCountentCount = new EntityInsertionAdapter<CountentCount>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an ID of 0 as NULL, and OR ABORT turns a constraint conflict into an
        // exception that rolls back Insert's transaction.
        return "INSERT OR ABORT INTO `Count`(`ID`,`PlaceID`,`ContentType`,`Count`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CountentCount value) {
        stmt.bindLong(1, value.ID);
        if (value.PlaceID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.PlaceID);
        }
        stmt.bindLong(3, value.ContentType);
        stmt.bindLong(4, value.Count);
      }
    };
    // The delete statement is compiled once and shared, so DeleteAll must hand it back with
    // release after every acquire.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Count";
        return _query;
      }
    };
  }

  @Override
  public void Insert(List<CountentCount> CountentCounts) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfCountentCount.insert(CountentCounts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void DeleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release sits in finally so the shared statement is returned even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Maybe<CountentCount> Select(String PlaceID, int ContentType) {
    final String _sql = "SELECT * FROM Count WHERE PlaceID == ? AND ContentType == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null PlaceID binds NULL, which == never matches, so the Maybe completes empty.
    if (PlaceID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, PlaceID);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, ContentType);
    // Maybe.fromCallable completes without a value when the callable returns null, so a missing
    // row gives an empty Maybe, not an error.
    return Maybe.fromCallable(new Callable<CountentCount>() {
      @Override
      public CountentCount call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
          final int _cursorIndexOfPlaceID = _cursor.getColumnIndexOrThrow("PlaceID");
          final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("ContentType");
          final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("Count");
          final CountentCount _result;
          // Only the first matching row is read; if several rows share the PlaceID and
          // ContentType, the rest are ignored.
          if(_cursor.moveToFirst()) {
            _result = new CountentCount();
            _result.ID = _cursor.getInt(_cursorIndexOfID);
            _result.PlaceID = _cursor.getString(_cursorIndexOfPlaceID);
            _result.ContentType = _cursor.getInt(_cursorIndexOfContentType);
            _result.Count = _cursor.getInt(_cursorIndexOfCount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query may run on every subscription, so it is released only once this callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
