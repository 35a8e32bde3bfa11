/*
 * Declares the Room database with LatlngPoint and NotUploadedPoint tables at schema version 1,
 * with one DAO per entity. DataSourceManager builds the only instance.
 */
package top.valvanix.friendtrack.data

import androidx.room.Database
import androidx.room.RoomDatabase
import top.valvanix.friendtrack.data.dao.LatlngPointDao
import top.valvanix.friendtrack.data.dao.NotUploadedPointDao
import top.valvanix.friendtrack.data.entity.LatlngPoint
import top.valvanix.friendtrack.data.entity.NotUploadedPoint

@Database(
    entities = [LatlngPoint::class, NotUploadedPoint::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun latlngPointDao(): LatlngPointDao
    abstract fun notUploadedPointDao(): NotUploadedPointDao
}
