/*
 * Room DAO implementation for the LatlngPoint table. insertAll writes a batch in one transaction
 * with INSERT OR REPLACE keyed on id. Two reads select by userId: all points in a time window
 * ordered oldest first, or the single newest point. Each read takes a pooled RoomSQLiteQuery,
 * binds its arguments, maps cursor columns by name into new LatlngPoint objects, and frees the
 * cursor and statement in a finally block.
 */
package top.valvanix.friendtrack.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import top.valvanix.friendtrack.data.entity.LatlngPoint;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LatlngPointDaoImpl implements LatlngPointDao {
  // Shared by the insertion adapter and both queries, so every call goes through the same
  // transaction and thread checks.
  private final RoomDatabase database;

  // Built once in the constructor and reused, so its SQL is compiled once instead of on each
  // insert.
  private final EntityInsertionAdapter<LatlngPoint> insertionAdapterOfLatlngPoint;

  public LatlngPointDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapterOfLatlngPoint = new EntityInsertionAdapter<LatlngPoint>(database) {
      @Override
      public String createQuery() {
        // id is bound exactly as held, so a point whose id matches a stored row replaces it; two
        // points that both carry id 0 leave one row.
        return "INSERT OR REPLACE INTO `LatlngPoint` (`id`,`lat`,`lng`,`accuracy`,`speed`,`userId`,`time`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LatlngPoint value) {
        // Placeholder indices 1 to 7 follow the column order in createQuery, so the two must be
        // reordered together.
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getLat());
        stmt.bindDouble(3, value.getLng());
        // accuracy and speed are stored through bindDouble and read back with getFloat.
        stmt.bindDouble(4, value.getAccuracy());
        stmt.bindDouble(5, value.getSpeed());
        // A null userId is stored as SQL NULL rather than passed to bindString.
        if (value.getUserId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserId());
        }
        stmt.bindLong(7, value.getTime());
      }
    };
  }

  @Override
  public void insertAll(final List<? extends LatlngPoint> list) {
    database.assertNotSuspendingTransaction();
    // The whole list shares one transaction: if any row throws, endTransaction runs without
    // setTransactionSuccessful and every row in the batch is rolled back.
    database.beginTransaction();
    try {
      insertionAdapterOfLatlngPoint.insert(list);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<LatlngPoint> getPointsBetween(final String userId, final long startTs,
      final long endTs) {
    // The window is half-open: with startTs 1000 and endTs 2000, times 1000 and 1999 match but
    // 2000 does not, so back-to-back windows never share a point. A null userId compares as NULL,
    // which matches no row.
    final String _sql = "select * from LatlngPoint where ? = userId and ? <= time and ? > time order by time asc";
    // Taken from Room's statement pool with room for three arguments; it must be released once the
    // cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTs);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTs);
    database.assertNotSuspendingTransaction();
    // Reads the cursor directly without copying it and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Columns are found by name, so the column order of select * does not matter, and a missing
      // column throws instead of returning wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final List<LatlngPoint> _result = new ArrayList<LatlngPoint>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LatlngPoint _item;
        _item = new LatlngPoint();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
        _item.setAccuracy(_cursor.getFloat(_cursorIndexOfAccuracy));
        _item.setSpeed(_cursor.getFloat(_cursorIndexOfSpeed));
        // Checks isNull first so a NULL userId comes back as null.
        _item.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        _result.add(_item);
      }
      // Returns an empty list, not null, when no point falls in the window.
      return _result;
    } finally {
      // Runs even when mapping throws, so the cursor is closed and the statement goes back to the
      // pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LatlngPoint getLatestPointByUserId(final String userId) {
    // Sorting by time descending with limit 1 yields the newest point; if two points share that
    // time, which one comes back is not fixed.
    final String _sql = "select * from LatlngPoint where ? = userId order by time desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final LatlngPoint _result;
      // With no rows moveToFirst is false and the method returns null, so callers must check for
      // it.
      if(_cursor.moveToFirst()) {
        _result = new LatlngPoint();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _result.setLng(_cursor.getDouble(_cursorIndexOfLng));
        _result.setAccuracy(_cursor.getFloat(_cursorIndexOfAccuracy));
        _result.setSpeed(_cursor.getFloat(_cursorIndexOfSpeed));
        _result.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
        _result.setTime(_cursor.getLong(_cursorIndexOfTime));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps to a primitive or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
