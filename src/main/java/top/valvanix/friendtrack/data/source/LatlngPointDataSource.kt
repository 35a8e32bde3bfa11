/*
 * Forwards inserts and latest-point lookups to LatlngPointDao; the lookup returns null when the
 * user has no stored point.
 */
package top.valvanix.friendtrack.data.source

import top.valvanix.friendtrack.data.dao.LatlngPointDao
import top.valvanix.friendtrack.data.entity.LatlngPoint

/**
 * 定位点位数据源。调用会阻塞当前线程，不能在主线程调用
 */
class LatlngPointDataSource(private val dao: LatlngPointDao) {

    fun insertAll(list: List<LatlngPoint>) = dao.insertAll(list)

    fun getLatestPointByUserId(userId: String?): LatlngPoint? = dao.getLatestPointByUserId(userId)
}
