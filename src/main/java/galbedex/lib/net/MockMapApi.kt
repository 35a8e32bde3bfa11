/*
 * Declares create, read, update and delete calls for shared mock maps and for the markers,
 * polygons and routes on them, plus member management. Lists are fetched per map id. Single items
 * are created and updated by passing the whole entity, and deleted by their own id alone. Every
 * call reports through a callback that cannot be null.
 */
package galbedex.lib.net

import galbedex.lib.entity.MockMap
import galbedex.lib.entity.MockMapMember
import galbedex.lib.entity.MockMarker
import galbedex.lib.entity.MockPolygon
import galbedex.lib.entity.MockRoute
import galbedex.lib.net.callback.RespCallback
import galbedex.lib.net.callback.RespDataCallback

/**
 * Shared mock maps: markers, polygons, routes and members.
 */
interface MockMapApi {
    fun createMockMap(name: String, callback: RespDataCallback<MockMap>)
    fun deleteMockMap(mapId: Int, callback: RespCallback)
    fun getMockMap(mapId: Int, callback: RespDataCallback<MockMap>)
    fun getMockMapList(callback: RespDataCallback<List<MockMap>>)
    fun updateMockMap(mapId: Int, name: String, callback: RespCallback)
    fun getMockMarkerList(mapId: Int, callback: RespDataCallback<List<MockMarker>>)
    fun addMockMarker(marker: MockMarker, callback: RespCallback)
    fun updateMockMarker(marker: MockMarker, callback: RespCallback)
    fun deleteMockMarker(markerId: Int, callback: RespCallback)
    fun getMockPolygonList(mapId: Int, callback: RespDataCallback<List<MockPolygon>>)
    fun createMockPolygon(polygon: MockPolygon, callback: RespCallback)
    fun updateMockPolygon(polygon: MockPolygon, callback: RespCallback)
    fun deleteMockPolygon(polygonId: Int, callback: RespCallback)
    fun getMockRouteList(mapId: Int, callback: RespDataCallback<List<MockRoute>>)
    fun createMockRoute(route: MockRoute, callback: RespCallback)
    fun updateMockRoute(route: MockRoute, callback: RespCallback)
    fun deleteMockRoute(routeId: Int, callback: RespCallback)
    fun getMockMapMemberList(mapId: Int, callback: RespDataCallback<List<MockMapMember>>)
    /**
     * Both add calls take the map id and a username. The request variant pairs with
     * replyMockMapMemberRequest, which carries the inviter id, the answer and the same map id.
     */
    fun addMockMapMember(mapId: Int, username: String, callback: RespCallback)
    fun addMockMapMemberRequest(mapId: Int, username: String, callback: RespCallback)
    /**
     * Members are removed by user id, whereas they are added by username.
     */
    fun deleteMockMapMember(mapId: Int, userId: String, callback: RespCallback)
    fun replyMockMapMemberRequest(inviterId: String, agree: Boolean, mapId: Int, callback: RespCallback)
}
