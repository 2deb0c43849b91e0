/*
 * Sets up the app's Room database over five tables (Notification, Place, State, Content, Count)
 * and hands out one data-access object per table. createOpenHelper wraps a RoomOpenHelper delegate
 * whose callbacks create or drop the tables, forward create and open events to registered
 * callbacks, and check an existing schema column by column. The delegate is then given to the
 * SQLite helper factory taken from the DatabaseConfiguration. clearAllTables empties every table
 * in one transaction, and the five getters lazily build and cache their DAOs, all sharing this
 * database instance.
 */
package com.TelroDor.VirtualIRAN.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class RoomDb_Impl extends RoomDb {
  /**
   * These five DAO fields are volatile so that the unlocked null check in each getter sees an
   * instance fully built by another thread inside synchronized(this), not a partly constructed
   * one.
   */
  private volatile NotifyDoa _notifyDoa;

  private volatile PlaceDoa _placeDoa;

  private volatile StateDoa _stateDoa;

  private volatile ContentDoa _contentDoa;

  private volatile CountDoa _countDoa;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built with schema version 1, and the two hash strings passed after it go to
    // RoomOpenHelper along with the delegate; the first is the same value written into
    // room_master_table below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Notification, Content and Count get AUTOINCREMENT integer keys, so SQLite assigns their
        // ids, while Place (TEXT ID) and State (INTEGER ID, no AUTOINCREMENT) take their keys from
        // the inserted values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Type` INTEGER NOT NULL, `Title` TEXT, `Content` TEXT, `Photo` TEXT, `IsRead` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Place` (`ID` TEXT NOT NULL, `Priority` INTEGER NOT NULL, `StateID` INTEGER NOT NULL, `Title` TEXT, `TitleEn` TEXT, `Photo` TEXT, `CounterNumber` INTEGER NOT NULL, `Longitude` REAL NOT NULL, `Latitude` REAL NOT NULL, `Description` TEXT, `DescriptionEn` TEXT, `View` INTEGER NOT NULL, `Animation3D` INTEGER NOT NULL, `DegreeVideo360` INTEGER NOT NULL, `Location` INTEGER NOT NULL, `DegreePhoto360` INTEGER NOT NULL, `SphericalPhoto` INTEGER NOT NULL, `AugmentedReality3D` INTEGER NOT NULL, `Descryption` INTEGER NOT NULL, `VideoGallery` INTEGER NOT NULL, `PhotoGallery` INTEGER NOT NULL, `VirtualReality3D` INTEGER NOT NULL, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `State` (`ID` INTEGER NOT NULL, `Name` TEXT, `NameEn` TEXT, `ParentID` INTEGER NOT NULL, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Content` (`Number` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ID` TEXT, `ContentTypeID` INTEGER NOT NULL, `PlaceID` TEXT, `Title` TEXT, `DataUrl` TEXT, `Like` INTEGER NOT NULL, `View` INTEGER NOT NULL, `Description` TEXT, `CoverUrl` TEXT, `Status` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Count` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `PlaceID` TEXT, `ContentType` INTEGER NOT NULL, `Count` INTEGER NOT NULL)");
        // room_master_table keeps a single row with id 42 holding the identity hash; INSERT OR
        // REPLACE overwrites that row instead of adding a second one when tables are created
        // again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d7a262cde7f4af271fd6b02b181b5ce8\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the five entity tables are dropped; room_master_table is left alone, and
        // createAllTables, which runs after a drop, rewrites its row anyway.
        _db.execSQL("DROP TABLE IF EXISTS `Notification`");
        _db.execSQL("DROP TABLE IF EXISTS `Place`");
        _db.execSQL("DROP TABLE IF EXISTS `State`");
        _db.execSQL("DROP TABLE IF EXISTS `Content`");
        _db.execSQL("DROP TABLE IF EXISTS `Count`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so the loop is guarded; it walks
        // by index in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker is set up before user callbacks run,
        // so a callback that queries or observes tables already finds a usable database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each of the five blocks builds the expected TableInfo from Column(name, type, notNull,
        // primaryKeyPosition), reads the real table with TableInfo.read and compares the two. For
        // example, Notification's ID is ("INTEGER", notNull true, position 1) as the single key
        // column, and Title is ("TEXT", false, 0) as a nullable non-key column. The empty
        // foreign-key and index sets mean a table that has gained an index or foreign key also
        // fails the check.
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(6);
        _columnsNotification.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1));
        _columnsNotification.put("Type", new TableInfo.Column("Type", "INTEGER", true, 0));
        _columnsNotification.put("Title", new TableInfo.Column("Title", "TEXT", false, 0));
        _columnsNotification.put("Content", new TableInfo.Column("Content", "TEXT", false, 0));
        _columnsNotification.put("Photo", new TableInfo.Column("Photo", "TEXT", false, 0));
        _columnsNotification.put("IsRead", new TableInfo.Column("IsRead", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotification = new TableInfo("Notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final TableInfo _existingNotification = TableInfo.read(_db, "Notification");
        // A mismatch throws, so the database is not used with a schema the DAOs do not expect; the
        // message prints both the expected and the found table for comparison.
        if (! _infoNotification.equals(_existingNotification)) {
          throw new IllegalStateException("Migration didn't properly handle Notification(com.TelroDor.VirtualIRAN.model.Notify).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        // Place has 22 columns; its TEXT columns other than the ID key are nullable, while every
        // INTEGER and REAL column, including Longitude and Latitude, is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsPlace = new HashMap<String, TableInfo.Column>(22);
        _columnsPlace.put("ID", new TableInfo.Column("ID", "TEXT", true, 1));
        _columnsPlace.put("Priority", new TableInfo.Column("Priority", "INTEGER", true, 0));
        _columnsPlace.put("StateID", new TableInfo.Column("StateID", "INTEGER", true, 0));
        _columnsPlace.put("Title", new TableInfo.Column("Title", "TEXT", false, 0));
        _columnsPlace.put("TitleEn", new TableInfo.Column("TitleEn", "TEXT", false, 0));
        _columnsPlace.put("Photo", new TableInfo.Column("Photo", "TEXT", false, 0));
        _columnsPlace.put("CounterNumber", new TableInfo.Column("CounterNumber", "INTEGER", true, 0));
        _columnsPlace.put("Longitude", new TableInfo.Column("Longitude", "REAL", true, 0));
        _columnsPlace.put("Latitude", new TableInfo.Column("Latitude", "REAL", true, 0));
        _columnsPlace.put("Description", new TableInfo.Column("Description", "TEXT", false, 0));
        _columnsPlace.put("DescriptionEn", new TableInfo.Column("DescriptionEn", "TEXT", false, 0));
        _columnsPlace.put("View", new TableInfo.Column("View", "INTEGER", true, 0));
        _columnsPlace.put("Animation3D", new TableInfo.Column("Animation3D", "INTEGER", true, 0));
        _columnsPlace.put("DegreeVideo360", new TableInfo.Column("DegreeVideo360", "INTEGER", true, 0));
        _columnsPlace.put("Location", new TableInfo.Column("Location", "INTEGER", true, 0));
        _columnsPlace.put("DegreePhoto360", new TableInfo.Column("DegreePhoto360", "INTEGER", true, 0));
        _columnsPlace.put("SphericalPhoto", new TableInfo.Column("SphericalPhoto", "INTEGER", true, 0));
        _columnsPlace.put("AugmentedReality3D", new TableInfo.Column("AugmentedReality3D", "INTEGER", true, 0));
        _columnsPlace.put("Descryption", new TableInfo.Column("Descryption", "INTEGER", true, 0));
        _columnsPlace.put("VideoGallery", new TableInfo.Column("VideoGallery", "INTEGER", true, 0));
        _columnsPlace.put("PhotoGallery", new TableInfo.Column("PhotoGallery", "INTEGER", true, 0));
        _columnsPlace.put("VirtualReality3D", new TableInfo.Column("VirtualReality3D", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlace = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlace = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlace = new TableInfo("Place", _columnsPlace, _foreignKeysPlace, _indicesPlace);
        final TableInfo _existingPlace = TableInfo.read(_db, "Place");
        if (! _infoPlace.equals(_existingPlace)) {
          throw new IllegalStateException("Migration didn't properly handle Place(com.TelroDor.VirtualIRAN.model.Place).\n"
                  + " Expected:\n" + _infoPlace + "\n"
                  + " Found:\n" + _existingPlace);
        }
        final HashMap<String, TableInfo.Column> _columnsState = new HashMap<String, TableInfo.Column>(4);
        _columnsState.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1));
        _columnsState.put("Name", new TableInfo.Column("Name", "TEXT", false, 0));
        _columnsState.put("NameEn", new TableInfo.Column("NameEn", "TEXT", false, 0));
        _columnsState.put("ParentID", new TableInfo.Column("ParentID", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoState = new TableInfo("State", _columnsState, _foreignKeysState, _indicesState);
        final TableInfo _existingState = TableInfo.read(_db, "State");
        if (! _infoState.equals(_existingState)) {
          throw new IllegalStateException("Migration didn't properly handle State(com.TelroDor.VirtualIRAN.model.State).\n"
                  + " Expected:\n" + _infoState + "\n"
                  + " Found:\n" + _existingState);
        }
        // Content's key is the auto-assigned Number column; its ID column is a nullable TEXT value
        // that is not unique by schema.
        final HashMap<String, TableInfo.Column> _columnsContent = new HashMap<String, TableInfo.Column>(11);
        _columnsContent.put("Number", new TableInfo.Column("Number", "INTEGER", true, 1));
        _columnsContent.put("ID", new TableInfo.Column("ID", "TEXT", false, 0));
        _columnsContent.put("ContentTypeID", new TableInfo.Column("ContentTypeID", "INTEGER", true, 0));
        _columnsContent.put("PlaceID", new TableInfo.Column("PlaceID", "TEXT", false, 0));
        _columnsContent.put("Title", new TableInfo.Column("Title", "TEXT", false, 0));
        _columnsContent.put("DataUrl", new TableInfo.Column("DataUrl", "TEXT", false, 0));
        _columnsContent.put("Like", new TableInfo.Column("Like", "INTEGER", true, 0));
        _columnsContent.put("View", new TableInfo.Column("View", "INTEGER", true, 0));
        _columnsContent.put("Description", new TableInfo.Column("Description", "TEXT", false, 0));
        _columnsContent.put("CoverUrl", new TableInfo.Column("CoverUrl", "TEXT", false, 0));
        _columnsContent.put("Status", new TableInfo.Column("Status", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContent = new TableInfo("Content", _columnsContent, _foreignKeysContent, _indicesContent);
        final TableInfo _existingContent = TableInfo.read(_db, "Content");
        if (! _infoContent.equals(_existingContent)) {
          throw new IllegalStateException("Migration didn't properly handle Content(com.TelroDor.VirtualIRAN.model.Content).\n"
                  + " Expected:\n" + _infoContent + "\n"
                  + " Found:\n" + _existingContent);
        }
        // Count is keyed by an auto-assigned integer ID, with a nullable PlaceID and NOT NULL
        // ContentType and Count columns.
        final HashMap<String, TableInfo.Column> _columnsCount = new HashMap<String, TableInfo.Column>(4);
        _columnsCount.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1));
        _columnsCount.put("PlaceID", new TableInfo.Column("PlaceID", "TEXT", false, 0));
        _columnsCount.put("ContentType", new TableInfo.Column("ContentType", "INTEGER", true, 0));
        _columnsCount.put("Count", new TableInfo.Column("Count", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCount = new TableInfo("Count", _columnsCount, _foreignKeysCount, _indicesCount);
        final TableInfo _existingCount = TableInfo.read(_db, "Count");
        if (! _infoCount.equals(_existingCount)) {
          throw new IllegalStateException("Migration didn't properly handle Count(com.TelroDor.VirtualIRAN.model.CountentCount).\n"
                  + " Expected:\n" + _infoCount + "\n"
                  + " Found:\n" + _existingCount);
        }
      }
    }, "d7a262cde7f4af271fd6b02b181b5ce8", "8b10cf58205482cb2ff2c43d13fdf66d");
    // The helper configuration carries only the context, the database name from
    // DatabaseConfiguration and the callback above; the factory in that configuration builds the
    // actual helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Room's assertNotMainThread throws on the main thread unless main-thread queries were allowed
    // on the builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // All five deletes share one transaction: if any of them throws, setTransactionSuccessful is
    // skipped and endTransaction in finally rolls back all of them. DELETE keeps the tables and,
    // under SQLite's AUTOINCREMENT rules, their sequence counters, so if Notification held ids 1
    // to 5, the next insert after clearing gets id 6.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Notification`");
      _db.execSQL("DELETE FROM `Place`");
      _db.execSQL("DELETE FROM `State`");
      _db.execSQL("DELETE FROM `Content`");
      _db.execSQL("DELETE FROM `Count`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The tracker watches exactly these five table names; writes to any of them are what notify
    // observers registered through Room.
    return new InvalidationTracker(this, "Notification","Place","State","Content","Count");
  }

  /**
   * Double-checked locking: the fast path returns the cached DAO without locking, and the second
   * null check inside the lock makes sure two racing threads build only one NotifyDoa_Impl.
   */
  @Override
  public NotifyDoa DoaNotify() {
    if (_notifyDoa != null) {
      return _notifyDoa;
    } else {
      synchronized(this) {
        if(_notifyDoa == null) {
          _notifyDoa = new NotifyDoa_Impl(this);
        }
        return _notifyDoa;
      }
    }
  }

  /**
   * Same lazy, locked creation as DoaNotify, here caching a single PlaceDoa_Impl.
   */
  @Override
  public PlaceDoa DoaPlace() {
    if (_placeDoa != null) {
      return _placeDoa;
    } else {
      synchronized(this) {
        if(_placeDoa == null) {
          _placeDoa = new PlaceDoa_Impl(this);
        }
        return _placeDoa;
      }
    }
  }

  /**
   * Same pattern, caching a single StateDoa_Impl bound to this database.
   */
  @Override
  public StateDoa DoaState() {
    if (_stateDoa != null) {
      return _stateDoa;
    } else {
      synchronized(this) {
        if(_stateDoa == null) {
          _stateDoa = new StateDoa_Impl(this);
        }
        return _stateDoa;
      }
    }
  }

  /**
   * Same pattern, caching a single ContentDoa_Impl.
   */
  @Override
  public ContentDoa DoaContent() {
    if (_contentDoa != null) {
      return _contentDoa;
    } else {
      synchronized(this) {
        if(_contentDoa == null) {
          _contentDoa = new ContentDoa_Impl(this);
        }
        return _contentDoa;
      }
    }
  }

  /**
   * Same pattern, caching a single CountDoa_Impl.
   */
  @Override
  public CountDoa DoaCount() {
    if (_countDoa != null) {
      return _countDoa;
    } else {
      synchronized(this) {
        if(_countDoa == null) {
          _countDoa = new CountDoa_Impl(this);
        }
        return _countDoa;
      }
    }
  }
}
