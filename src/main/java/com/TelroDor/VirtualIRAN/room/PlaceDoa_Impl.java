/*
 * Stores Place records in the database table named Place and reads them back, using Room's runtime
 * classes on the single RoomDatabase handed to the constructor. Writes come in two forms: a batch
 * insert that replaces rows on conflict, and a delete of the whole table. Each runs inside its own
 * transaction. Most read methods come in pairs. Each selects rows whose chosen integer flag column
 * equals 1, optionally narrowed to one StateID, orders them by Priority from highest to lowest,
 * and copies every column of every row into a new Place by column name. GetPlace binds its ID at
 * call time but defers the lookup until its Maybe is subscribed.
 */
package com.TelroDor.VirtualIRAN.room;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.TelroDor.VirtualIRAN.model.Place;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements PlaceDoa. The two write helpers are built once in the constructor and shared by every
 * call. Each read method opens, uses and releases its own query object, so no query state carries
 * over from one call to the next.
 */
public class PlaceDoa_Impl implements PlaceDoa {
  /**
   * The one database every method runs against. InsertPlace and DeleteAll begin their transactions
   * on it, and must end them on it inside their finally blocks so a failed write never leaves a
   * transaction open.
   */
  private final RoomDatabase __db;

  /**
   * The insert helper for Place rows. EntityInsertionAdapter shares one compiled INSERT statement
   * and calls bind once for each entity before executing it, so the bind indexes must track the
   * column order in createQuery exactly.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPlace;

  /**
   * The prepared DELETE statement used only by DeleteAll. SharedSQLiteStatement hands it out
   * through acquire and expects it back through release. A copy that is acquired and never
   * released is not handed out again, so later callers get freshly compiled copies instead.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Does no database work itself. It only keeps the database and prepares the two write helpers
   * against it, so it is cheap to construct. Every later call depends on the database passed here
   * being open.
   */
  public PlaceDoa_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter typed to Place. createQuery supplies the SQL text, and bind fills its 22
    // placeholders from one Place. Both must change together whenever a Place column is added,
    // removed or reordered.
    this.__insertionAdapterOfPlace = new EntityInsertionAdapter<Place>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is the contract for bind(): the first ? is ID, the twelfth is View,
        // and so on up to VirtualReality3D at 22. Adding, removing or reordering a column here
        // means renumbering every bind index below. OR REPLACE, the DAO's onConflict, makes a
        // repeated key replace the stored row.
        return "INSERT OR REPLACE INTO `Place`(`ID`,`Priority`,`StateID`,`Title`,`TitleEn`,`Photo`,`CounterNumber`,`Longitude`,`Latitude`,`Description`,`DescriptionEn`,`View`,`Animation3D`,`DegreeVideo360`,`Location`,`DegreePhoto360`,`SphericalPhoto`,`AugmentedReality3D`,`Descryption`,`VideoGallery`,`PhotoGallery`,`VirtualReality3D`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one Place into the placeholders, using the index order fixed by the column list in
      // createQuery. SQLite bind indexes start at 1, not 0. String fields are checked for null
      // first because bindString will not accept null. Int and double fields cannot be null, so
      // they are bound directly, with each int widened to long.
      @Override
      public void bind(SupportSQLiteStatement stmt, Place value) {
        // Placeholder 1 is ID, the value GetPlace later looks up by. A null ID is still written,
        // as SQL NULL, rather than causing the row to be skipped.
        if (value.ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.ID);
        }
        // Priority is the sort key for every SELECT in this class, always in descending order. A
        // larger number therefore puts a place nearer the front of each returned list.
        stmt.bindLong(2, value.Priority);
        // StateID is the value the one-argument query methods compare against. A place stored with
        // StateID 3 appears only in the calls given 3, though it appears in every unfiltered call
        // whose flag it has set.
        stmt.bindLong(3, value.StateID);
        // Title may be absent. Binding NULL keeps the row insertable, and the read methods hand
        // that NULL back as a null Title.
        if (value.Title == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.Title);
        }
        // The English title follows the same null rule as Title, at placeholder 5. Neither title
        // column is used by any WHERE clause here.
        if (value.TitleEn == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.TitleEn);
        }
        // Photo is stored as a string at placeholder 6. A missing value becomes NULL rather than
        // an empty string, so readers get null back, not "".
        if (value.Photo == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.Photo);
        }
        // CounterNumber is an int widened to long. It is stored and read back but not filtered or
        // sorted on by any query in this class.
        stmt.bindLong(7, value.CounterNumber);
        // Longitude goes to placeholder 8 and Latitude to 9, matching the column list in that
        // order. Both are doubles, so swapping these two indexes would still compile and run but
        // would silently transpose every stored coordinate.
        stmt.bindDouble(8, value.Longitude);
        stmt.bindDouble(9, value.Latitude);
        // Description holds the place's text, bound at 10. It is a different column from the
        // integer Descryption flag at 19, which is the one Description() filters on.
        if (value.Description == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.Description);
        }
        // The English description follows the same null rule as the other strings, at placeholder
        // 11.
        if (value.DescriptionEn == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.DescriptionEn);
        }
        // Placeholders 12 to 22 are eleven int columns. Nine of them are tested with == 1 by the
        // read methods below. A flag stored as any other value, such as 2 or -1, therefore keeps a
        // place out of that list. View and SphericalPhoto are bound and read back but no query
        // here filters on them.
        stmt.bindLong(12, value.View);
        // Animation3D at 13 decides membership in both Animation lists. It must be exactly 1 for a
        // place to appear there.
        stmt.bindLong(13, value.Animation3D);
        // DegreeVideo360 at 14 is the column the two Video360 queries test.
        stmt.bindLong(14, value.DegreeVideo360);
        // Location at 15 is an int flag, tested by the two Location queries. It is not the
        // coordinate data, which lives in Longitude and Latitude.
        stmt.bindLong(15, value.Location);
        // DegreePhoto360 at 16 is tested by the two Photo360 queries.
        stmt.bindLong(16, value.DegreePhoto360);
        // SphericalPhoto at 17 is stored and mapped back into Place, but no query in this class
        // filters by it.
        stmt.bindLong(17, value.SphericalPhoto);
        // AugmentedReality3D at 18 is tested by the two AugmentedReality3D queries.
        stmt.bindLong(18, value.AugmentedReality3D);
        // Descryption, spelled this way in both the field and the column, is the int flag tested
        // by the two Description queries. Renaming it means changing the bind, the SQL strings and
        // every getColumnIndexOrThrow lookup together.
        stmt.bindLong(19, value.Descryption);
        // VideoGallery at 20 is tested by the two VideoGallery queries.
        stmt.bindLong(20, value.VideoGallery);
        // PhotoGallery at 21 is tested by the two PhotoGallery queries.
        stmt.bindLong(21, value.PhotoGallery);
        // VirtualReality3D at 22 is the last placeholder. Its index must equal the number of ?
        // marks in createQuery, which is 22 here.
        stmt.bindLong(22, value.VirtualReality3D);
      }
    };
    // Wraps the whole-table DELETE in a SharedSQLiteStatement, so repeated DeleteAll calls can
    // reuse one compiled statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row goes, whatever its StateID or flags.
        final String _query = "DELETE FROM Place";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list inside one transaction, so the rows land together or not at all. For
   * example, with three places, if the second one throws while binding, the first insert is rolled
   * back. Because of OR REPLACE, a later entry that collides with an earlier one on a unique
   * constraint replaces it. An empty list opens and commits a transaction that writes nothing.
   */
  @Override
  public void InsertPlace(List<Place> list) {
    // The transaction must begin before the insert, or each row would commit on its own and a
    // failure partway through the list would leave a partial write.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlace.insert(list);
      // Reached only if every insert returned normally. This call marks the transaction for
      // commit; the actual commit happens in endTransaction.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only when the transaction was marked successful, and rolls back
      // otherwise. Keeping it in finally means a thrown exception still closes the transaction
      // before propagating to the caller.
      __db.endTransaction();
    }
  }

  /**
   * Empties the Place table in its own transaction. If a caller clears and reloads with DeleteAll
   * followed by InsertPlace, those are two separate transactions, so a query that runs between
   * them sees an empty table.
   */
  @Override
  public void DeleteAll() {
    // The statement is acquired before the transaction begins, and it is returned after the
    // transaction ends, in the finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The affected-row count that executeUpdateDelete returns is not used. An already empty
      // table is not an error.
      _stmt.executeUpdateDelete();
      // Marks the delete for commit. It is skipped if executeUpdateDelete throws, in which case
      // endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      // The transaction is ended first and the statement released second. Both sit in finally, so
      // the shared statement goes back even when the delete fails.
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns every place whose Animation3D flag is 1, across all states, with the highest Priority
   * first. SQL leaves the relative order of equal priorities undefined. For priorities 5, 9 and 5,
   * the 9 comes first and the two 5s may come back in either order.
   */
  @Override
  public List<Place> Animation() {
    final String _sql = "SELECT * FROM Place WHERE Animation3D == 1 ORDER BY Priority DESC";
    // Borrows a pooled RoomSQLiteQuery sized for zero arguments. The finally block must release
    // it, or the pooled object is never reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs synchronously on the calling thread, and the method blocks until the cursor
    // is ready.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop, so the mapping does not
      // depend on the order SELECT * returns columns in. If a named column is missing,
      // getColumnIndexOrThrow throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("Priority");
      final int _cursorIndexOfStateID = _cursor.getColumnIndexOrThrow("StateID");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfTitleEn = _cursor.getColumnIndexOrThrow("TitleEn");
      final int _cursorIndexOfPhoto = _cursor.getColumnIndexOrThrow("Photo");
      final int _cursorIndexOfCounterNumber = _cursor.getColumnIndexOrThrow("CounterNumber");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("Longitude");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("Latitude");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
      final int _cursorIndexOfDescriptionEn = _cursor.getColumnIndexOrThrow("DescriptionEn");
      final int _cursorIndexOfView = _cursor.getColumnIndexOrThrow("View");
      final int _cursorIndexOfAnimation3D = _cursor.getColumnIndexOrThrow("Animation3D");
      final int _cursorIndexOfDegreeVideo360 = _cursor.getColumnIndexOrThrow("DegreeVideo360");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("Location");
      final int _cursorIndexOfDegreePhoto360 = _cursor.getColumnIndexOrThrow("DegreePhoto360");
      final int _cursorIndexOfSphericalPhoto = _cursor.getColumnIndexOrThrow("SphericalPhoto");
      final int _cursorIndexOfAugmentedReality3D = _cursor.getColumnIndexOrThrow("AugmentedReality3D");
      final int _cursorIndexOfDescryption = _cursor.getColumnIndexOrThrow("Descryption");
      final int _cursorIndexOfVideoGallery = _cursor.getColumnIndexOrThrow("VideoGallery");
      final int _cursorIndexOfPhotoGallery = _cursor.getColumnIndexOrThrow("PhotoGallery");
      final int _cursorIndexOfVirtualReality3D = _cursor.getColumnIndexOrThrow("VirtualReality3D");
      // The list is sized to the cursor's row count so that adding never has to grow it. A query
      // with no matching rows yields an empty list, never null.
      final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
      // The cursor starts before its first row, so the first moveToNext lands on row one. The loop
      // ends when moveToNext returns false after the last row.
      while(_cursor.moveToNext()) {
        final Place _item;
        // Each row gets a fresh Place, so the returned objects share no state with one another or
        // with the cursor.
        _item = new Place();
        // getString hands back null for a NULL cell, which mirrors how bind stored null strings.
        _item.ID = _cursor.getString(_cursorIndexOfID);
        // Int and double fields cannot hold null. Whatever the cursor returns for a NULL cell is
        // stored as an ordinary number and cannot be told apart from a real value.
        _item.Priority = _cursor.getInt(_cursorIndexOfPriority);
        _item.StateID = _cursor.getInt(_cursorIndexOfStateID);
        _item.Title = _cursor.getString(_cursorIndexOfTitle);
        _item.TitleEn = _cursor.getString(_cursorIndexOfTitleEn);
        _item.Photo = _cursor.getString(_cursorIndexOfPhoto);
        _item.CounterNumber = _cursor.getInt(_cursorIndexOfCounterNumber);
        // Longitude and Latitude are read with getDouble into the same fields bind wrote them
        // from, so coordinates survive a round trip in the right order.
        _item.Longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.Latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.Description = _cursor.getString(_cursorIndexOfDescription);
        _item.DescriptionEn = _cursor.getString(_cursorIndexOfDescriptionEn);
        _item.View = _cursor.getInt(_cursorIndexOfView);
        _item.Animation3D = _cursor.getInt(_cursorIndexOfAnimation3D);
        _item.DegreeVideo360 = _cursor.getInt(_cursorIndexOfDegreeVideo360);
        _item.Location = _cursor.getInt(_cursorIndexOfLocation);
        _item.DegreePhoto360 = _cursor.getInt(_cursorIndexOfDegreePhoto360);
        _item.SphericalPhoto = _cursor.getInt(_cursorIndexOfSphericalPhoto);
        _item.AugmentedReality3D = _cursor.getInt(_cursorIndexOfAugmentedReality3D);
        _item.Descryption = _cursor.getInt(_cursorIndexOfDescryption);
        _item.VideoGallery = _cursor.getInt(_cursorIndexOfVideoGallery);
        _item.PhotoGallery = _cursor.getInt(_cursorIndexOfPhotoGallery);
        _item.VirtualReality3D = _cursor.getInt(_cursorIndexOfVirtualReality3D);
        _result.add(_item);
      }
      // The list is built fresh on each call and belongs to the caller. It reflects the table at
      // the moment of the query and is not updated afterwards.
      return _result;
    } finally {
      // The cursor is closed before the statement is released, both after a normal return and
      // after an exception from the mapping loop.
      _cursor.close();
      // After release the pooled query may be handed to another caller, so _statement must not be
      // touched again in this method.
      _statement.release();
    }
  }

  /**
   * Like Animation(), but narrowed to one StateID. Take rows (Animation3D 1, StateID 3), (1, 4)
   * and (0, 3): a call with 3 returns only the first. A StateID with no matching places gives an
   * empty list.
   */
  @Override
  public List<Place> Animation(int StateID) {
    final String _sql = "SELECT * FROM Place WHERE Animation3D == 1 AND StateID == ? ORDER BY Priority DESC";
    // This time the pooled query is sized for one argument, matching the single ? in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind indexes are 1-based, so the first and only ? is index 1.
    int _argIndex = 1;
    // The int StateID is widened to long for binding. Every int value fits, so no overflow can
    // occur.
    _statement.bindLong(_argIndex, StateID);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("Priority");
      final int _cursorIndexOfStateID = _cursor.getColumnIndexOrThrow("StateID");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfTitleEn = _cursor.getColumnIndexOrThrow("TitleEn");
      final int _cursorIndexOfPhoto = _cursor.getColumnIndexOrThrow("Photo");
      final int _cursorIndexOfCounterNumber = _cursor.getColumnIndexOrThrow("CounterNumber");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("Longitude");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("Latitude");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
      final int _cursorIndexOfDescriptionEn = _cursor.getColumnIndexOrThrow("DescriptionEn");
      final int _cursorIndexOfView = _cursor.getColumnIndexOrThrow("View");
      final int _cursorIndexOfAnimation3D = _cursor.getColumnIndexOrThrow("Animation3D");
      final int _cursorIndexOfDegreeVideo360 = _cursor.getColumnIndexOrThrow("DegreeVideo360");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("Location");
      final int _cursorIndexOfDegreePhoto360 = _cursor.getColumnIndexOrThrow("DegreePhoto360");
      final int _cursorIndexOfSphericalPhoto = _cursor.getColumnIndexOrThrow("SphericalPhoto");
      final int _cursorIndexOfAugmentedReality3D = _cursor.getColumnIndexOrThrow("AugmentedReality3D");
      final int _cursorIndexOfDescryption = _cursor.getColumnIndexOrThrow("Descryption");
      final int _cursorIndexOfVideoGallery = _cursor.getColumnIndexOrThrow("VideoGallery");
      final int _cursorIndexOfPhotoGallery = _cursor.getColumnIndexOrThrow("PhotoGallery");
      final int _cursorIndexOfVirtualReality3D = _cursor.getColumnIndexOrThrow("VirtualReality3D");
      final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Place _item;
        _item = new Place();
        _item.ID = _cursor.getString(_cursorIndexOfID);
        _item.Priority = _cursor.getInt(_cursorIndexOfPriority);
        _item.StateID = _cursor.getInt(_cursorIndexOfStateID);
        _item.Title = _cursor.getString(_cursorIndexOfTitle);
        _item.TitleEn = _cursor.getString(_cursorIndexOfTitleEn);
        _item.Photo = _cursor.getString(_cursorIndexOfPhoto);
        _item.CounterNumber = _cursor.getInt(_cursorIndexOfCounterNumber);
        _item.Longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.Latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.Description = _cursor.getString(_cursorIndexOfDescription);
        _item.DescriptionEn = _cursor.getString(_cursorIndexOfDescriptionEn);
        _item.View = _cursor.getInt(_cursorIndexOfView);
        _item.Animation3D = _cursor.getInt(_cursorIndexOfAnimation3D);
        _item.DegreeVideo360 = _cursor.getInt(_cursorIndexOfDegreeVideo360);
        _item.Location = _cursor.getInt(_cursorIndexOfLocation);
        _item.DegreePhoto360 = _cursor.getInt(_cursorIndexOfDegreePhoto360);
        _item.SphericalPhoto = _cursor.getInt(_cursorIndexOfSphericalPhoto);
        _item.AugmentedReality3D = _cursor.getInt(_cursorIndexOfAugmentedReality3D);
        _item.Descryption = _cursor.getInt(_cursorIndexOfDescryption);
        _item.VideoGallery = _cursor.getInt(_cursorIndexOfVideoGallery);
        _item.PhotoGallery = _cursor.getInt(_cursorIndexOfPhotoGallery);
        _item.VirtualReality3D = _cursor.getInt(_cursorIndexOfVirtualReality3D);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every place whose DegreeVideo360 flag is 1, across all states, highest Priority first.
   * It reads and maps rows exactly as Animation() does, with only the tested column changed.
   */
  @Override
  public List<Place> Video360() {
    // Only the value 1 selects a place. A row with DegreeVideo360 0 or NULL is left out.
    final String _sql = "SELECT * FROM Place WHERE DegreeVideo360 == 1 ORDER BY Priority DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("Priority");
      final int _cursorIndexOfStateID = _cursor.getColumnIndexOrThrow("StateID");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfTitleEn = _cursor.getColumnIndexOrThrow("TitleEn");
      final int _cursorIndexOfPhoto = _cursor.getColumnIndexOrThrow("Photo");
      final int _cursorIndexOfCounterNumber = _cursor.getColumnIndexOrThrow("CounterNumber");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("Longitude");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("Latitude");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
      final int _cursorIndexOfDescriptionEn = _cursor.getColumnIndexOrThrow("DescriptionEn");
      final int _cursorIndexOfView = _cursor.getColumnIndexOrThrow("View");
      final int _cursorIndexOfAnimation3D = _cursor.getColumnIndexOrThrow("Animation3D");
      final int _cursorIndexOfDegreeVideo360 = _cursor.getColumnIndexOrThrow("DegreeVideo360");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("Location");
      final int _cursorIndexOfDegreePhoto360 = _cursor.getColumnIndexOrThrow("DegreePhoto360");
      final int _cursorIndexOfSphericalPhoto = _cursor.getColumnIndexOrThrow("SphericalPhoto");
      final int _cursorIndexOfAugmentedReality3D = _cursor.getColumnIndexOrThrow("AugmentedReality3D");
      final int _cursorIndexOfDescryption = _cursor.getColumnIndexOrThrow("Descryption");
      final int _cursorIndexOfVideoGallery = _cursor.getColumnIndexOrThrow("VideoGallery");
      final int _cursorIndexOfPhotoGallery = _cursor.getColumnIndexOrThrow("PhotoGallery");
      final int _cursorIndexOfVirtualReality3D = _cursor.getColumnIndexOrThrow("VirtualReality3D");
      final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Place _item;
        _item = new Place();
        _item.ID = _cursor.getString(_cursorIndexOfID);
        _item.Priority = _cursor.getInt(_cursorIndexOfPriority);
        _item.StateID = _cursor.getInt(_cursorIndexOfStateID);
        _item.Title = _cursor.getString(_cursorIndexOfTitle);
        _item.TitleEn = _cursor.getString(_cursorIndexOfTitleEn);
        _item.Photo = _cursor.getString(_cursorIndexOfPhoto);
        _item.CounterNumber = _cursor.getInt(_cursorIndexOfCounterNumber);
        _item.Longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.Latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.Description = _cursor.getString(_cursorIndexOfDescription);
        _item.DescriptionEn = _cursor.getString(_cursorIndexOfDescriptionEn);
        _item.View = _cursor.getInt(_cursorIndexOfView);
        _item.Animation3D = _cursor.getInt(_cursorIndexOfAnimation3D);
        _item.DegreeVideo360 = _cursor.getInt(_cursorIndexOfDegreeVideo360);
        _item.Location = _cursor.getInt(_cursorIndexOfLocation);
        _item.DegreePhoto360 = _cursor.getInt(_cursorIndexOfDegreePhoto360);
        _item.SphericalPhoto = _cursor.getInt(_cursorIndexOfSphericalPhoto);
        _item.AugmentedReality3D = _cursor.getInt(_cursorIndexOfAugmentedReality3D);
        _item.Descryption = _cursor.getInt(_cursorIndexOfDescryption);
        _item.VideoGallery = _cursor.getInt(_cursorIndexOfVideoGallery);
        _item.PhotoGallery = _cursor.getInt(_cursorIndexOfPhotoGallery);
        _item.VirtualReality3D = _cursor.getInt(_cursorIndexOfVirtualReality3D);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Video360 narrowed to one state. The parameter is spelled StateId here, but it is bound to the
   * StateID column the same way as in the other filtered methods.
   */
  @Override
  public List<Place> Video360(int StateId) {
    final String _sql = "SELECT * FROM Place WHERE DegreeVideo360 == 1 AND StateID == ? ORDER BY Priority DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the state before the query runs. The result holds only places that have both
    // DegreeVideo360 = 1 and this StateID.
    _statement.bindLong(_argIndex, StateId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("Priority");
      final int _cursorIndexOfStateID = _cursor.getColumnIndexOrThrow("StateID");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfTitleEn = _cursor.getColumnIndexOrThrow("TitleEn");
      final int _cursorIndexOfPhoto = _cursor.getColumnIndexOrThrow("Photo");
      final int _cursorIndexOfCounterNumber = _cursor.getColumnIndexOrThrow("CounterNumber");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("Longitude");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("Latitude");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
      final int _cursorIndexOfDescriptionEn = _cursor.getColumnIndexOrThrow("DescriptionEn");
      final int _cursorIndexOfView = _cursor.getColumnIndexOrThrow("View");
      final int _cursorIndexOfAnimation3D = _cursor.getColumnIndexOrThrow("Animation3D");
      final int _cursorIndexOfDegreeVideo360 = _cursor.getColumnIndexOrThrow("DegreeVideo360");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("Location");
      final int _cursorIndexOfDegreePhoto360 = _cursor.getColumnIndexOrThrow("DegreePhoto360");
      final int _cursorIndexOfSphericalPhoto = _cursor.getColumnIndexOrThrow("SphericalPhoto");
      final int _cursorIndexOfAugmentedReality3D = _cursor.getColumnIndexOrThrow("AugmentedReality3D");
      final int _cursorIndexOfDescryption = _cursor.getColumnIndexOrThrow("Descryption");
      final int _cursorIndexOfVideoGallery = _cursor.getColumnIndexOrThrow("VideoGallery");
      final int _cursorIndexOfPhotoGallery = _cursor.getColumnIndexOrThrow("PhotoGallery");
      final int _cursorIndexOfVirtualReality3D = _cursor.getColumnIndexOrThrow("VirtualReality3D");
      final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Place _item;
        _item = new Place();
        _item.ID = _cursor.getString(_cursorIndexOfID);
        _item.Priority = _cursor.getInt(_cursorIndexOfPriority);
        _item.StateID = _cursor.getInt(_cursorIndexOfStateID);
        _item.Title = _cursor.getString(_cursorIndexOfTitle);
        _item.TitleEn = _cursor.getString(_cursorIndexOfTitleEn);
        _item.Photo = _cursor.getString(_cursorIndexOfPhoto);
        _item.CounterNumber = _cursor.getInt(_cursorIndexOfCounterNumber);
        _item.Longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.Latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.Description = _cursor.getString(_cursorIndexOfDescription);
        _item.DescriptionEn = _cursor.getString(_cursorIndexOfDescriptionEn);
        _item.View = _cursor.getInt(_cursorIndexOfView);
        _item.Animation3D = _cursor.getInt(_cursorIndexOfAnimation3D);
        _item.DegreeVideo360 = _cursor.getInt(_cursorIndexOfDegreeVideo360);
        _item.Location = _cursor.getInt(_cursorIndexOfLocation);
        _item.DegreePhoto360 = _cursor.getInt(_cursorIndexOfDegreePhoto360);
        _item.SphericalPhoto = _cursor.getInt(_cursorIndexOfSphericalPhoto);
        _item.AugmentedReality3D = _cursor.getInt(_cursorIndexOfAugmentedReality3D);
        _item.Descryption = _cursor.getInt(_cursorIndexOfDescryption);
        _item.VideoGallery = _cursor.getInt(_cursorIndexOfVideoGallery);
        _item.PhotoGallery = _cursor.getInt(_cursorIndexOfPhotoGallery);
        _item.VirtualReality3D = _cursor.getInt(_cursorIndexOfVirtualReality3D);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Selects by the integer Location flag, not by position. The Longitude and Latitude columns are
   * only copied into each Place, never compared, so a place with coordinates but Location 0 is not
   * returned.
   */
  @Override
  public List<Place> Location() {
    // With no state filter this can return places from every state mixed together, ordered only by
    // Priority.
    final String _sql = "SELECT * FROM Place WHERE Location == 1 ORDER BY Priority DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("Priority");
      final int _cursorIndexOfStateID = _cursor.getColumnIndexOrThrow("StateID");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfTitleEn = _cursor.getColumnIndexOrThrow("TitleEn");
      final int _cursorIndexOfPhoto = _cursor.getColumnIndexOrThrow("Photo");
      final int _cursorIndexOfCounterNumber = _cursor.getColumnIndexOrThrow("CounterNumber");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("Longitude");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("Latitude");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
      final int _cursorIndexOfDescriptionEn = _cursor.getColumnIndexOrThrow("DescriptionEn");
      final int _cursorIndexOfView = _cursor.getColumnIndexOrThrow("View");
      final int _cursorIndexOfAnimation3D = _cursor.getColumnIndexOrThrow("Animation3D");
      final int _cursorIndexOfDegreeVideo360 = _cursor.getColumnIndexOrThrow("DegreeVideo360");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("Location");
      final int _cursorIndexOfDegreePhoto360 = _cursor.getColumnIndexOrThrow("DegreePhoto360");
      final int _cursorIndexOfSphericalPhoto = _cursor.getColumnIndexOrThrow("SphericalPhoto");
      final int _cursorIndexOfAugmentedReality3D = _cursor.getColumnIndexOrThrow("AugmentedReality3D");
      final int _cursorIndexOfDescryption = _cursor.getColumnIndexOrThrow("Descryption");
      final int _cursorIndexOfVideoGallery = _cursor.getColumnIndexOrThrow("VideoGallery");
      final int _cursorIndexOfPhotoGallery = _cursor.getColumnIndexOrThrow("PhotoGallery");
      final int _cursorIndexOfVirtualReality3D = _cursor.getColumnIndexOrThrow("VirtualReality3D");
      final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Place _item;
        _item = new Place();
        _item.ID = _cursor.getString(_cursorIndexOfID);
        _item.Priority = _cursor.getInt(_cursorIndexOfPriority);
        _item.StateID = _cursor.getInt(_cursorIndexOfStateID);
        _item.Title = _cursor.getString(_cursorIndexOfTitle);
        _item.TitleEn = _cursor.getString(_cursorIndexOfTitleEn);
        _item.Photo = _cursor.getString(_cursorIndexOfPhoto);
        _item.CounterNumber = _cursor.getInt(_cursorIndexOfCounterNumber);
        _item.Longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.Latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.Description = _cursor.getString(_cursorIndexOfDescription);
        _item.DescriptionEn = _cursor.getString(_cursorIndexOfDescriptionEn);
        _item.View = _cursor.getInt(_cursorIndexOfView);
        _item.Animation3D = _cursor.getInt(_cursorIndexOfAnimation3D);
        _item.DegreeVideo360 = _cursor.getInt(_cursorIndexOfDegreeVideo360);
        _item.Location = _cursor.getInt(_cursorIndexOfLocation);
        _item.DegreePhoto360 = _cursor.getInt(_cursorIndexOfDegreePhoto360);
        _item.SphericalPhoto = _cursor.getInt(_cursorIndexOfSphericalPhoto);
        _item.AugmentedReality3D = _cursor.getInt(_cursorIndexOfAugmentedReality3D);
        _item.Descryption = _cursor.getInt(_cursorIndexOfDescryption);
        _item.VideoGallery = _cursor.getInt(_cursorIndexOfVideoGallery);
        _item.PhotoGallery = _cursor.getInt(_cursorIndexOfPhotoGallery);
        _item.VirtualReality3D = _cursor.getInt(_cursorIndexOfVirtualReality3D);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Location flag plus one state. For example, a call with 7 returns the places that have Location
   * 1 and StateID 7, highest Priority first.
   */
  @Override
  public List<Place> Location(int StateId) {
    final String _sql = "SELECT * FROM Place WHERE Location == 1 AND StateID == ? ORDER BY Priority DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The state is bound as the only argument, at index 1.
    _statement.bindLong(_argIndex, StateId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("Priority");
      final int _cursorIndexOfStateID = _cursor.getColumnIndexOrThrow("StateID");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfTitleEn = _cursor.getColumnIndexOrThrow("TitleEn");
      final int _cursorIndexOfPhoto = _cursor.getColumnIndexOrThrow("Photo");
      final int _cursorIndexOfCounterNumber = _cursor.getColumnIndexOrThrow("CounterNumber");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("Longitude");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("Latitude");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
      final int _cursorIndexOfDescriptionEn = _cursor.getColumnIndexOrThrow("DescriptionEn");
      final int _cursorIndexOfView = _cursor.getColumnIndexOrThrow("View");
      final int _cursorIndexOfAnimation3D = _cursor.getColumnIndexOrThrow("Animation3D");
      final int _cursorIndexOfDegreeVideo360 = _cursor.getColumnIndexOrThrow("DegreeVideo360");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("Location");
      final int _cursorIndexOfDegreePhoto360 = _cursor.getColumnIndexOrThrow("DegreePhoto360");
      final int _cursorIndexOfSphericalPhoto = _cursor.getColumnIndexOrThrow("SphericalPhoto");
      final int _cursorIndexOfAugmentedReality3D = _cursor.getColumnIndexOrThrow("AugmentedReality3D");
      final int _cursorIndexOfDescryption = _cursor.getColumnIndexOrThrow("Descryption");
      final int _cursorIndexOfVideoGallery = _cursor.getColumnIndexOrThrow("VideoGallery");
      final int _cursorIndexOfPhotoGallery = _cursor.getColumnIndexOrThrow("PhotoGallery");
      final int _cursorIndexOfVirtualReality3D = _cursor.getColumnIndexOrThrow("VirtualReality3D");
      final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Place _item;
        _item = new Place();
        _item.ID = _cursor.getString(_cursorIndexOfID);
        _item.Priority = _cursor.getInt(_cursorIndexOfPriority);
        _item.StateID = _cursor.getInt(_cursorIndexOfStateID);
        _item.Title = _cursor.getString(_cursorIndexOfTitle);
        _item.TitleEn = _cursor.getString(_cursorIndexOfTitleEn);
        _item.Photo = _cursor.getString(_cursorIndexOfPhoto);
        _item.CounterNumber = _cursor.getInt(_cursorIndexOfCounterNumber);
        _item.Longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.Latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.Description = _cursor.getString(_cursorIndexOfDescription);
        _item.DescriptionEn = _cursor.getString(_cursorIndexOfDescriptionEn);
        _item.View = _cursor.getInt(_cursorIndexOfView);
        _item.Animation3D = _cursor.getInt(_cursorIndexOfAnimation3D);
        _item.DegreeVideo360 = _cursor.getInt(_cursorIndexOfDegreeVideo360);
        _item.Location = _cursor.getInt(_cursorIndexOfLocation);
        _item.DegreePhoto360 = _cursor.getInt(_cursorIndexOfDegreePhoto360);
        _item.SphericalPhoto = _cursor.getInt(_cursorIndexOfSphericalPhoto);
        _item.AugmentedReality3D = _cursor.getInt(_cursorIndexOfAugmentedReality3D);
        _item.Descryption = _cursor.getInt(_cursorIndexOfDescryption);
        _item.VideoGallery = _cursor.getInt(_cursorIndexOfVideoGallery);
        _item.PhotoGallery = _cursor.getInt(_cursorIndexOfPhotoGallery);
        _item.VirtualReality3D = _cursor.getInt(_cursorIndexOfVirtualReality3D);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns places whose DegreePhoto360 flag is 1, across all states, highest Priority first. The
   * SphericalPhoto column is copied but does not affect which rows are chosen.
   */
  @Override
  public List<Place> Photo360() {
    // The test is on DegreePhoto360 only. Photo, a string column, plays no part in which rows are
    // selected.
    final String _sql = "SELECT * FROM Place WHERE DegreePhoto360 == 1 ORDER BY Priority DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("Priority");
      final int _cursorIndexOfStateID = _cursor.getColumnIndexOrThrow("StateID");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfTitleEn = _cursor.getColumnIndexOrThrow("TitleEn");
      final int _cursorIndexOfPhoto = _cursor.getColumnIndexOrThrow("Photo");
      final int _cursorIndexOfCounterNumber = _cursor.getColumnIndexOrThrow("CounterNumber");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("Longitude");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("Latitude");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
      final int _cursorIndexOfDescriptionEn = _cursor.getColumnIndexOrThrow("DescriptionEn");
      final int _cursorIndexOfView = _cursor.getColumnIndexOrThrow("View");
      final int _cursorIndexOfAnimation3D = _cursor.getColumnIndexOrThrow("Animation3D");
      final int _cursorIndexOfDegreeVideo360 = _cursor.getColumnIndexOrThrow("DegreeVideo360");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("Location");
      final int _cursorIndexOfDegreePhoto360 = _cursor.getColumnIndexOrThrow("DegreePhoto360");
      final int _cursorIndexOfSphericalPhoto = _cursor.getColumnIndexOrThrow("SphericalPhoto");
      final int _cursorIndexOfAugmentedReality3D = _cursor.getColumnIndexOrThrow("AugmentedReality3D");
      final int _cursorIndexOfDescryption = _cursor.getColumnIndexOrThrow("Descryption");
      final int _cursorIndexOfVideoGallery = _cursor.getColumnIndexOrThrow("VideoGallery");
      final int _cursorIndexOfPhotoGallery = _cursor.getColumnIndexOrThrow("PhotoGallery");
      final int _cursorIndexOfVirtualReality3D = _cursor.getColumnIndexOrThrow("VirtualReality3D");
      final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Place _item;
        _item = new Place();
        _item.ID = _cursor.getString(_cursorIndexOfID);
        _item.Priority = _cursor.getInt(_cursorIndexOfPriority);
        _item.StateID = _cursor.getInt(_cursorIndexOfStateID);
        _item.Title = _cursor.getString(_cursorIndexOfTitle);
        _item.TitleEn = _cursor.getString(_cursorIndexOfTitleEn);
        _item.Photo = _cursor.getString(_cursorIndexOfPhoto);
        _item.CounterNumber = _cursor.getInt(_cursorIndexOfCounterNumber);
        _item.Longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.Latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.Description = _cursor.getString(_cursorIndexOfDescription);
        _item.DescriptionEn = _cursor.getString(_cursorIndexOfDescriptionEn);
        _item.View = _cursor.getInt(_cursorIndexOfView);
        _item.Animation3D = _cursor.getInt(_cursorIndexOfAnimation3D);
        _item.DegreeVideo360 = _cursor.getInt(_cursorIndexOfDegreeVideo360);
        _item.Location = _cursor.getInt(_cursorIndexOfLocation);
        _item.DegreePhoto360 = _cursor.getInt(_cursorIndexOfDegreePhoto360);
        _item.SphericalPhoto = _cursor.getInt(_cursorIndexOfSphericalPhoto);
        _item.AugmentedReality3D = _cursor.getInt(_cursorIndexOfAugmentedReality3D);
        _item.Descryption = _cursor.getInt(_cursorIndexOfDescryption);
        _item.VideoGallery = _cursor.getInt(_cursorIndexOfVideoGallery);
        _item.PhotoGallery = _cursor.getInt(_cursorIndexOfPhotoGallery);
        _item.VirtualReality3D = _cursor.getInt(_cursorIndexOfVirtualReality3D);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * DegreePhoto360 = 1 within one state. If no place in that state has the flag set, the result is
   * an empty list rather than null.
   */
  @Override
  public List<Place> Photo360(int StateId) {
    final String _sql = "SELECT * FROM Place WHERE DegreePhoto360 == 1 AND StateID == ? ORDER BY Priority DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the int state as a long at index 1 before the query executes.
    _statement.bindLong(_argIndex, StateId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("Priority");
      final int _cursorIndexOfStateID = _cursor.getColumnIndexOrThrow("StateID");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfTitleEn = _cursor.getColumnIndexOrThrow("TitleEn");
      final int _cursorIndexOfPhoto = _cursor.getColumnIndexOrThrow("Photo");
      final int _cursorIndexOfCounterNumber = _cursor.getColumnIndexOrThrow("CounterNumber");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("Longitude");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("Latitude");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
      final int _cursorIndexOfDescriptionEn = _cursor.getColumnIndexOrThrow("DescriptionEn");
      final int _cursorIndexOfView = _cursor.getColumnIndexOrThrow("View");
      final int _cursorIndexOfAnimation3D = _cursor.getColumnIndexOrThrow("Animation3D");
      final int _cursorIndexOfDegreeVideo360 = _cursor.getColumnIndexOrThrow("DegreeVideo360");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("Location");
      final int _cursorIndexOfDegreePhoto360 = _cursor.getColumnIndexOrThrow("DegreePhoto360");
      final int _cursorIndexOfSphericalPhoto = _cursor.getColumnIndexOrThrow("SphericalPhoto");
      final int _cursorIndexOfAugmentedReality3D = _cursor.getColumnIndexOrThrow("AugmentedReality3D");
      final int _cursorIndexOfDescryption = _cursor.getColumnIndexOrThrow("Descryption");
      final int _cursorIndexOfVideoGallery = _cursor.getColumnIndexOrThrow("VideoGallery");
      final int _cursorIndexOfPhotoGallery = _cursor.getColumnIndexOrThrow("PhotoGallery");
      final int _cursorIndexOfVirtualReality3D = _cursor.getColumnIndexOrThrow("VirtualReality3D");
      final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Place _item;
        _item = new Place();
        _item.ID = _cursor.getString(_cursorIndexOfID);
        _item.Priority = _cursor.getInt(_cursorIndexOfPriority);
        _item.StateID = _cursor.getInt(_cursorIndexOfStateID);
        _item.Title = _cursor.getString(_cursorIndexOfTitle);
        _item.TitleEn = _cursor.getString(_cursorIndexOfTitleEn);
        _item.Photo = _cursor.getString(_cursorIndexOfPhoto);
        _item.CounterNumber = _cursor.getInt(_cursorIndexOfCounterNumber);
        _item.Longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.Latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.Description = _cursor.getString(_cursorIndexOfDescription);
        _item.DescriptionEn = _cursor.getString(_cursorIndexOfDescriptionEn);
        _item.View = _cursor.getInt(_cursorIndexOfView);
        _item.Animation3D = _cursor.getInt(_cursorIndexOfAnimation3D);
        _item.DegreeVideo360 = _cursor.getInt(_cursorIndexOfDegreeVideo360);
        _item.Location = _cursor.getInt(_cursorIndexOfLocation);
        _item.DegreePhoto360 = _cursor.getInt(_cursorIndexOfDegreePhoto360);
        _item.SphericalPhoto = _cursor.getInt(_cursorIndexOfSphericalPhoto);
        _item.AugmentedReality3D = _cursor.getInt(_cursorIndexOfAugmentedReality3D);
        _item.Descryption = _cursor.getInt(_cursorIndexOfDescryption);
        _item.VideoGallery = _cursor.getInt(_cursorIndexOfVideoGallery);
        _item.PhotoGallery = _cursor.getInt(_cursorIndexOfPhotoGallery);
        _item.VirtualReality3D = _cursor.getInt(_cursorIndexOfVirtualReality3D);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns places whose AugmentedReality3D flag is 1 in any state. The method shares its name
   * with both the column and the field, but the filtering is done entirely by the SQL text.
   */
  @Override
  public List<Place> AugmentedReality3D() {
    // Descending Priority order puts the largest value first. Negative priorities, if stored, sort
    // after zero.
    final String _sql = "SELECT * FROM Place WHERE AugmentedReality3D == 1 ORDER BY Priority DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("Priority");
      final int _cursorIndexOfStateID = _cursor.getColumnIndexOrThrow("StateID");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfTitleEn = _cursor.getColumnIndexOrThrow("TitleEn");
      final int _cursorIndexOfPhoto = _cursor.getColumnIndexOrThrow("Photo");
      final int _cursorIndexOfCounterNumber = _cursor.getColumnIndexOrThrow("CounterNumber");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("Longitude");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("Latitude");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
      final int _cursorIndexOfDescriptionEn = _cursor.getColumnIndexOrThrow("DescriptionEn");
      final int _cursorIndexOfView = _cursor.getColumnIndexOrThrow("View");
      final int _cursorIndexOfAnimation3D = _cursor.getColumnIndexOrThrow("Animation3D");
      final int _cursorIndexOfDegreeVideo360 = _cursor.getColumnIndexOrThrow("DegreeVideo360");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("Location");
      final int _cursorIndexOfDegreePhoto360 = _cursor.getColumnIndexOrThrow("DegreePhoto360");
      final int _cursorIndexOfSphericalPhoto = _cursor.getColumnIndexOrThrow("SphericalPhoto");
      final int _cursorIndexOfAugmentedReality3D = _cursor.getColumnIndexOrThrow("AugmentedReality3D");
      final int _cursorIndexOfDescryption = _cursor.getColumnIndexOrThrow("Descryption");
      final int _cursorIndexOfVideoGallery = _cursor.getColumnIndexOrThrow("VideoGallery");
      final int _cursorIndexOfPhotoGallery = _cursor.getColumnIndexOrThrow("PhotoGallery");
      final int _cursorIndexOfVirtualReality3D = _cursor.getColumnIndexOrThrow("VirtualReality3D");
      final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Place _item;
        _item = new Place();
        _item.ID = _cursor.getString(_cursorIndexOfID);
        _item.Priority = _cursor.getInt(_cursorIndexOfPriority);
        _item.StateID = _cursor.getInt(_cursorIndexOfStateID);
        _item.Title = _cursor.getString(_cursorIndexOfTitle);
        _item.TitleEn = _cursor.getString(_cursorIndexOfTitleEn);
        _item.Photo = _cursor.getString(_cursorIndexOfPhoto);
        _item.CounterNumber = _cursor.getInt(_cursorIndexOfCounterNumber);
        _item.Longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.Latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.Description = _cursor.getString(_cursorIndexOfDescription);
        _item.DescriptionEn = _cursor.getString(_cursorIndexOfDescriptionEn);
        _item.View = _cursor.getInt(_cursorIndexOfView);
        _item.Animation3D = _cursor.getInt(_cursorIndexOfAnimation3D);
        _item.DegreeVideo360 = _cursor.getInt(_cursorIndexOfDegreeVideo360);
        _item.Location = _cursor.getInt(_cursorIndexOfLocation);
        _item.DegreePhoto360 = _cursor.getInt(_cursorIndexOfDegreePhoto360);
        _item.SphericalPhoto = _cursor.getInt(_cursorIndexOfSphericalPhoto);
        _item.AugmentedReality3D = _cursor.getInt(_cursorIndexOfAugmentedReality3D);
        _item.Descryption = _cursor.getInt(_cursorIndexOfDescryption);
        _item.VideoGallery = _cursor.getInt(_cursorIndexOfVideoGallery);
        _item.PhotoGallery = _cursor.getInt(_cursorIndexOfPhotoGallery);
        _item.VirtualReality3D = _cursor.getInt(_cursorIndexOfVirtualReality3D);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The AugmentedReality3D list for one StateID. The flag test and the state test must both hold
   * for a row to be returned.
   */
  @Override
  public List<Place> AugmentedReality3D(int StateID) {
    final String _sql = "SELECT * FROM Place WHERE AugmentedReality3D == 1 AND StateID == ? ORDER BY Priority DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The method's own parameter is bound at index 1 for the single ? in the SQL.
    _statement.bindLong(_argIndex, StateID);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("Priority");
      final int _cursorIndexOfStateID = _cursor.getColumnIndexOrThrow("StateID");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfTitleEn = _cursor.getColumnIndexOrThrow("TitleEn");
      final int _cursorIndexOfPhoto = _cursor.getColumnIndexOrThrow("Photo");
      final int _cursorIndexOfCounterNumber = _cursor.getColumnIndexOrThrow("CounterNumber");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("Longitude");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("Latitude");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
      final int _cursorIndexOfDescriptionEn = _cursor.getColumnIndexOrThrow("DescriptionEn");
      final int _cursorIndexOfView = _cursor.getColumnIndexOrThrow("View");
      final int _cursorIndexOfAnimation3D = _cursor.getColumnIndexOrThrow("Animation3D");
      final int _cursorIndexOfDegreeVideo360 = _cursor.getColumnIndexOrThrow("DegreeVideo360");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("Location");
      final int _cursorIndexOfDegreePhoto360 = _cursor.getColumnIndexOrThrow("DegreePhoto360");
      final int _cursorIndexOfSphericalPhoto = _cursor.getColumnIndexOrThrow("SphericalPhoto");
      final int _cursorIndexOfAugmentedReality3D = _cursor.getColumnIndexOrThrow("AugmentedReality3D");
      final int _cursorIndexOfDescryption = _cursor.getColumnIndexOrThrow("Descryption");
      final int _cursorIndexOfVideoGallery = _cursor.getColumnIndexOrThrow("VideoGallery");
      final int _cursorIndexOfPhotoGallery = _cursor.getColumnIndexOrThrow("PhotoGallery");
      final int _cursorIndexOfVirtualReality3D = _cursor.getColumnIndexOrThrow("VirtualReality3D");
      final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Place _item;
        _item = new Place();
        _item.ID = _cursor.getString(_cursorIndexOfID);
        _item.Priority = _cursor.getInt(_cursorIndexOfPriority);
        _item.StateID = _cursor.getInt(_cursorIndexOfStateID);
        _item.Title = _cursor.getString(_cursorIndexOfTitle);
        _item.TitleEn = _cursor.getString(_cursorIndexOfTitleEn);
        _item.Photo = _cursor.getString(_cursorIndexOfPhoto);
        _item.CounterNumber = _cursor.getInt(_cursorIndexOfCounterNumber);
        _item.Longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.Latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.Description = _cursor.getString(_cursorIndexOfDescription);
        _item.DescriptionEn = _cursor.getString(_cursorIndexOfDescriptionEn);
        _item.View = _cursor.getInt(_cursorIndexOfView);
        _item.Animation3D = _cursor.getInt(_cursorIndexOfAnimation3D);
        _item.DegreeVideo360 = _cursor.getInt(_cursorIndexOfDegreeVideo360);
        _item.Location = _cursor.getInt(_cursorIndexOfLocation);
        _item.DegreePhoto360 = _cursor.getInt(_cursorIndexOfDegreePhoto360);
        _item.SphericalPhoto = _cursor.getInt(_cursorIndexOfSphericalPhoto);
        _item.AugmentedReality3D = _cursor.getInt(_cursorIndexOfAugmentedReality3D);
        _item.Descryption = _cursor.getInt(_cursorIndexOfDescryption);
        _item.VideoGallery = _cursor.getInt(_cursorIndexOfVideoGallery);
        _item.PhotoGallery = _cursor.getInt(_cursorIndexOfPhotoGallery);
        _item.VirtualReality3D = _cursor.getInt(_cursorIndexOfVirtualReality3D);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Filters on the int column Descryption, not on the Description text. A place with a filled-in
   * Description but Descryption 0 is therefore not returned.
   */
  @Override
  public List<Place> Description() {
    // The SQL spells the column Descryption. It must keep matching the column name used in bind
    // and in the cursor lookups below.
    final String _sql = "SELECT * FROM Place WHERE Descryption == 1 ORDER BY Priority DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("Priority");
      final int _cursorIndexOfStateID = _cursor.getColumnIndexOrThrow("StateID");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfTitleEn = _cursor.getColumnIndexOrThrow("TitleEn");
      final int _cursorIndexOfPhoto = _cursor.getColumnIndexOrThrow("Photo");
      final int _cursorIndexOfCounterNumber = _cursor.getColumnIndexOrThrow("CounterNumber");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("Longitude");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("Latitude");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
      final int _cursorIndexOfDescriptionEn = _cursor.getColumnIndexOrThrow("DescriptionEn");
      final int _cursorIndexOfView = _cursor.getColumnIndexOrThrow("View");
      final int _cursorIndexOfAnimation3D = _cursor.getColumnIndexOrThrow("Animation3D");
      final int _cursorIndexOfDegreeVideo360 = _cursor.getColumnIndexOrThrow("DegreeVideo360");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("Location");
      final int _cursorIndexOfDegreePhoto360 = _cursor.getColumnIndexOrThrow("DegreePhoto360");
      final int _cursorIndexOfSphericalPhoto = _cursor.getColumnIndexOrThrow("SphericalPhoto");
      final int _cursorIndexOfAugmentedReality3D = _cursor.getColumnIndexOrThrow("AugmentedReality3D");
      final int _cursorIndexOfDescryption = _cursor.getColumnIndexOrThrow("Descryption");
      final int _cursorIndexOfVideoGallery = _cursor.getColumnIndexOrThrow("VideoGallery");
      final int _cursorIndexOfPhotoGallery = _cursor.getColumnIndexOrThrow("PhotoGallery");
      final int _cursorIndexOfVirtualReality3D = _cursor.getColumnIndexOrThrow("VirtualReality3D");
      final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Place _item;
        _item = new Place();
        _item.ID = _cursor.getString(_cursorIndexOfID);
        _item.Priority = _cursor.getInt(_cursorIndexOfPriority);
        _item.StateID = _cursor.getInt(_cursorIndexOfStateID);
        _item.Title = _cursor.getString(_cursorIndexOfTitle);
        _item.TitleEn = _cursor.getString(_cursorIndexOfTitleEn);
        _item.Photo = _cursor.getString(_cursorIndexOfPhoto);
        _item.CounterNumber = _cursor.getInt(_cursorIndexOfCounterNumber);
        _item.Longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.Latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.Description = _cursor.getString(_cursorIndexOfDescription);
        _item.DescriptionEn = _cursor.getString(_cursorIndexOfDescriptionEn);
        _item.View = _cursor.getInt(_cursorIndexOfView);
        _item.Animation3D = _cursor.getInt(_cursorIndexOfAnimation3D);
        _item.DegreeVideo360 = _cursor.getInt(_cursorIndexOfDegreeVideo360);
        _item.Location = _cursor.getInt(_cursorIndexOfLocation);
        _item.DegreePhoto360 = _cursor.getInt(_cursorIndexOfDegreePhoto360);
        _item.SphericalPhoto = _cursor.getInt(_cursorIndexOfSphericalPhoto);
        _item.AugmentedReality3D = _cursor.getInt(_cursorIndexOfAugmentedReality3D);
        _item.Descryption = _cursor.getInt(_cursorIndexOfDescryption);
        _item.VideoGallery = _cursor.getInt(_cursorIndexOfVideoGallery);
        _item.PhotoGallery = _cursor.getInt(_cursorIndexOfPhotoGallery);
        _item.VirtualReality3D = _cursor.getInt(_cursorIndexOfVirtualReality3D);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The Descryption = 1 places in one state. The parameter here is lower-case stateID, but it is
   * bound to the StateID column like the others.
   */
  @Override
  public List<Place> Description(int stateID) {
    final String _sql = "SELECT * FROM Place WHERE Descryption == 1 AND StateID == ? ORDER BY Priority DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the state at index 1. A state with no matching rows gives an empty list.
    _statement.bindLong(_argIndex, stateID);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("Priority");
      final int _cursorIndexOfStateID = _cursor.getColumnIndexOrThrow("StateID");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfTitleEn = _cursor.getColumnIndexOrThrow("TitleEn");
      final int _cursorIndexOfPhoto = _cursor.getColumnIndexOrThrow("Photo");
      final int _cursorIndexOfCounterNumber = _cursor.getColumnIndexOrThrow("CounterNumber");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("Longitude");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("Latitude");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
      final int _cursorIndexOfDescriptionEn = _cursor.getColumnIndexOrThrow("DescriptionEn");
      final int _cursorIndexOfView = _cursor.getColumnIndexOrThrow("View");
      final int _cursorIndexOfAnimation3D = _cursor.getColumnIndexOrThrow("Animation3D");
      final int _cursorIndexOfDegreeVideo360 = _cursor.getColumnIndexOrThrow("DegreeVideo360");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("Location");
      final int _cursorIndexOfDegreePhoto360 = _cursor.getColumnIndexOrThrow("DegreePhoto360");
      final int _cursorIndexOfSphericalPhoto = _cursor.getColumnIndexOrThrow("SphericalPhoto");
      final int _cursorIndexOfAugmentedReality3D = _cursor.getColumnIndexOrThrow("AugmentedReality3D");
      final int _cursorIndexOfDescryption = _cursor.getColumnIndexOrThrow("Descryption");
      final int _cursorIndexOfVideoGallery = _cursor.getColumnIndexOrThrow("VideoGallery");
      final int _cursorIndexOfPhotoGallery = _cursor.getColumnIndexOrThrow("PhotoGallery");
      final int _cursorIndexOfVirtualReality3D = _cursor.getColumnIndexOrThrow("VirtualReality3D");
      final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Place _item;
        _item = new Place();
        _item.ID = _cursor.getString(_cursorIndexOfID);
        _item.Priority = _cursor.getInt(_cursorIndexOfPriority);
        _item.StateID = _cursor.getInt(_cursorIndexOfStateID);
        _item.Title = _cursor.getString(_cursorIndexOfTitle);
        _item.TitleEn = _cursor.getString(_cursorIndexOfTitleEn);
        _item.Photo = _cursor.getString(_cursorIndexOfPhoto);
        _item.CounterNumber = _cursor.getInt(_cursorIndexOfCounterNumber);
        _item.Longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.Latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.Description = _cursor.getString(_cursorIndexOfDescription);
        _item.DescriptionEn = _cursor.getString(_cursorIndexOfDescriptionEn);
        _item.View = _cursor.getInt(_cursorIndexOfView);
        _item.Animation3D = _cursor.getInt(_cursorIndexOfAnimation3D);
        _item.DegreeVideo360 = _cursor.getInt(_cursorIndexOfDegreeVideo360);
        _item.Location = _cursor.getInt(_cursorIndexOfLocation);
        _item.DegreePhoto360 = _cursor.getInt(_cursorIndexOfDegreePhoto360);
        _item.SphericalPhoto = _cursor.getInt(_cursorIndexOfSphericalPhoto);
        _item.AugmentedReality3D = _cursor.getInt(_cursorIndexOfAugmentedReality3D);
        _item.Descryption = _cursor.getInt(_cursorIndexOfDescryption);
        _item.VideoGallery = _cursor.getInt(_cursorIndexOfVideoGallery);
        _item.PhotoGallery = _cursor.getInt(_cursorIndexOfPhotoGallery);
        _item.VirtualReality3D = _cursor.getInt(_cursorIndexOfVirtualReality3D);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns places whose VideoGallery flag is 1 in any state. This is independent of
   * DegreeVideo360, so a place can appear in both lists, either one, or neither.
   */
  @Override
  public List<Place> VideoGallery() {
    // Only the VideoGallery column is tested. Every other flag is copied into the result as it is
    // stored.
    final String _sql = "SELECT * FROM Place WHERE VideoGallery == 1 ORDER BY Priority DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("Priority");
      final int _cursorIndexOfStateID = _cursor.getColumnIndexOrThrow("StateID");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfTitleEn = _cursor.getColumnIndexOrThrow("TitleEn");
      final int _cursorIndexOfPhoto = _cursor.getColumnIndexOrThrow("Photo");
      final int _cursorIndexOfCounterNumber = _cursor.getColumnIndexOrThrow("CounterNumber");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("Longitude");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("Latitude");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
      final int _cursorIndexOfDescriptionEn = _cursor.getColumnIndexOrThrow("DescriptionEn");
      final int _cursorIndexOfView = _cursor.getColumnIndexOrThrow("View");
      final int _cursorIndexOfAnimation3D = _cursor.getColumnIndexOrThrow("Animation3D");
      final int _cursorIndexOfDegreeVideo360 = _cursor.getColumnIndexOrThrow("DegreeVideo360");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("Location");
      final int _cursorIndexOfDegreePhoto360 = _cursor.getColumnIndexOrThrow("DegreePhoto360");
      final int _cursorIndexOfSphericalPhoto = _cursor.getColumnIndexOrThrow("SphericalPhoto");
      final int _cursorIndexOfAugmentedReality3D = _cursor.getColumnIndexOrThrow("AugmentedReality3D");
      final int _cursorIndexOfDescryption = _cursor.getColumnIndexOrThrow("Descryption");
      final int _cursorIndexOfVideoGallery = _cursor.getColumnIndexOrThrow("VideoGallery");
      final int _cursorIndexOfPhotoGallery = _cursor.getColumnIndexOrThrow("PhotoGallery");
      final int _cursorIndexOfVirtualReality3D = _cursor.getColumnIndexOrThrow("VirtualReality3D");
      final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Place _item;
        _item = new Place();
        _item.ID = _cursor.getString(_cursorIndexOfID);
        _item.Priority = _cursor.getInt(_cursorIndexOfPriority);
        _item.StateID = _cursor.getInt(_cursorIndexOfStateID);
        _item.Title = _cursor.getString(_cursorIndexOfTitle);
        _item.TitleEn = _cursor.getString(_cursorIndexOfTitleEn);
        _item.Photo = _cursor.getString(_cursorIndexOfPhoto);
        _item.CounterNumber = _cursor.getInt(_cursorIndexOfCounterNumber);
        _item.Longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.Latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.Description = _cursor.getString(_cursorIndexOfDescription);
        _item.DescriptionEn = _cursor.getString(_cursorIndexOfDescriptionEn);
        _item.View = _cursor.getInt(_cursorIndexOfView);
        _item.Animation3D = _cursor.getInt(_cursorIndexOfAnimation3D);
        _item.DegreeVideo360 = _cursor.getInt(_cursorIndexOfDegreeVideo360);
        _item.Location = _cursor.getInt(_cursorIndexOfLocation);
        _item.DegreePhoto360 = _cursor.getInt(_cursorIndexOfDegreePhoto360);
        _item.SphericalPhoto = _cursor.getInt(_cursorIndexOfSphericalPhoto);
        _item.AugmentedReality3D = _cursor.getInt(_cursorIndexOfAugmentedReality3D);
        _item.Descryption = _cursor.getInt(_cursorIndexOfDescryption);
        _item.VideoGallery = _cursor.getInt(_cursorIndexOfVideoGallery);
        _item.PhotoGallery = _cursor.getInt(_cursorIndexOfPhotoGallery);
        _item.VirtualReality3D = _cursor.getInt(_cursorIndexOfVirtualReality3D);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * VideoGallery = 1 restricted to one StateID, highest Priority first.
   */
  @Override
  public List<Place> VideoGallery(int StateID) {
    final String _sql = "SELECT * FROM Place WHERE VideoGallery == 1 AND StateID == ? ORDER BY Priority DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The state is bound before the query, so the cursor already holds only that state's rows.
    _statement.bindLong(_argIndex, StateID);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("Priority");
      final int _cursorIndexOfStateID = _cursor.getColumnIndexOrThrow("StateID");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfTitleEn = _cursor.getColumnIndexOrThrow("TitleEn");
      final int _cursorIndexOfPhoto = _cursor.getColumnIndexOrThrow("Photo");
      final int _cursorIndexOfCounterNumber = _cursor.getColumnIndexOrThrow("CounterNumber");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("Longitude");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("Latitude");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
      final int _cursorIndexOfDescriptionEn = _cursor.getColumnIndexOrThrow("DescriptionEn");
      final int _cursorIndexOfView = _cursor.getColumnIndexOrThrow("View");
      final int _cursorIndexOfAnimation3D = _cursor.getColumnIndexOrThrow("Animation3D");
      final int _cursorIndexOfDegreeVideo360 = _cursor.getColumnIndexOrThrow("DegreeVideo360");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("Location");
      final int _cursorIndexOfDegreePhoto360 = _cursor.getColumnIndexOrThrow("DegreePhoto360");
      final int _cursorIndexOfSphericalPhoto = _cursor.getColumnIndexOrThrow("SphericalPhoto");
      final int _cursorIndexOfAugmentedReality3D = _cursor.getColumnIndexOrThrow("AugmentedReality3D");
      final int _cursorIndexOfDescryption = _cursor.getColumnIndexOrThrow("Descryption");
      final int _cursorIndexOfVideoGallery = _cursor.getColumnIndexOrThrow("VideoGallery");
      final int _cursorIndexOfPhotoGallery = _cursor.getColumnIndexOrThrow("PhotoGallery");
      final int _cursorIndexOfVirtualReality3D = _cursor.getColumnIndexOrThrow("VirtualReality3D");
      final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Place _item;
        _item = new Place();
        _item.ID = _cursor.getString(_cursorIndexOfID);
        _item.Priority = _cursor.getInt(_cursorIndexOfPriority);
        _item.StateID = _cursor.getInt(_cursorIndexOfStateID);
        _item.Title = _cursor.getString(_cursorIndexOfTitle);
        _item.TitleEn = _cursor.getString(_cursorIndexOfTitleEn);
        _item.Photo = _cursor.getString(_cursorIndexOfPhoto);
        _item.CounterNumber = _cursor.getInt(_cursorIndexOfCounterNumber);
        _item.Longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.Latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.Description = _cursor.getString(_cursorIndexOfDescription);
        _item.DescriptionEn = _cursor.getString(_cursorIndexOfDescriptionEn);
        _item.View = _cursor.getInt(_cursorIndexOfView);
        _item.Animation3D = _cursor.getInt(_cursorIndexOfAnimation3D);
        _item.DegreeVideo360 = _cursor.getInt(_cursorIndexOfDegreeVideo360);
        _item.Location = _cursor.getInt(_cursorIndexOfLocation);
        _item.DegreePhoto360 = _cursor.getInt(_cursorIndexOfDegreePhoto360);
        _item.SphericalPhoto = _cursor.getInt(_cursorIndexOfSphericalPhoto);
        _item.AugmentedReality3D = _cursor.getInt(_cursorIndexOfAugmentedReality3D);
        _item.Descryption = _cursor.getInt(_cursorIndexOfDescryption);
        _item.VideoGallery = _cursor.getInt(_cursorIndexOfVideoGallery);
        _item.PhotoGallery = _cursor.getInt(_cursorIndexOfPhotoGallery);
        _item.VirtualReality3D = _cursor.getInt(_cursorIndexOfVirtualReality3D);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns places whose PhotoGallery flag is 1 in any state. This is independent of
   * DegreePhoto360, so the same place may also appear in the Photo360 list.
   */
  @Override
  public List<Place> PhotoGallery() {
    // Any value other than 1 in PhotoGallery, including NULL, excludes the row.
    final String _sql = "SELECT * FROM Place WHERE PhotoGallery == 1 ORDER BY Priority DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("Priority");
      final int _cursorIndexOfStateID = _cursor.getColumnIndexOrThrow("StateID");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfTitleEn = _cursor.getColumnIndexOrThrow("TitleEn");
      final int _cursorIndexOfPhoto = _cursor.getColumnIndexOrThrow("Photo");
      final int _cursorIndexOfCounterNumber = _cursor.getColumnIndexOrThrow("CounterNumber");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("Longitude");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("Latitude");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
      final int _cursorIndexOfDescriptionEn = _cursor.getColumnIndexOrThrow("DescriptionEn");
      final int _cursorIndexOfView = _cursor.getColumnIndexOrThrow("View");
      final int _cursorIndexOfAnimation3D = _cursor.getColumnIndexOrThrow("Animation3D");
      final int _cursorIndexOfDegreeVideo360 = _cursor.getColumnIndexOrThrow("DegreeVideo360");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("Location");
      final int _cursorIndexOfDegreePhoto360 = _cursor.getColumnIndexOrThrow("DegreePhoto360");
      final int _cursorIndexOfSphericalPhoto = _cursor.getColumnIndexOrThrow("SphericalPhoto");
      final int _cursorIndexOfAugmentedReality3D = _cursor.getColumnIndexOrThrow("AugmentedReality3D");
      final int _cursorIndexOfDescryption = _cursor.getColumnIndexOrThrow("Descryption");
      final int _cursorIndexOfVideoGallery = _cursor.getColumnIndexOrThrow("VideoGallery");
      final int _cursorIndexOfPhotoGallery = _cursor.getColumnIndexOrThrow("PhotoGallery");
      final int _cursorIndexOfVirtualReality3D = _cursor.getColumnIndexOrThrow("VirtualReality3D");
      final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Place _item;
        _item = new Place();
        _item.ID = _cursor.getString(_cursorIndexOfID);
        _item.Priority = _cursor.getInt(_cursorIndexOfPriority);
        _item.StateID = _cursor.getInt(_cursorIndexOfStateID);
        _item.Title = _cursor.getString(_cursorIndexOfTitle);
        _item.TitleEn = _cursor.getString(_cursorIndexOfTitleEn);
        _item.Photo = _cursor.getString(_cursorIndexOfPhoto);
        _item.CounterNumber = _cursor.getInt(_cursorIndexOfCounterNumber);
        _item.Longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.Latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.Description = _cursor.getString(_cursorIndexOfDescription);
        _item.DescriptionEn = _cursor.getString(_cursorIndexOfDescriptionEn);
        _item.View = _cursor.getInt(_cursorIndexOfView);
        _item.Animation3D = _cursor.getInt(_cursorIndexOfAnimation3D);
        _item.DegreeVideo360 = _cursor.getInt(_cursorIndexOfDegreeVideo360);
        _item.Location = _cursor.getInt(_cursorIndexOfLocation);
        _item.DegreePhoto360 = _cursor.getInt(_cursorIndexOfDegreePhoto360);
        _item.SphericalPhoto = _cursor.getInt(_cursorIndexOfSphericalPhoto);
        _item.AugmentedReality3D = _cursor.getInt(_cursorIndexOfAugmentedReality3D);
        _item.Descryption = _cursor.getInt(_cursorIndexOfDescryption);
        _item.VideoGallery = _cursor.getInt(_cursorIndexOfVideoGallery);
        _item.PhotoGallery = _cursor.getInt(_cursorIndexOfPhotoGallery);
        _item.VirtualReality3D = _cursor.getInt(_cursorIndexOfVirtualReality3D);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * PhotoGallery = 1 within one StateID. For example, places in state 2 with priorities 1 and 4
   * come back in the order 4, then 1.
   */
  @Override
  public List<Place> PhotoGallery(int StateID) {
    final String _sql = "SELECT * FROM Place WHERE PhotoGallery == 1 AND StateID == ? ORDER BY Priority DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the single state argument at index 1.
    _statement.bindLong(_argIndex, StateID);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("Priority");
      final int _cursorIndexOfStateID = _cursor.getColumnIndexOrThrow("StateID");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfTitleEn = _cursor.getColumnIndexOrThrow("TitleEn");
      final int _cursorIndexOfPhoto = _cursor.getColumnIndexOrThrow("Photo");
      final int _cursorIndexOfCounterNumber = _cursor.getColumnIndexOrThrow("CounterNumber");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("Longitude");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("Latitude");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
      final int _cursorIndexOfDescriptionEn = _cursor.getColumnIndexOrThrow("DescriptionEn");
      final int _cursorIndexOfView = _cursor.getColumnIndexOrThrow("View");
      final int _cursorIndexOfAnimation3D = _cursor.getColumnIndexOrThrow("Animation3D");
      final int _cursorIndexOfDegreeVideo360 = _cursor.getColumnIndexOrThrow("DegreeVideo360");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("Location");
      final int _cursorIndexOfDegreePhoto360 = _cursor.getColumnIndexOrThrow("DegreePhoto360");
      final int _cursorIndexOfSphericalPhoto = _cursor.getColumnIndexOrThrow("SphericalPhoto");
      final int _cursorIndexOfAugmentedReality3D = _cursor.getColumnIndexOrThrow("AugmentedReality3D");
      final int _cursorIndexOfDescryption = _cursor.getColumnIndexOrThrow("Descryption");
      final int _cursorIndexOfVideoGallery = _cursor.getColumnIndexOrThrow("VideoGallery");
      final int _cursorIndexOfPhotoGallery = _cursor.getColumnIndexOrThrow("PhotoGallery");
      final int _cursorIndexOfVirtualReality3D = _cursor.getColumnIndexOrThrow("VirtualReality3D");
      final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Place _item;
        _item = new Place();
        _item.ID = _cursor.getString(_cursorIndexOfID);
        _item.Priority = _cursor.getInt(_cursorIndexOfPriority);
        _item.StateID = _cursor.getInt(_cursorIndexOfStateID);
        _item.Title = _cursor.getString(_cursorIndexOfTitle);
        _item.TitleEn = _cursor.getString(_cursorIndexOfTitleEn);
        _item.Photo = _cursor.getString(_cursorIndexOfPhoto);
        _item.CounterNumber = _cursor.getInt(_cursorIndexOfCounterNumber);
        _item.Longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.Latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.Description = _cursor.getString(_cursorIndexOfDescription);
        _item.DescriptionEn = _cursor.getString(_cursorIndexOfDescriptionEn);
        _item.View = _cursor.getInt(_cursorIndexOfView);
        _item.Animation3D = _cursor.getInt(_cursorIndexOfAnimation3D);
        _item.DegreeVideo360 = _cursor.getInt(_cursorIndexOfDegreeVideo360);
        _item.Location = _cursor.getInt(_cursorIndexOfLocation);
        _item.DegreePhoto360 = _cursor.getInt(_cursorIndexOfDegreePhoto360);
        _item.SphericalPhoto = _cursor.getInt(_cursorIndexOfSphericalPhoto);
        _item.AugmentedReality3D = _cursor.getInt(_cursorIndexOfAugmentedReality3D);
        _item.Descryption = _cursor.getInt(_cursorIndexOfDescryption);
        _item.VideoGallery = _cursor.getInt(_cursorIndexOfVideoGallery);
        _item.PhotoGallery = _cursor.getInt(_cursorIndexOfPhotoGallery);
        _item.VirtualReality3D = _cursor.getInt(_cursorIndexOfVirtualReality3D);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns places whose VirtualReality3D flag is 1 in any state, highest Priority first. Like the
   * other unfiltered queries, it maps every column of every matching row.
   */
  @Override
  public List<Place> VirtualReality3D() {
    // VirtualReality3D is the last of the eleven flag columns that bind writes.
    final String _sql = "SELECT * FROM Place WHERE VirtualReality3D == 1 ORDER BY Priority DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("Priority");
      final int _cursorIndexOfStateID = _cursor.getColumnIndexOrThrow("StateID");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfTitleEn = _cursor.getColumnIndexOrThrow("TitleEn");
      final int _cursorIndexOfPhoto = _cursor.getColumnIndexOrThrow("Photo");
      final int _cursorIndexOfCounterNumber = _cursor.getColumnIndexOrThrow("CounterNumber");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("Longitude");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("Latitude");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
      final int _cursorIndexOfDescriptionEn = _cursor.getColumnIndexOrThrow("DescriptionEn");
      final int _cursorIndexOfView = _cursor.getColumnIndexOrThrow("View");
      final int _cursorIndexOfAnimation3D = _cursor.getColumnIndexOrThrow("Animation3D");
      final int _cursorIndexOfDegreeVideo360 = _cursor.getColumnIndexOrThrow("DegreeVideo360");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("Location");
      final int _cursorIndexOfDegreePhoto360 = _cursor.getColumnIndexOrThrow("DegreePhoto360");
      final int _cursorIndexOfSphericalPhoto = _cursor.getColumnIndexOrThrow("SphericalPhoto");
      final int _cursorIndexOfAugmentedReality3D = _cursor.getColumnIndexOrThrow("AugmentedReality3D");
      final int _cursorIndexOfDescryption = _cursor.getColumnIndexOrThrow("Descryption");
      final int _cursorIndexOfVideoGallery = _cursor.getColumnIndexOrThrow("VideoGallery");
      final int _cursorIndexOfPhotoGallery = _cursor.getColumnIndexOrThrow("PhotoGallery");
      final int _cursorIndexOfVirtualReality3D = _cursor.getColumnIndexOrThrow("VirtualReality3D");
      final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Place _item;
        _item = new Place();
        _item.ID = _cursor.getString(_cursorIndexOfID);
        _item.Priority = _cursor.getInt(_cursorIndexOfPriority);
        _item.StateID = _cursor.getInt(_cursorIndexOfStateID);
        _item.Title = _cursor.getString(_cursorIndexOfTitle);
        _item.TitleEn = _cursor.getString(_cursorIndexOfTitleEn);
        _item.Photo = _cursor.getString(_cursorIndexOfPhoto);
        _item.CounterNumber = _cursor.getInt(_cursorIndexOfCounterNumber);
        _item.Longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.Latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.Description = _cursor.getString(_cursorIndexOfDescription);
        _item.DescriptionEn = _cursor.getString(_cursorIndexOfDescriptionEn);
        _item.View = _cursor.getInt(_cursorIndexOfView);
        _item.Animation3D = _cursor.getInt(_cursorIndexOfAnimation3D);
        _item.DegreeVideo360 = _cursor.getInt(_cursorIndexOfDegreeVideo360);
        _item.Location = _cursor.getInt(_cursorIndexOfLocation);
        _item.DegreePhoto360 = _cursor.getInt(_cursorIndexOfDegreePhoto360);
        _item.SphericalPhoto = _cursor.getInt(_cursorIndexOfSphericalPhoto);
        _item.AugmentedReality3D = _cursor.getInt(_cursorIndexOfAugmentedReality3D);
        _item.Descryption = _cursor.getInt(_cursorIndexOfDescryption);
        _item.VideoGallery = _cursor.getInt(_cursorIndexOfVideoGallery);
        _item.PhotoGallery = _cursor.getInt(_cursorIndexOfPhotoGallery);
        _item.VirtualReality3D = _cursor.getInt(_cursorIndexOfVirtualReality3D);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * VirtualReality3D = 1 for one state. The parameter is spelled StateId, but it is bound to the
   * StateID column.
   */
  @Override
  public List<Place> VirtualReality3D(int StateId) {
    final String _sql = "SELECT * FROM Place WHERE VirtualReality3D == 1 AND StateID == ? ORDER BY Priority DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the state at index 1 for the single ? in this SQL.
    _statement.bindLong(_argIndex, StateId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("Priority");
      final int _cursorIndexOfStateID = _cursor.getColumnIndexOrThrow("StateID");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfTitleEn = _cursor.getColumnIndexOrThrow("TitleEn");
      final int _cursorIndexOfPhoto = _cursor.getColumnIndexOrThrow("Photo");
      final int _cursorIndexOfCounterNumber = _cursor.getColumnIndexOrThrow("CounterNumber");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("Longitude");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("Latitude");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
      final int _cursorIndexOfDescriptionEn = _cursor.getColumnIndexOrThrow("DescriptionEn");
      final int _cursorIndexOfView = _cursor.getColumnIndexOrThrow("View");
      final int _cursorIndexOfAnimation3D = _cursor.getColumnIndexOrThrow("Animation3D");
      final int _cursorIndexOfDegreeVideo360 = _cursor.getColumnIndexOrThrow("DegreeVideo360");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("Location");
      final int _cursorIndexOfDegreePhoto360 = _cursor.getColumnIndexOrThrow("DegreePhoto360");
      final int _cursorIndexOfSphericalPhoto = _cursor.getColumnIndexOrThrow("SphericalPhoto");
      final int _cursorIndexOfAugmentedReality3D = _cursor.getColumnIndexOrThrow("AugmentedReality3D");
      final int _cursorIndexOfDescryption = _cursor.getColumnIndexOrThrow("Descryption");
      final int _cursorIndexOfVideoGallery = _cursor.getColumnIndexOrThrow("VideoGallery");
      final int _cursorIndexOfPhotoGallery = _cursor.getColumnIndexOrThrow("PhotoGallery");
      final int _cursorIndexOfVirtualReality3D = _cursor.getColumnIndexOrThrow("VirtualReality3D");
      final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Place _item;
        _item = new Place();
        _item.ID = _cursor.getString(_cursorIndexOfID);
        _item.Priority = _cursor.getInt(_cursorIndexOfPriority);
        _item.StateID = _cursor.getInt(_cursorIndexOfStateID);
        _item.Title = _cursor.getString(_cursorIndexOfTitle);
        _item.TitleEn = _cursor.getString(_cursorIndexOfTitleEn);
        _item.Photo = _cursor.getString(_cursorIndexOfPhoto);
        _item.CounterNumber = _cursor.getInt(_cursorIndexOfCounterNumber);
        _item.Longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.Latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.Description = _cursor.getString(_cursorIndexOfDescription);
        _item.DescriptionEn = _cursor.getString(_cursorIndexOfDescriptionEn);
        _item.View = _cursor.getInt(_cursorIndexOfView);
        _item.Animation3D = _cursor.getInt(_cursorIndexOfAnimation3D);
        _item.DegreeVideo360 = _cursor.getInt(_cursorIndexOfDegreeVideo360);
        _item.Location = _cursor.getInt(_cursorIndexOfLocation);
        _item.DegreePhoto360 = _cursor.getInt(_cursorIndexOfDegreePhoto360);
        _item.SphericalPhoto = _cursor.getInt(_cursorIndexOfSphericalPhoto);
        _item.AugmentedReality3D = _cursor.getInt(_cursorIndexOfAugmentedReality3D);
        _item.Descryption = _cursor.getInt(_cursorIndexOfDescryption);
        _item.VideoGallery = _cursor.getInt(_cursorIndexOfVideoGallery);
        _item.PhotoGallery = _cursor.getInt(_cursorIndexOfPhotoGallery);
        _item.VirtualReality3D = _cursor.getInt(_cursorIndexOfVirtualReality3D);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Binds the ID immediately, but runs the query only when the returned Maybe is subscribed, on
   * whatever thread the subscription runs on. A matching row makes the Maybe emit one Place. No
   * match makes it complete without a value, and a database exception arrives as an error.
   */
  @Override
  public Maybe<Place> GetPlace(final String ID) {
    // If several rows share this ID, the ORDER BY together with moveToFirst picks the one with the
    // highest Priority.
    final String _sql = "SELECT * FROM Place WHERE ID == ? ORDER BY Priority DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null ID is bound as NULL. In SQL, ID == NULL is never true, so a null ID always produces
    // an empty Maybe rather than a match on rows whose stored ID is null.
    if (ID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ID);
    }
    // Maybe.fromCallable treats a null return from call as completion with no value, which is how
    // the no-row case below reaches subscribers.
    return Maybe.fromCallable(new Callable<Place>() {
      @Override
      public Place call() throws Exception {
        // The query runs here, once per subscription, against the statement bound earlier.
        // Subscribing twice runs the same lookup twice.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
          final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("Priority");
          final int _cursorIndexOfStateID = _cursor.getColumnIndexOrThrow("StateID");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
          final int _cursorIndexOfTitleEn = _cursor.getColumnIndexOrThrow("TitleEn");
          final int _cursorIndexOfPhoto = _cursor.getColumnIndexOrThrow("Photo");
          final int _cursorIndexOfCounterNumber = _cursor.getColumnIndexOrThrow("CounterNumber");
          final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("Longitude");
          final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("Latitude");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
          final int _cursorIndexOfDescriptionEn = _cursor.getColumnIndexOrThrow("DescriptionEn");
          final int _cursorIndexOfView = _cursor.getColumnIndexOrThrow("View");
          final int _cursorIndexOfAnimation3D = _cursor.getColumnIndexOrThrow("Animation3D");
          final int _cursorIndexOfDegreeVideo360 = _cursor.getColumnIndexOrThrow("DegreeVideo360");
          final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("Location");
          final int _cursorIndexOfDegreePhoto360 = _cursor.getColumnIndexOrThrow("DegreePhoto360");
          final int _cursorIndexOfSphericalPhoto = _cursor.getColumnIndexOrThrow("SphericalPhoto");
          final int _cursorIndexOfAugmentedReality3D = _cursor.getColumnIndexOrThrow("AugmentedReality3D");
          final int _cursorIndexOfDescryption = _cursor.getColumnIndexOrThrow("Descryption");
          final int _cursorIndexOfVideoGallery = _cursor.getColumnIndexOrThrow("VideoGallery");
          final int _cursorIndexOfPhotoGallery = _cursor.getColumnIndexOrThrow("PhotoGallery");
          final int _cursorIndexOfVirtualReality3D = _cursor.getColumnIndexOrThrow("VirtualReality3D");
          final Place _result;
          // moveToFirst returns false when the query matched nothing. Only the first row is
          // mapped, even if more rows came back.
          if(_cursor.moveToFirst()) {
            _result = new Place();
            _result.ID = _cursor.getString(_cursorIndexOfID);
            _result.Priority = _cursor.getInt(_cursorIndexOfPriority);
            _result.StateID = _cursor.getInt(_cursorIndexOfStateID);
            _result.Title = _cursor.getString(_cursorIndexOfTitle);
            _result.TitleEn = _cursor.getString(_cursorIndexOfTitleEn);
            _result.Photo = _cursor.getString(_cursorIndexOfPhoto);
            _result.CounterNumber = _cursor.getInt(_cursorIndexOfCounterNumber);
            _result.Longitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _result.Latitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _result.Description = _cursor.getString(_cursorIndexOfDescription);
            _result.DescriptionEn = _cursor.getString(_cursorIndexOfDescriptionEn);
            _result.View = _cursor.getInt(_cursorIndexOfView);
            _result.Animation3D = _cursor.getInt(_cursorIndexOfAnimation3D);
            _result.DegreeVideo360 = _cursor.getInt(_cursorIndexOfDegreeVideo360);
            _result.Location = _cursor.getInt(_cursorIndexOfLocation);
            _result.DegreePhoto360 = _cursor.getInt(_cursorIndexOfDegreePhoto360);
            _result.SphericalPhoto = _cursor.getInt(_cursorIndexOfSphericalPhoto);
            _result.AugmentedReality3D = _cursor.getInt(_cursorIndexOfAugmentedReality3D);
            _result.Descryption = _cursor.getInt(_cursorIndexOfDescryption);
            _result.VideoGallery = _cursor.getInt(_cursorIndexOfVideoGallery);
            _result.PhotoGallery = _cursor.getInt(_cursorIndexOfPhotoGallery);
            _result.VirtualReality3D = _cursor.getInt(_cursorIndexOfVirtualReality3D);
          } else {
            // No matching row: null is returned, which the Maybe turns into an empty completion
            // rather than an error.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement stays bound so that another subscription
          // can reuse it.
          _cursor.close();
        }
      }

      // The pooled statement is released only when this Callable is garbage-collected, not when a
      // subscription ends.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
