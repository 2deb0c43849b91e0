/*
 * Implements StateDoa on a RoomDatabase. It prepares an insertion adapter and a reusable delete
 * statement once in the constructor. The read method maps cursor rows into State objects.
 */
package com.TelroDor.VirtualIRAN.room;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.TelroDor.VirtualIRAN.model.State;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class StateDoa_Impl implements StateDoa {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfState;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public StateDoa_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind positions 1 to 4 follow the column order in the INSERT text: ID, Name, NameEn,
    // ParentID.
    this.__insertionAdapterOfState = new EntityInsertionAdapter<State>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `State`(`ID`,`Name`,`NameEn`,`ParentID`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, State value) {
        stmt.bindLong(1, value.ID);
        // A null String is bound explicitly as NULL, matching the nullable Name and NameEn
        // columns.
        if (value.Name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.Name);
        }
        if (value.NameEn == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.NameEn);
        }
        stmt.bindLong(4, value.ParentID);
      }
    };
    // The shared statement is compiled once and reused; each acquire must be paired with a
    // release, as DeleteAll does.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM State";
        return _query;
      }
    };
  }

  @Override
  public void InsertStates(List<State> s) {
    // The whole list is inserted in one transaction, so if the second of three States has an
    // existing ID, the abort exception skips setTransactionSuccessful and the first row is rolled
    // back too.
    __db.beginTransaction();
    try {
      __insertionAdapterOfState.insert(s);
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
      // The statement is released after the transaction ends and in finally, so it goes back for
      // reuse even when the delete fails.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<State> AllState() {
    final String _sql = "SELECT * FROM State";
    // The query has no bind arguments, hence a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
      final int _cursorIndexOfNameEn = _cursor.getColumnIndexOrThrow("NameEn");
      final int _cursorIndexOfParentID = _cursor.getColumnIndexOrThrow("ParentID");
      // The list is sized from the cursor's row count; an empty table gives an empty list, not
      // null.
      final List<State> _result = new ArrayList<State>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final State _item;
        _item = new State();
        _item.ID = _cursor.getInt(_cursorIndexOfID);
        _item.Name = _cursor.getString(_cursorIndexOfName);
        _item.NameEn = _cursor.getString(_cursorIndexOfNameEn);
        _item.ParentID = _cursor.getInt(_cursorIndexOfParentID);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen in finally, so both are freed
      // even if a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
