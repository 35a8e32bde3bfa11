/*
 * Wraps the mock-location map endpoints (maps, markers, polygons, routes and map members) as
 * callback-style calls. Each public method picks a path, builds parameters from its arguments, and
 * hands both to request or deleteRequest inherited from BaseApiImpl, along with a response class
 * and a matching private callback. Each callback turns the parsed response into a flag, code,
 * message and, for reads, data, then passes them to the caller's RespCallback or RespDataCallback.
 * Transport errors are reported with code -1 and a fixed message. The callbacks keep no state
 * apart from what their constructors receive.
 */
package galbedex.lib.net.impl

import galbedex.lib.entity.CreateMockMapResp
import galbedex.lib.entity.MockMap
import galbedex.lib.entity.MockMapMember
import galbedex.lib.entity.MockMapMemberResp
import galbedex.lib.entity.MockMapResp
import galbedex.lib.entity.MockMarker
import galbedex.lib.entity.MockMarkerResp
import galbedex.lib.entity.MockPolygon
import galbedex.lib.entity.MockPolygonResp
import galbedex.lib.entity.MockRoute
import galbedex.lib.entity.MockRouteResp
import galbedex.lib.entity.Resp
import galbedex.lib.entity.SingleMockMapResp
import galbedex.lib.net.MockMapApi
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespCallback
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.utils.AppUtils

/**
 * 模拟定位地图接口
 */
class MockMapApiImpl(api: ApiImpl) : BaseApiImpl(api), MockMapApi {
    /**
     * 创建模拟定位地图
     *
     * @param name     地图名称
     * @param callback 回调
     */
    override fun createMockMap(name: String, callback: RespDataCallback<MockMap>) {
        // Sends a single "name" field. CreateMockMapResp is passed twice, once as the class
        // request parses into and once to the callback's NetCallback constructor, and both must
        // name the same response type.
        request(
            createMockMapPath(),
            mapOf(Pair("name", name)),
            CreateMockMapResp::class.java,
            CreateMockMapCallback(callback, CreateMockMapResp::class.java)
        )
    }

    /**
     * A private nested class rather than an inner one, so it holds only the caller's callback and
     * no reference to the enclosing MockMapApiImpl. The other callback classes below follow the
     * same shape.
     */
    private class CreateMockMapCallback(
        private val callback: RespDataCallback<MockMap>,
        clazz: Class<CreateMockMapResp>
    ) : NetCallback<CreateMockMapResp>(clazz) {
        override fun onSuccess(resp: CreateMockMapResp) {
            // Success requires both the server's success flag and a non-null data field. For
            // example, isSuccessful true with data null is reported as false, with the server's
            // own code and msg and null data, so the caller never receives true with a null map.
            if ((resp.isSuccessful) && (resp.data != null)) {
                callback.onResponse(true, resp.code, resp.msg, resp.data)
            } else {
                callback.onResponse(false, resp.code, resp.msg, null)
            }
        }

        override fun onError(t: Throwable) {
            // Any thrown error becomes code -1 with a fixed local message. The Throwable itself is
            // not passed on, so the caller sees only this text and cannot tell a network fault
            // from a parse fault.
            callback.onResponse(false, -1, "模拟定位地图创建失败", null)
        }
    }

    /**
     * 删除模拟定位地图
     *
     * @param mapId    地图id
     * @param callback 回调
     */
    override fun deleteMockMap(mapId: Int, callback: RespCallback) {
        // Deletions go through deleteRequest rather than request. Maps are identified by the
        // "mapId" key, while markers, polygons and routes use "id".
        deleteRequest(
            deleteMockMapPath(),
            mapOf(Pair("mapId", mapId)),
            Resp::class.java,
            DeleteMockMapCallback(callback, Resp::class.java)
        )
    }

    private class DeleteMockMapCallback(
        private val callback: RespCallback,
        clazz: Class<Resp>
    ) : NetCallback<Resp>(clazz) {
        override fun onSuccess(resp: Resp) {
            // The flag passed on is simply resp.isSuccessful. The code and msg are forwarded
            // unchanged in both branches, so a server-side rejection reaches the caller with the
            // server's message, not the local one.
            if (resp.isSuccessful) {
                callback.onResponse(true, resp.code, resp.msg)
            } else {
                callback.onResponse(false, resp.code, resp.msg)
            }
        }

        override fun onError(t: Throwable) {
            callback.onResponse(false, -1, "模拟定位地图删除失败")
        }
    }

    /**
     * 获取模拟定位地图
     *
     * @param mapId    地图id
     * @param callback 回调
     */
    override fun getMockMap(mapId: Int, callback: RespDataCallback<MockMap>) {
        // Uses the same "mapId" key as deleteMockMap but parses into SingleMockMapResp, whose data
        // is a single MockMap rather than a list.
        request(
            getMockMapPath(),
            mapOf(Pair("mapId", mapId)),
            SingleMockMapResp::class.java,
            GetMockMapCallback(callback, SingleMockMapResp::class.java)
        )
    }

    private class GetMockMapCallback(
        private val callback: RespDataCallback<MockMap>,
        clazz: Class<SingleMockMapResp>
    ) : NetCallback<SingleMockMapResp>(clazz) {
        override fun onSuccess(resp: SingleMockMapResp) {
            // Same rule as the create callback: only isSuccessful with non-null data counts as
            // success.
            if ((resp.isSuccessful) && (resp.data != null)) {
                callback.onResponse(true, resp.code, resp.msg, resp.data)
            } else {
                callback.onResponse(false, resp.code, resp.msg, null)
            }
        }

        override fun onError(t: Throwable) {
            callback.onResponse(false, -1, "模拟定位地图获取失败", null)
        }
    }

    /**
     * 获取模拟定位地图列表
     *
     * @param callback 回调
     */
    override fun getMockMapList(callback: RespDataCallback<List<MockMap>>) {
        // Passes null as the parameters because the list is not filtered by any argument. The
        // response class carries a list, matching the RespDataCallback<List<MockMap>> type.
        request(
            getMockMapListPath(),
            null,
            MockMapResp::class.java,
            GetMockMapListCallback(callback, MockMapResp::class.java)
        )
    }

    private class GetMockMapListCallback(
        private val callback: RespDataCallback<List<MockMap>>,
        clazz: Class<MockMapResp>
    ) : NetCallback<MockMapResp>(clazz) {
        override fun onSuccess(resp: MockMapResp) {
            // An empty list is non-null, so a map-less account still gets true with an empty list.
            // Only a missing data field becomes false with null.
            if ((resp.isSuccessful) && (resp.data != null)) {
                callback.onResponse(true, resp.code, resp.msg, resp.data)
            } else {
                callback.onResponse(false, resp.code, resp.msg, null)
            }
        }

        override fun onError(t: Throwable) {
            callback.onResponse(false, -1, "获取模拟地图失败", null)
        }
    }

    /**
     * 修改模拟定位地图
     *
     * @param mapId    地图id
     * @param name     地图名称
     * @param callback 回调
     */
    override fun updateMockMap(mapId: Int, name: String, callback: RespCallback) {
        // A HashMap is built here because the body needs two keys. Insertion order does not
        // matter, since a HashMap keeps none.
        request(
            updateMockMapPath(),
            HashMap<String, Any>().apply {
                put("name", name)
                put("mapId", mapId)
            },
            Resp::class.java,
            UpdateMockMapCallback(callback, Resp::class.java)
        )
    }

    private class UpdateMockMapCallback(
        private val callback: RespCallback,
        clazz: Class<Resp>
    ) : NetCallback<Resp>(clazz) {
        override fun onSuccess(resp: Resp) {
            // This reports only the flag, code and message. No updated map is returned, so a
            // caller that needs fresh data has to call getMockMap or getMockMapList afterwards.
            if (resp.isSuccessful) {
                callback.onResponse(true, resp.code, resp.msg)
            } else {
                callback.onResponse(false, resp.code, resp.msg)
            }
        }

        override fun onError(t: Throwable) {
            callback.onResponse(false, -1, "模拟定位地图保存失败")
        }
    }

    /**
     * 获取地图中全部的标记点
     *
     * @param mapId    地图id
     * @param callback 回调
     */
    override fun getMockMarkerList(mapId: Int, callback: RespDataCallback<List<MockMarker>>) {
        // Markers are fetched per map by "mapId". The result list is typed as MockMarker through
        // MockMarkerResp.
        request(
            getMockMarkerListPath(),
            mapOf(Pair("mapId", mapId)),
            MockMarkerResp::class.java,
            GetMockMarkerListCallback(callback, MockMarkerResp::class.java)
        )
    }

    private class GetMockMarkerListCallback(
        private val callback: RespDataCallback<List<MockMarker>>,
        clazz: Class<MockMarkerResp>
    ) : NetCallback<MockMarkerResp>(clazz) {
        override fun onSuccess(resp: MockMarkerResp) {
            // With an empty marker list the caller gets true and an empty list. With a null list
            // it gets false and null.
            if ((resp.isSuccessful) && (resp.data != null)) {
                callback.onResponse(true, resp.code, resp.msg, resp.data)
            } else {
                callback.onResponse(false, resp.code, resp.msg, null)
            }
        }

        override fun onError(t: Throwable) {
            callback.onResponse(false, -1, "获取标记点失败", null)
        }
    }

    /**
     * 保存标记点
     *
     * @param marker   标记点
     * @param callback 回调
     */
    override fun addMockMarker(marker: MockMarker, callback: RespCallback) {
        // Hands the MockMarker object itself to request instead of a hand-built map, so whatever
        // fields it carries are given to request as they are. Compare updateMockPolygon, which
        // picks fields one by one.
        request(
            addMockMarkerPath(),
            marker,
            Resp::class.java,
            AddMockMarkerCallback(callback, Resp::class.java)
        )
    }

    private class AddMockMarkerCallback(
        private val callback: RespCallback,
        clazz: Class<Resp>
    ) : NetCallback<Resp>(clazz) {
        override fun onSuccess(resp: Resp) {
            if (resp.isSuccessful) {
                callback.onResponse(true, resp.code, resp.msg)
            } else {
                callback.onResponse(false, resp.code, resp.msg)
            }
        }

        override fun onError(t: Throwable) {
            callback.onResponse(false, -1, "标记点保存失败")
        }
    }

    /**
     * 修改标记点
     *
     * @param marker   标记点
     * @param callback 回调
     */
    override fun updateMockMarker(marker: MockMarker, callback: RespCallback) {
        // Differs from addMockMarker only in the path and callback class. Both use the same
        // failure text, so on a transport error the message alone does not tell whether an add or
        // an update failed.
        request(
            updateMockMarkerPath(),
            marker,
            Resp::class.java,
            UpdateMockMarkerCallback(callback, Resp::class.java)
        )
    }

    private class UpdateMockMarkerCallback(
        private val callback: RespCallback,
        clazz: Class<Resp>
    ) : NetCallback<Resp>(clazz) {
        override fun onSuccess(resp: Resp) {
            if (resp.isSuccessful) {
                callback.onResponse(true, resp.code, resp.msg)
            } else {
                callback.onResponse(false, resp.code, resp.msg)
            }
        }

        override fun onError(t: Throwable) {
            callback.onResponse(false, -1, "标记点保存失败")
        }
    }

    /**
     * 删除标记点
     *
     * @param markerId 标记点id
     * @param callback 回调
     */
    override fun deleteMockMarker(markerId: Int, callback: RespCallback) {
        // The marker's id is sent under "id", not "markerId".
        deleteRequest(
            deleteMockMarkerPath(),
            mapOf(Pair("id", markerId)),
            Resp::class.java,
            DeleteMockMarkerCallback(callback, Resp::class.java)
        )
    }

    private class DeleteMockMarkerCallback(
        private val callback: RespCallback,
        clazz: Class<Resp>
    ) : NetCallback<Resp>(clazz) {
        override fun onSuccess(resp: Resp) {
            if (resp.isSuccessful) {
                callback.onResponse(true, resp.code, resp.msg)
            } else {
                callback.onResponse(false, resp.code, resp.msg)
            }
        }

        override fun onError(t: Throwable) {
            callback.onResponse(false, -1, "标记点删除失败")
        }
    }

    /**
     * 获取模拟地图全部的标记区域
     *
     * @param mapId    地图id
     * @param callback 回调
     */
    override fun getMockPolygonList(mapId: Int, callback: RespDataCallback<List<MockPolygon>>) {
        // Polygons, like markers and routes, are listed per map through the "mapId" key.
        request(
            getMockPolygonListPath(),
            mapOf(Pair("mapId", mapId)),
            MockPolygonResp::class.java,
            GetMockPolygonListCallback(callback, MockPolygonResp::class.java)
        )
    }

    private class GetMockPolygonListCallback(
        private val callback: RespDataCallback<List<MockPolygon>>,
        clazz: Class<MockPolygonResp>
    ) : NetCallback<MockPolygonResp>(clazz) {
        override fun onSuccess(resp: MockPolygonResp) {
            // Same data rule as the other list reads: true needs both the success flag and a
            // non-null list.
            if ((resp.isSuccessful) && (resp.data != null)) {
                callback.onResponse(true, resp.code, resp.msg, resp.data)
            } else {
                callback.onResponse(false, resp.code, resp.msg, null)
            }
        }

        override fun onError(t: Throwable) {
            callback.onResponse(false, -1, "获取标记区域失败", null)
        }
    }

    /**
     * 保存模拟地图的标记区域
     *
     * @param polygon  标记区域
     * @param callback 回调
     */
    override fun createMockPolygon(polygon: MockPolygon, callback: RespCallback) {
        // Creation sends the whole MockPolygon object, while update below sends only selected
        // fields under renamed keys.
        request(
            createMockPolygonPath(),
            polygon,
            Resp::class.java,
            CreateMockPolygonCallback(callback, Resp::class.java)
        )
    }

    private class CreateMockPolygonCallback(
        private val callback: RespCallback,
        clazz: Class<Resp>
    ) : NetCallback<Resp>(clazz) {
        override fun onSuccess(resp: Resp) {
            if (resp.isSuccessful) {
                callback.onResponse(true, resp.code, resp.msg)
            } else {
                callback.onResponse(false, resp.code, resp.msg)
            }
        }

        override fun onError(t: Throwable) {
            callback.onResponse(false, -1, "标记区域保存失败")
        }
    }

    /**
     * 修改模拟地图的标记区域
     *
     * @param polygon  标记区域
     * @param callback 回调
     */
    override fun updateMockPolygon(polygon: MockPolygon, callback: RespCallback) {
        // The body is assembled by hand so the polygon's id can be sent under "polygonId" and a
        // missing description can be left out entirely.
        request(
            updateMockPolygonPath(),
            HashMap<String, Any>().apply {
                // The !! operators make mapId, points, title and id preconditions. If any is null,
                // a NullPointerException is thrown from this method before request runs, so the
                // callback is never invoked and the caller must handle the exception itself.
                put("mapId", polygon.mapId!!)
                put("points", polygon.points!!)
                // description is optional and only sent when present
                polygon.description?.let { put("description", it) }
                put("title", polygon.title!!)
                // The entity's id field goes out under the key "polygonId". Renaming this key
                // would change what the server receives.
                put("polygonId", polygon.id!!)
            },
            Resp::class.java,
            UpdateMockPolygonCallback(callback, Resp::class.java)
        )
    }

    private class UpdateMockPolygonCallback(
        private val callback: RespCallback,
        clazz: Class<Resp>
    ) : NetCallback<Resp>(clazz) {
        override fun onSuccess(resp: Resp) {
            if (resp.isSuccessful) {
                callback.onResponse(true, resp.code, resp.msg)
            } else {
                callback.onResponse(false, resp.code, resp.msg)
            }
        }

        override fun onError(t: Throwable) {
            callback.onResponse(false, -1, "标记区域保存失败")
        }
    }

    /**
     * 删除模拟地图的标记区域
     *
     * @param polygonId 标记区域id
     * @param callback  回调
     */
    override fun deleteMockPolygon(polygonId: Int, callback: RespCallback) {
        // The polygon to delete is sent under "id", unlike the update, which sends "polygonId".
        deleteRequest(
            deleteMockPolygonPath(),
            mapOf(Pair("id", polygonId)),
            Resp::class.java,
            DeleteMockPolygonCallback(callback, Resp::class.java)
        )
    }

    private class DeleteMockPolygonCallback(
        private val callback: RespCallback,
        clazz: Class<Resp>
    ) : NetCallback<Resp>(clazz) {
        override fun onSuccess(resp: Resp) {
            if (resp.isSuccessful) {
                callback.onResponse(true, resp.code, resp.msg)
            } else {
                callback.onResponse(false, resp.code, resp.msg)
            }
        }

        override fun onError(t: Throwable) {
            callback.onResponse(false, -1, "标记区域删除失败")
        }
    }

    /**
     * 获取模拟地图全部的路线
     *
     * @param mapId    地图id
     * @param callback 回调
     */
    override fun getMockRouteList(mapId: Int, callback: RespDataCallback<List<MockRoute>>) {
        // Routes are listed by "mapId" and parsed into MockRouteResp.
        request(
            getMockRouteListPath(),
            mapOf(Pair("mapId", mapId)),
            MockRouteResp::class.java,
            GetMockRouteListCallback(callback, MockRouteResp::class.java)
        )
    }

    private class GetMockRouteListCallback(
        private val callback: RespDataCallback<List<MockRoute>>,
        clazz: Class<MockRouteResp>
    ) : NetCallback<MockRouteResp>(clazz) {
        override fun onSuccess(resp: MockRouteResp) {
            // Same data rule: an empty list is a success and a null list is a failure.
            if ((resp.isSuccessful) && (resp.data != null)) {
                callback.onResponse(true, resp.code, resp.msg, resp.data)
            } else {
                callback.onResponse(false, resp.code, resp.msg, null)
            }
        }

        override fun onError(t: Throwable) {
            callback.onResponse(false, -1, "获取轨迹失败", null)
        }
    }

    /**
     * 保存模拟地图的轨迹
     *
     * @param route    轨迹
     * @param callback 回调
     */
    override fun createMockRoute(route: MockRoute, callback: RespCallback) {
        // Like createMockPolygon, this sends the MockRoute object itself as the parameters.
        request(
            createMockRoutePath(),
            route,
            Resp::class.java,
            CreateMockRouteCallback(callback, Resp::class.java)
        )
    }

    private class CreateMockRouteCallback(
        private val callback: RespCallback,
        clazz: Class<Resp>
    ) : NetCallback<Resp>(clazz) {
        override fun onSuccess(resp: Resp) {
            if (resp.isSuccessful) {
                callback.onResponse(true, resp.code, resp.msg)
            } else {
                callback.onResponse(false, resp.code, resp.msg)
            }
        }

        override fun onError(t: Throwable) {
            callback.onResponse(false, -1, "轨迹保存失败")
        }
    }

    /**
     * 修改模拟地图的轨迹
     *
     * @param route    轨迹
     * @param callback 回调
     */
    override fun updateMockRoute(route: MockRoute, callback: RespCallback) {
        // Builds the body by hand so the id is sent under "routeId" and a null description is
        // omitted.
        request(
            updateMockRoutePath(),
            HashMap<String, Any>().apply {
                // mapId, points, name and id must be non-null. A null in any of them throws from
                // this call before any request is made, and no callback fires.
                put("mapId", route.mapId!!)
                put("points", route.points!!)
                put("name", route.name!!)
                // Routes send "name" where polygons send "title", and the id key is "routeId"
                // rather than "polygonId".
                put("routeId", route.id!!)
                // description is optional and only sent when present
                route.description?.let { put("description", it) }
            },
            Resp::class.java,
            UpdateMockRouteCallback(callback, Resp::class.java)
        )
    }

    private class UpdateMockRouteCallback(
        private val callback: RespCallback,
        clazz: Class<Resp>
    ) : NetCallback<Resp>(clazz) {
        override fun onSuccess(resp: Resp) {
            if (resp.isSuccessful) {
                callback.onResponse(true, resp.code, resp.msg)
            } else {
                callback.onResponse(false, resp.code, resp.msg)
            }
        }

        override fun onError(t: Throwable) {
            callback.onResponse(false, -1, "轨迹保存失败")
        }
    }

    /**
     * 删除模拟地图的轨迹
     *
     * @param routeId  轨迹id
     * @param callback 回调
     */
    override fun deleteMockRoute(routeId: Int, callback: RespCallback) {
        // Route deletion uses the generic "id" key, matching marker and polygon deletion.
        deleteRequest(
            deleteMockRoutePath(),
            mapOf(Pair("id", routeId)),
            Resp::class.java,
            DeleteMockRouteCallback(callback, Resp::class.java)
        )
    }

    private class DeleteMockRouteCallback(
        private val callback: RespCallback,
        clazz: Class<Resp>
    ) : NetCallback<Resp>(clazz) {
        override fun onSuccess(resp: Resp) {
            if (resp.isSuccessful) {
                callback.onResponse(true, resp.code, resp.msg)
            } else {
                callback.onResponse(false, resp.code, resp.msg)
            }
        }

        override fun onError(t: Throwable) {
            callback.onResponse(false, -1, "轨迹删除失败")
        }
    }

    /**
     * 获取模拟地图全部的团体成员
     *
     * @param mapId    地图id
     * @param callback 回调
     */
    override fun getMockMapMemberList(
        mapId: Int,
        callback: RespDataCallback<List<MockMapMember>>
    ) {
        // Members are listed per map via "mapId" and parsed into MockMapMemberResp.
        request(
            getMockMapMemberListPath(),
            mapOf(Pair("mapId", mapId)),
            MockMapMemberResp::class.java,
            GetMockMapMemberListCallback(callback, MockMapMemberResp::class.java)
        )
    }

    private class GetMockMapMemberListCallback(
        private val callback: RespDataCallback<List<MockMapMember>>,
        clazz: Class<MockMapMemberResp>
    ) : NetCallback<MockMapMemberResp>(clazz) {
        override fun onSuccess(resp: MockMapMemberResp) {
            // True needs both the success flag and a non-null member list. A null list is reported
            // as false.
            if ((resp.isSuccessful) && (resp.data != null)) {
                callback.onResponse(true, resp.code, resp.msg, resp.data)
            } else {
                callback.onResponse(false, resp.code, resp.msg, null)
            }
        }

        override fun onError(t: Throwable) {
            callback.onResponse(false, -1, "获取团体成员失败", null)
        }
    }

    /**
     * 模拟地图添加团体成员
     *
     * @param mapId    地图id
     * @param username 用户名
     * @param callback 回调
     */
    override fun addMockMapMember(mapId: Int, username: String, callback: RespCallback) {
        // Sends "mapId" and "username". The member is named by username here, while removal below
        // names them by userId.
        request(
            addMockMapMemberPath(),
            HashMap<String, Any>().apply {
                put("mapId", mapId)
                put("username", username)
            },
            Resp::class.java,
            AddMockMapMemberCallback(callback, Resp::class.java)
        )
    }

    private class AddMockMapMemberCallback(
        private val callback: RespCallback,
        clazz: Class<Resp>
    ) : NetCallback<Resp>(clazz) {
        override fun onSuccess(resp: Resp) {
            if (resp.isSuccessful) {
                callback.onResponse(true, resp.code, resp.msg)
            } else {
                callback.onResponse(false, resp.code, resp.msg)
            }
        }

        override fun onError(t: Throwable) {
            callback.onResponse(false, -1, "团体成员添加失败")
        }
    }

    /**
     * 模拟地图添加团体成员（请求）
     *
     * @param mapId    地图id
     * @param username 用户名
     * @param callback 回调
     */
    override fun addMockMapMemberRequest(mapId: Int, username: String, callback: RespCallback) {
        // Same body as addMockMapMember, sent to a different path. The two differ only in that
        // path and in the failure message.
        request(
            addMockMapMemberRequestPath(),
            HashMap<String, Any>().apply {
                put("mapId", mapId)
                put("username", username)
            },
            Resp::class.java,
            AddMockMapMemberRequestCallback(callback, Resp::class.java)
        )
    }

    private class AddMockMapMemberRequestCallback(
        private val callback: RespCallback,
        clazz: Class<Resp>
    ) : NetCallback<Resp>(clazz) {
        override fun onSuccess(resp: Resp) {
            if (resp.isSuccessful) {
                callback.onResponse(true, resp.code, resp.msg)
            } else {
                callback.onResponse(false, resp.code, resp.msg)
            }
        }

        override fun onError(t: Throwable) {
            callback.onResponse(false, -1, "团体成员邀请失败")
        }
    }

    /**
     * 模拟地图删除团体成员
     *
     * @param mapId    地图id
     * @param userId   用户id
     * @param callback 回调
     */
    override fun deleteMockMapMember(mapId: Int, userId: String, callback: RespCallback) {
        // Both keys go in the body, and userId is also handed to the callback so that its error
        // text can depend on whose membership was being removed.
        deleteRequest(
            deleteMockMapMemberPath(),
            HashMap<String, Any>().apply {
                put("mapId", mapId)
                put("userId", userId)
            },
            Resp::class.java,
            DeleteMockMapMemberCallback(callback, userId, Resp::class.java)
        )
    }

    /**
     * userId is kept only for choosing the onError message. onSuccess ignores it.
     */
    private class DeleteMockMapMemberCallback(
        private val callback: RespCallback,
        private val userId: String,
        clazz: Class<Resp>
    ) : NetCallback<Resp>(clazz) {
        override fun onSuccess(resp: Resp) {
            if (resp.isSuccessful) {
                callback.onResponse(true, resp.code, resp.msg)
            } else {
                callback.onResponse(false, resp.code, resp.msg)
            }
        }

        override fun onError(t: Throwable) {
            // The failure text depends on whose id this is. For example, if AppUtils.getUserId()
            // returns "42" and userId is "42", the leave-failure message is used. If userId is
            // "7", the member-removal message is used instead.
            callback.onResponse(
                false, -1,
                if ((AppUtils.getUserId() == this.userId)) "退出失败" else "成员删除失败"
            )
        }
    }

    /**
     * 模拟地图回复团体成员（请求）
     *
     * @param inviterId 邀请者id
     * @param agree     是否同意
     * @param mapId     地图id
     * @param callback  回调
     */
    override fun replyMockMapMemberRequest(
        inviterId: String,
        agree: Boolean,
        mapId: Int,
        callback: RespCallback
    ) {
        // Sends the inviter's id, the map and the agree flag. Both a true and a false reply go to
        // the same path and differ only in "agree".
        request(
            replyMockMapMemberRequestPath(),
            HashMap<String, Any>().apply {
                put("inviterId", inviterId)
                put("mapId", mapId)
                put("agree", agree)
            },
            Resp::class.java,
            ReplyMockMapMemberRequestCallback(callback, Resp::class.java)
        )
    }

    private class ReplyMockMapMemberRequestCallback(
        private val callback: RespCallback,
        clazz: Class<Resp>
    ) : NetCallback<Resp>(clazz) {
        override fun onSuccess(resp: Resp) {
            // The flag reflects whether the server accepted the reply, not whether the reply was
            // agree or decline.
            if (resp.isSuccessful) {
                callback.onResponse(true, resp.code, resp.msg)
            } else {
                callback.onResponse(false, resp.code, resp.msg)
            }
        }

        override fun onError(t: Throwable) {
            callback.onResponse(false, -1, "团体成员邀请回复失败")
        }
    }
}
