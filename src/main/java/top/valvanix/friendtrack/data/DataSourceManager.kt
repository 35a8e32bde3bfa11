/*
 * Connects the Room database to data-source wrappers. initialize builds AppDatabase once under the
 * file name mlocation.db, and each getter creates its wrapper on the first call and returns that
 * same object afterwards. initialize must run first, as MyApplication.onCreate does. A getter
 * called earlier throws UninitializedPropertyAccessException from the lateinit database.
 */
package top.valvanix.friendtrack.data

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import top.valvanix.friendtrack.data.source.LatlngPointDataSource
import top.valvanix.friendtrack.data.source.NotUploadedPointDataSource

object DataSourceManager {

    private lateinit var database: AppDatabase
    private var latlngPointDataSource: LatlngPointDataSource? = null
    private var notUploadedPointDataSource: NotUploadedPointDataSource? = null

    /**
     * 数据库版本迁移
     */
    private val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {

        }
    }
    private val MIGRATION_2_3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {

        }
    }

    /**
     * 获取点位数据源
     */
    @Synchronized
    fun getLatlngPointDataSource(): LatlngPointDataSource {
        // The method is synchronized on the object, so concurrent first calls create only one
        // wrapper.
        if (latlngPointDataSource == null) {
            latlngPointDataSource = LatlngPointDataSource(database.latlngPointDao())
        }
        return latlngPointDataSource!!
    }

    /**
     * 获取未上传数据数据源
     */
    @Synchronized
    fun getNotUploadedPointDataSource(): NotUploadedPointDataSource {
        if (notUploadedPointDataSource == null) {
            notUploadedPointDataSource = NotUploadedPointDataSource(database.notUploadedPointDao())
        }
        return notUploadedPointDataSource!!
    }

    fun initialize(context: Context) {
        // Repeated calls keep the first database, and only the first context passed in is used.
        if (!this::database.isInitialized) {
            database =
                Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "mlocation.db"
                ).addMigrations(MIGRATION_1_2).build()
        }
    }


}
