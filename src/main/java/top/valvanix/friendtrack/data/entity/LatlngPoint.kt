/*
 * One located point; each property maps to a same-named column of LatlngPoint, keyed by the
 * caller-given id.
 */
package top.valvanix.friendtrack.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 定位点位。id 由调用方给出（同一 id 再插入即覆盖）
 */
@Entity
class LatlngPoint {
    @PrimaryKey
    var id: Long = 0
    var lat: Double = 0.0
    var lng: Double = 0.0
    var accuracy: Float = 0f
    var speed: Float = 0f
    var userId: String? = null
    var time: Long = 0
}
