/*
 * A point queued for upload, with the same columns as LatlngPoint except _id, which SQLite assigns
 * when inserted as 0.
 */
package top.valvanix.friendtrack.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 未上传成功的点位，上传成功后删除。_id 为 0 时插入得到新行
 */
@Entity
class NotUploadedPoint {
    @PrimaryKey(autoGenerate = true)
    var _id: Long = 0
    var lat: Double = 0.0
    var lng: Double = 0.0
    var accuracy: Float = 0f
    var speed: Float = 0f
    var userId: String? = null
    var time: Long = 0
}
