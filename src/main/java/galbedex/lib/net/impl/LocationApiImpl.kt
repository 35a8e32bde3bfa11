/*
 * Implements LocationApi by sending each call through request with an endpoint path, a request
 * body, the expected response class and an adapter built for that endpoint. The body is a
 * RealtimeLocation, the LocationPoint list, a small parameter map or null. The response class is
 * given twice, once as the type and once to the adapter, and each adapter's constructor takes
 * Class of its own response type, so the two must match. Every adapter turns a parsed response or
 * a Throwable into calls on the caller's callback, which some methods accept as null.
 */
package galbedex.lib.net.impl

import galbedex.lib.entity.LatestLocation
import galbedex.lib.entity.LatestLocationResp
import galbedex.lib.entity.LocationAuthorized
import galbedex.lib.entity.LocationAuthorizedResp
import galbedex.lib.entity.LocationPoint
import galbedex.lib.entity.LocationPointsResp
import galbedex.lib.entity.RealtimeLocation
import galbedex.lib.entity.Resp
import galbedex.lib.entity.StringResp
import galbedex.lib.net.LocationApi
import galbedex.lib.net.callback.RespCallback
import galbedex.lib.net.callback.RespDataCallback

/**
 * 位置模块 API 实现。
 */
internal class LocationApiImpl(api: ApiImpl) : BaseApiImpl(api), LocationApi {

    // --- 位置上报 ------------------------------------------------------------

    override fun uploadCurrentLocation(location: RealtimeLocation, callback: RespCallback?) {
        // The RealtimeLocation object itself is the body; UploadCurrentCallback also logs the
        // server's verdict, so a null callback still leaves a trace.
        request(
            uploadCurrentLocationPath(), location, Resp::class.java,
            UploadCurrentCallback(callback, Resp::class.java)
        )
    }

    /**
     * The whole list goes out as one body. No size limit is set, and an empty list is sent
     * like any other.
     */
    override fun uploadLocationBatch(list: List<LocationPoint>, callback: RespCallback?) {
        request(
            uploadLocationBatchPath(), list, Resp::class.java,
            UploadBatchCallback(callback, Resp::class.java)
        )
    }

    // --- 查询 ----------------------------------------------------------------

    override fun getLatestLocation(userId: String, callback: RespDataCallback<LatestLocation>) {
        // The user id goes out under the key observedId, not userId.
        request(
            getLatestLocationPath(), mapOf("observedId" to userId),
            LatestLocationResp::class.java,
            LatestLocationCallback(callback, LatestLocationResp::class.java)
        )
    }

    override fun getLocationAuthorizedList(callback: RespDataCallback<List<LocationAuthorized>>) {
        // A null body is passed, so this call carries no parameters of its own.
        request(
            getLocationAuthorizedListPath(), null, LocationAuthorizedResp::class.java,
            LocationAuthorizedListCallback(callback, LocationAuthorizedResp::class.java)
        )
    }

    override fun getLocationPath(
        userId: String, startTime: Long, endTime: Long, page: Int, size: Int,
        callback: RespDataCallback<List<LocationPoint>>
    ) {
        // hashMapOf yields a HashMap<String, Any> because the values mix String, Long and Int;
        // page, size and the time bounds go out as given with no range checks, so for example
        // startTime greater than endTime is sent unchanged.
        request(
            getLocationPathPath(),
            hashMapOf("targetUserId" to userId, "startTime" to startTime, "endTime" to endTime, "page" to page, "size" to size),
            LocationPointsResp::class.java,
            LocationPathCallback(callback, LocationPointsResp::class.java)
        )
    }

    override fun getTencentMapWebApiSecretKey(mapKey: String, callback: RespDataCallback<String>) {
        request(
            getTencentMapWebApiSecretKeyPath(), mapOf("mapKey" to mapKey),
            StringResp::class.java,
            TencentKeyCallback(callback, StringResp::class.java)
        )
    }

    // --- 实时接口 ------------------------------------------------------------

    override fun requestFriendCurrentLocation(observedId: String, callback: RespDataCallback<LatestLocation>?) {
        // Same observedId key and LatestLocationResp type as getLatestLocation, but this adapter
        // tolerates a null callback.
        request(
            requestFriendCurrentLocationPath(), mapOf("observedId" to observedId),
            LatestLocationResp::class.java,
            FriendLocationCallback(callback, LatestLocationResp::class.java)
        )
    }

    override fun requestLocateFriend(username: String, callback: RespCallback) {
        // Only the username is sent, and the adapter passes back no data, just flag, code and
        // message.
        request(
            requestLocateFriendPath(), mapOf("username" to username),
            Resp::class.java,
            LocateFriendCallback(callback, Resp::class.java)
        )
    }

    override fun requestUploadLocation(targetId: String, callback: RespCallback?) {
        request(
            requestUploadLocationPath(), mapOf("targetId" to targetId),
            Resp::class.java,
            UploadRequestCallback(callback, Resp::class.java)
        )
    }

    override fun replyLocationRequest(observerId: String, agree: Boolean, callback: RespCallback) {
        // agree is put into the map as a Boolean, not as a string.
        request(
            replyLocationRequestPath(), mapOf("observerId" to observerId, "agree" to agree),
            Resp::class.java,
            ReplyLocationCallback(callback, Resp::class.java)
        )
    }

    override fun notifyLocationToHalf(location: RealtimeLocation, callback: RespCallback?) {
        // Sends the same RealtimeLocation body shape as uploadCurrentLocation, but to a different
        // path and with an adapter that does no success logging.
        request(
            notifyLocationToHalfPath(), location, Resp::class.java,
            NotifyHalfCallback(callback, Resp::class.java)
        )
    }
}
