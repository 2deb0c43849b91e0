/*
 * Implements the Content queries on a RoomDatabase. The constructor prepares one insert adapter
 * whose SQL and binding stay fixed. Insert runs that adapter over a list inside a transaction.
 * Contents binds the two filter values, reads every matching row and maps each column onto a new
 * Content. Both methods run synchronously on the calling thread, and the column names in the SQL
 * must match the Content fields read and written here.
 */
package com.TelroDor.VirtualIRAN.room;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.TelroDor.VirtualIRAN.model.Content;

import java.util.ArrayList;
import java.util.List;

public class ContentDoa_Impl implements ContentDoa {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfContent;

  public ContentDoa_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContent = new EntityInsertionAdapter<Content>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores a Number of 0 as NULL, and OR ABORT makes a constraint conflict
        // throw instead of skipping or replacing the row.
        return "INSERT OR ABORT INTO `Content`(`Number`,`ID`,`ContentTypeID`,`PlaceID`,`Title`,`DataUrl`,`Like`,`View`,`Description`,`CoverUrl`,`Status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Content value) {
        // Placeholder indexes 1 to 11 follow the column list in createQuery. String fields are
        // null-checked and bound with bindNull because bindString does not accept null, while int
        // fields are bound directly.
        stmt.bindLong(1, value.Number);
        if (value.ID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ID);
        }
        stmt.bindLong(3, value.ContentTypeID);
        if (value.PlaceID == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.PlaceID);
        }
        if (value.Title == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.Title);
        }
        if (value.DataUrl == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.DataUrl);
        }
        stmt.bindLong(7, value.Like);
        stmt.bindLong(8, value.View);
        if (value.Description == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.Description);
        }
        if (value.CoverUrl == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.CoverUrl);
        }
        stmt.bindLong(11, value.Status);
      }
    };
  }

  @Override
  public void Insert(List<Content> Contents) {
    // All rows go in one transaction. If any insert throws, setTransactionSuccessful is skipped
    // and endTransaction rolls back the rows already inserted, so a list of three with a failing
    // second item leaves none stored.
    __db.beginTransaction();
    try {
      __insertionAdapterOfContent.insert(Contents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Content> Contents(String PlaceID, int ContentType) {
    final String sql = "SELECT * FROM Content WHERE PlaceID == ? AND ContentTypeID == ?";
    // Borrows a pooled query with two argument slots, which the finally block hands back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
    int _argIndex = 1;
    // A null PlaceID binds NULL, and PlaceID == NULL is never true in SQL, so that call returns an
    // empty list.
    if (PlaceID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, PlaceID);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, ContentType);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow fails at once if the table lacks one of these columns; each index is
      // looked up once and reused for every row.
      final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("Number");
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfContentTypeID = _cursor.getColumnIndexOrThrow("ContentTypeID");
      final int _cursorIndexOfPlaceID = _cursor.getColumnIndexOrThrow("PlaceID");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfDataUrl = _cursor.getColumnIndexOrThrow("DataUrl");
      final int _cursorIndexOfLike = _cursor.getColumnIndexOrThrow("Like");
      final int _cursorIndexOfView = _cursor.getColumnIndexOrThrow("View");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
      final int _cursorIndexOfCoverUrl = _cursor.getColumnIndexOrThrow("CoverUrl");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
      // The list is sized to the row count, and no matching rows gives an empty list rather than
      // null.
      final List<Content> _result = new ArrayList<Content>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Content _item;
        _item = new Content();
        _item.Number = _cursor.getInt(_cursorIndexOfNumber);
        _item.ID = _cursor.getString(_cursorIndexOfID);
        _item.ContentTypeID = _cursor.getInt(_cursorIndexOfContentTypeID);
        _item.PlaceID = _cursor.getString(_cursorIndexOfPlaceID);
        _item.Title = _cursor.getString(_cursorIndexOfTitle);
        _item.DataUrl = _cursor.getString(_cursorIndexOfDataUrl);
        _item.Like = _cursor.getInt(_cursorIndexOfLike);
        _item.View = _cursor.getInt(_cursorIndexOfView);
        _item.Description = _cursor.getString(_cursorIndexOfDescription);
        _item.CoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
        _item.Status = _cursor.getInt(_cursorIndexOfStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
