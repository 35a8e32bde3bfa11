/*
 * Declares the server's HTTP endpoints as a Retrofit service interface, and HttpUtils.getService
 * creates its instances. Each path is API_PREFIX followed by a module and an action, such as
 * user/login or friend/queryFriend. Because the prefix starts with a slash, Retrofit resolves it
 * against the host of the base URL rather than appending it to any path the base URL has. POST
 * methods send their argument as a JSON body through the Gson converter, and GET methods pass each
 * argument as a URL query parameter. Every request then goes through HttpInterceptor, which
 * attaches the stored token in an authentication header.
 */
package com.hc.friendtrack.net;

import com.hc.friendtrack.net.data.ApiResponse;
import com.hc.friendtrack.net.data.DataResponse;
import com.hc.friendtrack.net.req.AddFriendReq;
import com.hc.friendtrack.net.req.AddLocationReq;
import com.hc.friendtrack.net.req.CreateOrderReq;
import com.hc.friendtrack.net.req.LoginReq;
import com.hc.friendtrack.net.req.QueryOtherShareLocationReq;
import com.hc.friendtrack.net.req.RegisterReq;
import com.hc.friendtrack.net.req.VerificationReq;
import com.hc.friendtrack.net.res.AddLocationRes;
import com.hc.friendtrack.net.res.CheckSendFriendRes;
import com.hc.friendtrack.net.res.CityFreeReq;
import com.hc.friendtrack.net.res.CityTimpRes;
import com.hc.friendtrack.net.res.ConfigRes;
import com.hc.friendtrack.net.res.CreateOrderRes;
import com.hc.friendtrack.net.res.FriendLastLocationRes;
import com.hc.friendtrack.net.res.IsCityFreeRes;
import com.hc.friendtrack.net.res.LocationRecord;
import com.hc.friendtrack.net.res.LoginRes;
import com.hc.friendtrack.net.res.OrderStatus;
import com.hc.friendtrack.net.res.ProductRes;
import com.hc.friendtrack.net.res.QueryFriendRequestRes;
import com.hc.friendtrack.net.res.QueryFriendRes;
import com.hc.friendtrack.net.res.QueryShareLocationRes;
import com.hc.friendtrack.net.res.RegisterRes;
import com.hc.friendtrack.net.res.SetMyShareLocationRes;
import com.hc.friendtrack.net.res.VerificationRes;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Methods return ApiResponse or DataResponse<T> directly instead of a Retrofit Call, which works
 * only because HttpUtils registers CommonCallAdapterFactory; a method with any other return type
 * gets no adapter, and Retrofit rejects it. ApiResponse serves calls where only the outcome
 * matters, and DataResponse serves calls with a payload, where T names the class Gson fills. Query
 * values are written as text, so dealFriendRequest(5, true) requests
 * friend/dealFriendRequest?friendRequestId=5&agree=true. queryFriendRequest and queryFriend page
 * their results through pageNum and pageSize. updateUser sends isShare twice: once in the body
 * object and again as an isShare header.
 */
public interface HttpApiService {
    /** 注册 */
    @POST(HttpUtils.API_PREFIX + "user/register")
    DataResponse<RegisterRes> register(@Body RegisterReq req);

    /** 登录 */
    @POST(HttpUtils.API_PREFIX + "user/login")
    DataResponse<LoginRes> login(@Body LoginReq req);

    /** 注销 */
    @GET(HttpUtils.API_PREFIX + "user/logoutUser")
    ApiResponse logoutUser();

    /** 获取验证码 */
    @POST(HttpUtils.API_PREFIX + "user/sendMessageCode")
    DataResponse<VerificationRes> getVerification(@Body VerificationReq req);

    /** 查询物品 */
    @GET(HttpUtils.API_PREFIX + "product/queryProduct")
    DataResponse<ProductRes> queryProduct();

    /** 创建订单 */
    @POST(HttpUtils.API_PREFIX + "order/createOrder")
    DataResponse<CreateOrderRes> createOrder(@Body CreateOrderReq req);

    /** 查询订单状态*/
    @GET(HttpUtils.API_PREFIX + "order/orderStatus")
    DataResponse<OrderStatus> queryOrderStatus(@Query("orderId") long orderId);

    /** 发送添加好友请求 */
    @POST(HttpUtils.API_PREFIX + "friend/sendFriendRequest")
    ApiResponse addFriend(@Body AddFriendReq req);

    /** 处理好友请求 */
    @GET(HttpUtils.API_PREFIX + "friend/dealFriendRequest")
    ApiResponse dealFriendRequest(@Query("friendRequestId") long friendRequestId, @Query("agree") boolean agree);

    /** 删除好友 */
    @GET(HttpUtils.API_PREFIX + "friend/deleteFriend")
    ApiResponse deleteFriend(@Query("friendId") long friendId, @Query("friendRequestId") long friendRequestId);

    /** 查询好友请求 */
    @GET(HttpUtils.API_PREFIX + "friend/queryFriendRequest")
    DataResponse<QueryFriendRequestRes> queryFriendRequest(@Query("toUsername") String toUsername, @Query("pageNum") int pageNum,
                                                           @Query("pageSize") int pageSize);

    /** 查询好友 */
    @GET(HttpUtils.API_PREFIX + "friend/queryFriend")
    DataResponse<QueryFriendRes> queryFriend(@Query("username") String username, @Query("pageNum") int pageNum,
                                             @Query("pageSize") int pageSize);

    /** 查询好友是否发送过请求 */
    @GET(HttpUtils.API_PREFIX + "friend/checkSendFriendRequest")
    DataResponse<CheckSendFriendRes> checkSendFriendRequest(@Query("friendUsername") String friendUsername);

    /** 上报位置 */
    @POST(HttpUtils.API_PREFIX + "location/addLocationRecord")
    DataResponse<AddLocationRes> addLocation(@Body AddLocationReq req);

    /** 查询好友最近一次位置 */
    @GET(HttpUtils.API_PREFIX + "location/findRecentLocationRecord")
    DataResponse<FriendLastLocationRes> findRecentLocationRecord(@Query("username") String username);

    /** 查询好友指定周期内的位置 */
    @GET(HttpUtils.API_PREFIX + "location/queryFriendLocationRecord")
    DataResponse<LocationRecord> queryFriendLocationRecord(@Query("username") String username, @Query("startDate") String startDate,
                                                           @Query("endDate") String endDate);

    /** 根据城市id获取天气 */
    @GET(HttpUtils.API_PREFIX + "index/getWeatherByCityid")
    DataResponse<CityTimpRes> getWeatherByCityid(@Query("cityId") String cityId);

    /** 查询配置信息 */
    @POST(HttpUtils.API_PREFIX + "config/findConfig")
    DataResponse<ConfigRes> findConfig(@Body BaseReq req);

    /** 查询城市商家是否免费使用 */
    @POST(HttpUtils.API_PREFIX + "config/findConfigAddress")
    DataResponse<IsCityFreeRes> isCityFree(@Body CityFreeReq req);

    /** 修改用户信息，设置是否上报位置给好友 */
    @POST(HttpUtils.API_PREFIX + "user/updateUser")
    DataResponse<SetMyShareLocationRes> updateUser(@Body SetMyShareLocationRes res,
                                                   @Header("isShare") String isShare);

    /** 查找用户是否能分享位置 */
    @POST(HttpUtils.API_PREFIX + "user/findUser")
    DataResponse<QueryShareLocationRes> findUser(@Body QueryOtherShareLocationReq res);
}
