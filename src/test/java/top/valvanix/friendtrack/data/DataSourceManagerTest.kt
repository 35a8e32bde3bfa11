/*
 * Checks the point databases reached through DataSourceManager, for one user. It stores two points
 * and three pending ones, reads the latest stored point, reads the newest pending points up to a
 * limit, and deletes those. Every database call runs on a one-off background thread and is
 * awaited, so no query runs on the main thread.
 */
package top.valvanix.friendtrack.data

import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import top.valvanix.friendtrack.data.entity.LatlngPoint
import top.valvanix.friendtrack.data.entity.NotUploadedPoint

@RunWith(RobolectricTestRunner::class)
class DataSourceManagerTest {

    /**
     * get() blocks until the block ends and rethrows its failure wrapped in an ExecutionException.
     */
    private fun <T> offMainThread(block: () -> T): T =
        Executors.newSingleThreadExecutor().submit<T> { block() }.get()

    @Test
    fun keepsPointsAndRemovesUploadedOnes() {
        DataSourceManager.initialize(RuntimeEnvironment.getApplication())
        val points = DataSourceManager.getLatlngPointDataSource()
        val pending = DataSourceManager.getNotUploadedPointDataSource()
        offMainThread {
            // lng is 114.0 plus t / 1000 in Long division: 115.0 for time 1000 and 116.0 for time
            // 2000.
            points.insertAll(listOf(1000L, 2000L).map { t ->
                LatlngPoint().apply { id = t; lat = 22.5; lng = 114.0 + t / 1000; userId = "u1"; time = t }
            })
            listOf(1000L, 2000L, 3000L).forEach { t ->
                pending.insert(NotUploadedPoint().apply { lat = 22.5; lng = 114.0; userId = "u1"; time = t })
            }
        }
        // 116.0 can only come from the point with time 2000, so the latest point is chosen by
        // time.
        assertEquals(116.0, offMainThread { points.getLatestPointByUserId("u1")!!.lng }, 0.0)
        val newest = offMainThread { pending.getPointsByUserId("u1", 2) }
        // A limit of 2 returns the newest first: 3000, then 2000.
        assertEquals(listOf(3000L, 2000L), newest.map { it.time })
        offMainThread { pending.deleteAll(newest) }
        // Only the point with time 1000 is left after deleting those two.
        assertEquals(listOf(1000L), offMainThread { pending.getPointsByUserId("u1", 10) }.map { it.time })
    }
}
