/*
 * Queues, reads and removes points in the NotUploadedPoint table.
 */
package top.valvanix.friendtrack.data.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import top.valvanix.friendtrack.data.entity.NotUploadedPoint;

@Dao
public interface NotUploadedPointDao {

    /**
     * With _id 0 a new row is added; an existing _id replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(NotUploadedPoint notUploadedPoint);

    @Delete
    void deleteAll(List<NotUploadedPoint> list);

    /**
     * Returns rows newest first, at most limit of them; a null userId matches none.
     */
    @Query("select * from notuploadedpoint where userId = :userId order by time desc limit :limit")
    List<NotUploadedPoint> getPointsByUserId(String userId, int limit);

    @Query("select * from notuploadedpoint where userId = :userId order by time desc limit 1")
    NotUploadedPoint getLatestPointByUserId(String userId);
}
