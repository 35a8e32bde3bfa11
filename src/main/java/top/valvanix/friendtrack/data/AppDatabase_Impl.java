/*
 * Supplies Room's open helper, invalidation tracker, table wipe and DAO instances for a database
 * holding the LatlngPoint and NotUploadedPoint tables. createOpenHelper wraps a RoomOpenHelper
 * delegate that creates, drops, validates and opens the schema, then hands it to the configured
 * SQLite factory. onOpen stores the opened database and starts the invalidation tracker, which
 * watches both tables. The SQL in createAllTables, the columns in pointColumns and the identity
 * hash must change together, or validation on open fails.
 */
package top.valvanix.friendtrack.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import top.valvanix.friendtrack.data.dao.LatlngPointDao;
import top.valvanix.friendtrack.data.dao.LatlngPointDaoImpl;
import top.valvanix.friendtrack.data.dao.NotUploadedPointDao;
import top.valvanix.friendtrack.data.dao.NotUploadedPointDaoImpl;

/**
 * Room's implementation of AppDatabase, in the form its annotation processor generates
 * (Room.databaseBuilder finds it by the name AppDatabase_Impl).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  private volatile LatlngPointDao _latlngPointDao;

  private volatile NotUploadedPointDao _notUploadedPointDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. The same hash is passed as both the identity hash and
    // the legacy hash, and RoomOpenHelper compares it with the hash stored in room_master_table to
    // decide whether the file matches this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id has no AUTOINCREMENT, so callers supply it, and inserting an equal id targets the
        // existing row; userId is the only nullable column in both tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LatlngPoint` (`id` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `accuracy` REAL NOT NULL, `speed` REAL NOT NULL, `userId` TEXT, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // _id is AUTOINCREMENT, so an insert with _id 0 gets a fresh key from SQLite, and keys
        // freed by deletes are not handed out again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NotUploadedPoint` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `accuracy` REAL NOT NULL, `speed` REAL NOT NULL, `userId` TEXT, `time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row key keeps room_master_table at one row, so INSERT OR REPLACE overwrites
        // the stored hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a313ecd8e34d0698cf447a8833e4f72f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the entity tables are dropped; room_master_table stays, and its hash is rewritten
        // when the tables are created again.
        _db.execSQL("DROP TABLE IF EXISTS `LatlngPoint`");
        _db.execSQL("DROP TABLE IF EXISTS `NotUploadedPoint`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker starts, so the tracker and the user callbacks below
        // all see the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Key position 1 marks the key as the sole primary-key column. The empty sets mean no
        // foreign keys or indices are expected, so an index added outside Room makes validation
        // fail.
        final TableInfo _infoLatlngPoint = new TableInfo("LatlngPoint", pointColumns("id", 1), new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingLatlngPoint = TableInfo.read(_db, "LatlngPoint");
        // On a mismatch the message lists the expected and found layouts, and Room refuses to open
        // the database with it.
        if (! _infoLatlngPoint.equals(_existingLatlngPoint)) {
          return new RoomOpenHelper.ValidationResult(false, "LatlngPoint(top.valvanix.friendtrack.data.entity.LatlngPoint).\n"
                  + " Expected:\n" + _infoLatlngPoint + "\n"
                  + " Found:\n" + _existingLatlngPoint);
        }
        final TableInfo _infoNotUploadedPoint = new TableInfo("NotUploadedPoint", pointColumns("_id", 1), new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingNotUploadedPoint = TableInfo.read(_db, "NotUploadedPoint");
        if (! _infoNotUploadedPoint.equals(_existingNotUploadedPoint)) {
          return new RoomOpenHelper.ValidationResult(false, "NotUploadedPoint(top.valvanix.friendtrack.data.entity.NotUploadedPoint).\n"
                  + " Expected:\n" + _infoNotUploadedPoint + "\n"
                  + " Found:\n" + _existingNotUploadedPoint);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a313ecd8e34d0698cf447a8833e4f72f", "a313ecd8e34d0698cf447a8833e4f72f");
    // The helper takes the configured database name and sends its lifecycle events to the
    // RoomOpenHelper above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /** The columns both tables share, after their key column. */
  private static Map<String, TableInfo.Column> pointColumns(String key, int keyPosition) {
    // A capacity of 7 fits the key plus six shared columns. Position 0 puts a column outside the
    // primary key, and each notNull flag mirrors a NOT NULL clause in createAllTables, so changing
    // only one side breaks validation.
    final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(7);
    _columns.put(key, new TableInfo.Column(key, "INTEGER", true, keyPosition, null, TableInfo.CREATED_FROM_ENTITY));
    _columns.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columns.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columns.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columns.put("speed", new TableInfo.Column("speed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columns.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columns.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    return _columns;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps are empty and only the two tables are
    // observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LatlngPoint","NotUploadedPoint");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so observers see both tables emptied together or
      // neither.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `LatlngPoint`");
      _db.execSQL("DELETE FROM `NotUploadedPoint`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs even if a DELETE failed. The checkpoint moves WAL contents into the main file.
      // SQLite forbids VACUUM inside a transaction, so it is skipped while an outer transaction
      // still holds this connection.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO interface maps to the converter classes its implementation reports, so Room can
    // check that every one was supplied.
    _typeConvertersMap.put(LatlngPointDao.class, LatlngPointDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NotUploadedPointDao.class, NotUploadedPointDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public LatlngPointDao latlngPointDao() {
    // This is double-checked locking. The unlocked volatile read serves the common case, and the
    // second null check under the lock keeps two racing threads from creating two instances.
    if (_latlngPointDao != null) {
      return _latlngPointDao;
    } else {
      synchronized(this) {
        if(_latlngPointDao == null) {
          _latlngPointDao = new LatlngPointDaoImpl(this);
        }
        return _latlngPointDao;
      }
    }
  }

  @Override
  public NotUploadedPointDao notUploadedPointDao() {
    if (_notUploadedPointDao != null) {
      return _notUploadedPointDao;
    } else {
      synchronized(this) {
        if(_notUploadedPointDao == null) {
          _notUploadedPointDao = new NotUploadedPointDaoImpl(this);
        }
        return _notUploadedPointDao;
      }
    }
  }
}
