/*
 * Declares the location operations. They upload one live fix or a batch of points, read a user's
 * latest position or a time-bounded path, list location authorizations, and send or answer locate
 * requests.
 */
package galbedex.lib.net

import galbedex.lib.entity.LatestLocation
import galbedex.lib.entity.LocationAuthorized
import galbedex.lib.entity.LocationPoint
import galbedex.lib.entity.RealtimeLocation
import galbedex.lib.net.callback.RespCallback
import galbedex.lib.net.callback.RespDataCallback

/**
 * Location uploads, friends' locations and locate requests.
 */
interface LocationApi {
    fun uploadCurrentLocation(location: RealtimeLocation, callback: RespCallback?)
    fun uploadLocationBatch(list: List<LocationPoint>, callback: RespCallback?)
    fun getLatestLocation(userId: String, callback: RespDataCallback<LatestLocation>)
    fun getLocationAuthorizedList(callback: RespDataCallback<List<LocationAuthorized>>)
    /**
     * startTime and endTime bound the path as Long values. page and size split the result into
     * pages.
     */
    fun getLocationPath(userId: String, startTime: Long, endTime: Long, page: Int, size: Int, callback: RespDataCallback<List<LocationPoint>>)
    fun getTencentMapWebApiSecretKey(mapKey: String, callback: RespDataCallback<String>)
    fun requestFriendCurrentLocation(observedId: String, callback: RespDataCallback<LatestLocation>?)
    fun requestLocateFriend(username: String, callback: RespCallback)
    fun requestUploadLocation(targetId: String, callback: RespCallback?)
    /**
     * agree is the answer to the request that came from observerId.
     */
    fun replyLocationRequest(observerId: String, agree: Boolean, callback: RespCallback)
    fun notifyLocationToHalf(location: RealtimeLocation, callback: RespCallback?)
}
