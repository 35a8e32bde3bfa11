/*
 * The concrete reply classes, each adding to Resp one payload field typed for its call. Gson
 * follows a field's full generic type, so MsgResp's MyPage<Msg> parses its records as Msg objects.
 * For example, {"code":200,"data":{"records":[{"id":1}]}} yields one Msg with id 1.
 */
package galbedex.lib.entity

// Replies whose "data" is one type each (Gson reads the declared field type).
class StringResp : Resp() { var data: String? = null }
class IntResp : Resp() { var data: Int? = null }
class LongResp : Resp() { var data: Long? = null }
/**
 * Its payload field is encryptedData rather than data, so code written against a .data field
 * cannot read it.
 */
class EncryptedDataResp : Resp() { var encryptedData: String? = null }
class LoginResp : Resp() { var data: LoginRespData? = null }
class UserInfoResp : Resp() { var data: UserInfo? = null }
class AppConfigResp : Resp() { var data: AppConfig? = null }
class PreLoginCheckResp : Resp() { var data: PreLoginCheckData? = null }
class WXAccessTokenResp : Resp() { var data: WXAccessToken? = null }
class MsgResp : Resp() { var data: MyPage<Msg>? = null }
class MyNotificationResp : Resp() { var data: MyPage<MyNotification>? = null }
/**
 * FeedbackResp nests its own payload type, FeedbackResp.Data, which is what submitFeedback's
 * callback receives.
 */
class FeedbackResp : Resp() {
    var data: Data? = null
    data class Data(var canRefund: Boolean? = null)
}
class BaiduCloudAppResp : Resp() { var data: BaiduCloudApp? = null }
/**
 * A list payload stays null, not empty, when the reply has no data, because Gson leaves an absent
 * field at its initial value.
 */
class AppGoodsResp : Resp() { var data: List<AppGoods>? = null }
class ActualGoodsResp : Resp() { var data: List<ActualGoods>? = null }
class OrderResp : Resp() { var data: OrderData? = null }
class OrderInfoResp : Resp() { var data: OrderInfo? = null }
class RefundConfigResp : Resp() { var data: RefundConfig? = null }
class RefundRequestListResp : Resp() { var data: List<RefundRequest>? = null }
class RefundRequestResultResp : Resp() { var data: RefundRequestResult? = null }
class UserConsumablesResp : Resp() { var data: UserConsumables? = null }
class FriendsResp : Resp() { var data: List<Friend>? = null }
class CoupleResp : Resp() { var data: Couple? = null }
class LatestLocationResp : Resp() { var data: LatestLocation? = null }
class LocationAuthorizedResp : Resp() { var data: List<LocationAuthorized>? = null }
class LocationPointsResp : Resp() { var data: MyPage<LocationPoint>? = null }
class PanoTokenInfoResp : Resp() { var data: PanoTokenInfo? = null }
class CallRecordResp : Resp() { var data: MyPage<CallRecord>? = null }
class RemainingDurationResp : Resp() { var data: RemainingDuration? = null }
class ContactResp : Resp() { var data: List<Contact>? = null }
class CompanyFullInfoResp : Resp() { var data: CompanyFullInfo? = null }
class PersonalCreditCaseResp : Resp() { var data: PersonalCreditCaseVO? = null }
class CreateMockMapResp : Resp() { var data: MockMap? = null }
/**
 * CreateMockMapResp and SingleMockMapResp have the same shape, a single MockMap.
 */
class SingleMockMapResp : Resp() { var data: MockMap? = null }
/**
 * MockMapResp carries a plain list, unlike the paged replies such as LocationPointsResp.
 */
class MockMapResp : Resp() { var data: List<MockMap>? = null }
class MockMarkerResp : Resp() { var data: List<MockMarker>? = null }
class MockPolygonResp : Resp() { var data: List<MockPolygon>? = null }
class MockRouteResp : Resp() { var data: List<MockRoute>? = null }
class MockMapMemberResp : Resp() { var data: List<MockMapMember>? = null }
