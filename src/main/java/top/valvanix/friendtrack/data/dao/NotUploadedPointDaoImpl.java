/*
 * Room DAO implementation for the NotUploadedPoint table, which acts as a queue of stored points.
 * insert adds one point, the two reads fetch a user's newest points (a capped list or only the
 * latest), and deleteAll removes given points by their _id. Insert and delete each run in their
 * own transaction. The reads take pooled statements, map cursor columns by name, and release
 * everything in finally blocks.
 */
package top.valvanix.friendtrack.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import top.valvanix.friendtrack.data.entity.NotUploadedPoint;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotUploadedPointDaoImpl implements NotUploadedPointDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<NotUploadedPoint> insertionAdapterOfNotUploadedPoint;

  // Deletes by primary key only, so the objects passed in need the _id values the database gave
  // them.
  private final EntityDeletionOrUpdateAdapter<NotUploadedPoint> deletionOrUpdateAdapterOfNotUploadedPoint;

  public NotUploadedPointDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapterOfNotUploadedPoint = new EntityInsertionAdapter<NotUploadedPoint>(database) {
      @Override
      public String createQuery() {
        // nullif turns an _id of 0 into NULL so the database picks a fresh key: two new points
        // both holding _id 0 become two rows. A nonzero _id replaces the stored row with that key.
        return "INSERT OR REPLACE INTO `NotUploadedPoint` (`_id`,`lat`,`lng`,`accuracy`,`speed`,`userId`,`time`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotUploadedPoint value) {
        // This value feeds the nullif placeholder, so 0 here means "assign a new key".
        stmt.bindLong(1, value.get_id());
        stmt.bindDouble(2, value.getLat());
        stmt.bindDouble(3, value.getLng());
        stmt.bindDouble(4, value.getAccuracy());
        stmt.bindDouble(5, value.getSpeed());
        if (value.getUserId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserId());
        }
        stmt.bindLong(7, value.getTime());
      }
    };
    this.deletionOrUpdateAdapterOfNotUploadedPoint = new EntityDeletionOrUpdateAdapter<NotUploadedPoint>(database) {
      @Override
      public String createQuery() {
        // Only _id is compared; the other fields of the passed objects are ignored.
        return "DELETE FROM `NotUploadedPoint` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotUploadedPoint value) {
        stmt.bindLong(1, value.get_id());
      }
    };
  }

  @Override
  public void insert(final NotUploadedPoint notUploadedPoint) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // A single row still gets its own transaction, committed only if the insert succeeds.
      insertionAdapterOfNotUploadedPoint.insert(notUploadedPoint);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<NotUploadedPoint> list) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handleMultiple deletes each item in turn inside this one transaction, so either the whole
      // list is removed or nothing is. An empty list deletes nothing and still commits.
      deletionOrUpdateAdapterOfNotUploadedPoint.handleMultiple(list);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<NotUploadedPoint> getPointsByUserId(final String userId, final int limit) {
    // Returns the newest points first, capped at limit: with 120 stored and limit 50 it yields the
    // 50 most recent. In SQLite a negative limit removes the cap. A null userId matches no row
    // because NULL = NULL is not true.
    final String _sql = "select * from notuploadedpoint where userId = ? order by time desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    // limit is bound as an argument, so the same SQL text serves every cap.
    _statement.bindLong(_argIndex, limit);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // The table's key column is named _id; it is read here and written back through set_id.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final List<NotUploadedPoint> _result = new ArrayList<NotUploadedPoint>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotUploadedPoint _item;
        _item = new NotUploadedPoint();
        _item.set_id(_cursor.getLong(_cursorIndexOfId));
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
        _item.setAccuracy(_cursor.getFloat(_cursorIndexOfAccuracy));
        _item.setSpeed(_cursor.getFloat(_cursorIndexOfSpeed));
        // Keeps a NULL userId as null instead of calling getString on it.
        _item.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        _result.add(_item);
      }
      // Gives an empty list when the user has no stored points.
      return _result;
    } finally {
      // Closing and releasing in finally returns the statement to the pool even if a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NotUploadedPoint getLatestPointByUserId(final String userId) {
    // Uses the same ordering as getPointsByUserId but with limit 1, so it returns the first
    // element that method would give.
    final String _sql = "select * from notuploadedpoint where userId = ? order by time desc limit 1";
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
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final NotUploadedPoint _result;
      // No row means a null result, which callers must handle.
      if(_cursor.moveToFirst()) {
        _result = new NotUploadedPoint();
        _result.set_id(_cursor.getLong(_cursorIndexOfId));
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

  // No type converters are needed because every mapped field is a primitive or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
