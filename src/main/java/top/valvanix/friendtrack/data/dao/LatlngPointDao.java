/*
 * Reads and writes located points in the LatlngPoint table.
 */
package top.valvanix.friendtrack.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import top.valvanix.friendtrack.data.entity.LatlngPoint;

@Dao
public interface LatlngPointDao {

    /**
     * REPLACE makes a point with an existing id overwrite that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<? extends LatlngPoint> list);

    /**
     * The window is half-open: startTs 1000 and endTs 2000 include time 1000 but not 2000. A null
     * userId matches no rows.
     */
    @Query("select * from LatlngPoint where :userId = userId and :startTs <= time and :endTs > time order by time asc")
    List<LatlngPoint> getPointsBetween(String userId, long startTs, long endTs);

    @Query("select * from LatlngPoint where :userId = userId order by time desc limit 1")
    LatlngPoint getLatestPointByUserId(String userId);
}
