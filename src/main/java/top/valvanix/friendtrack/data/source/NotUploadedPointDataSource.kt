/*
 * Forwards queue writes, deletions and newest-first reads to NotUploadedPointDao. deleteAll
 * matches rows by _id, so passing back a list from getPointsByUserId removes exactly those rows.
 */
package top.valvanix.friendtrack.data.source

import top.valvanix.friendtrack.data.dao.NotUploadedPointDao
import top.valvanix.friendtrack.data.entity.NotUploadedPoint

/**
 * 未上传点位数据源。调用会阻塞当前线程，不能在主线程调用
 */
class NotUploadedPointDataSource(private val dao: NotUploadedPointDao) {

    fun insert(point: NotUploadedPoint) = dao.insert(point)

    fun deleteAll(list: List<NotUploadedPoint>) = dao.deleteAll(list)

    fun getPointsByUserId(userId: String?, limit: Int): List<NotUploadedPoint> =
        dao.getPointsByUserId(userId, limit)
}
