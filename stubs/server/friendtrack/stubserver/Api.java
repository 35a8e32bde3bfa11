// Stand-in for the app's backend server: its endpoints. Paths are "/" + the name of the client's
// path helper (BaseApiImpl), plus the literal paths the client writes. Replies are the
// galbedex.lib.entity classes, serialized with Gson as the client reads them.
package friendtrack.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import friendtrack.stubserver.Store.Message;
import friendtrack.stubserver.Store.Order;
import friendtrack.stubserver.Store.Refund;
import friendtrack.stubserver.Store.User;
import friendtrack.stubserver.StubServer.ApiError;
import friendtrack.stubserver.StubServer.Req;
import galbedex.lib.entity.AppConfig;
import galbedex.lib.entity.AppGoods;
import galbedex.lib.entity.FeedbackResp;
import galbedex.lib.entity.Friend;
import galbedex.lib.entity.LatestLocation;
import galbedex.lib.entity.LocationAuthorized;
import galbedex.lib.entity.LocationPoint;
import galbedex.lib.entity.LoginRespData;
import galbedex.lib.entity.Msg;
import galbedex.lib.entity.MyPage;
import galbedex.lib.entity.OrderData;
import galbedex.lib.entity.PreLoginCheckData;
import galbedex.lib.entity.RealtimeLocation;
import galbedex.lib.entity.TencentLoginReq;
import galbedex.lib.entity.UserInfo;

final class Api {
    /** App info reply: sent AES-encrypted as "encryptedData" instead of "data". */
    static final class Encrypted {
        final Object content;

        Encrypted(Object content) {
            this.content = content;
        }
    }

    /** A handler gets the request and the caller (null on open routes without a valid token). */
    interface Handler {
        Object handle(Req req, User me);
    }

    private static final Map<String, Handler> open = new HashMap<>();
    private static final Map<String, Handler> authed = new HashMap<>();

    private Api() {
    }

    static Object call(Req req) {
        Handler h = open.get(req.path);
        if (h != null) {
            User me = null;
            User u = req.token == null ? null : Store.tokens.get(req.token);
            if (u != null && u.tokenExpires > System.currentTimeMillis()) me = u;
            return h.handle(req, me);
        }
        h = authed.get(req.path);
        if (h == null) throw new ApiError(404, "接口不存在：" + req.path);
        return h.handle(req, caller(req));
    }

    /** The user of the request's token: 401 when unknown, 402 when expired. */
    private static User caller(Req req) {
        User u = req.token == null ? null : Store.tokens.get(req.token);
        if (u == null) throw new ApiError(401, "登录信息无效，请重新登录");
        if (u.tokenExpires <= System.currentTimeMillis()) throw new ApiError(402, "登录已过期，请重新登录");
        return u;
    }

    static {
        // --- app info, config, versions ---
        open.put("/getAppSummaryInfo", (r, me) -> {
            String params = r.str("params");
            JsonObject asked = params == null ? new JsonObject() : StubServer.gson.fromJson(StubServer.aesDecrypt(params), JsonObject.class);
            JsonObject info = StubServer.gson.toJsonTree(StubServer.appInfo).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : StubServer.appInfoExtras.entrySet()) info.add(e.getKey(), e.getValue());
            if (asked.has("ipGeoRequired") && asked.get("ipGeoRequired").getAsBoolean()) {
                JsonObject geo = new JsonObject();
                geo.addProperty("city", StubServer.clientIpCity);
                info.add("ipGeo", geo);
            }
            return new Encrypted(info);
        });
        open.put("/getAppConfig", (r, me) -> StubServer.appConfig);
        open.put("/notifyAppNerVersionDownload", (r, me) -> null);
        open.put("/getAppGoodsList", (r, me) -> {
            List<AppGoods> list = new ArrayList<>();
            for (StubServer.Goods g : StubServer.goods) list.add(g.toEntity());
            return list;
        });
        open.put("/queryClientRefundConfig", (r, me) -> StubServer.appConfig.getRefundConfig());

        // --- accounts ---
        open.put("/preLoginCheck", (r, me) -> {
            PreLoginCheckData d = new PreLoginCheckData();
            d.setVerifyCodeRequired(StubServer.verifyCodeRequired && !(me != null && r.need("username").equals(me.username)));
            return d;
        });
        open.put("/userExists", (r, me) -> {
            if (Store.userByName(r.need("username")) == null) throw new ApiError(307, "该用户不存在");
            return null;
        });
        open.put("/loginByPassword", (r, me) -> {
            String username = r.need("username"), password = r.need("password");
            User u = Store.userByName(username);
            if (u == null) {
                if (!r.bool("autoRegister")) throw new ApiError(307, "该用户不存在");
                u = Store.newUser(username);
                u.password = password;
            } else if (!password.equalsIgnoreCase(u.password)) {
                throw new ApiError(303, "用户名或密码错误");
            }
            Store.issueToken(u);
            return loginData(u, 1);
        });
        // The auth code is exchanged with WeChat's OAuth service for the WeChat user's openId and profile.
        open.put("/getWeiXinAccessToken", (r, me) -> {
            JsonObject account = wechatAccount(r.need("code"));
            if (account == null) throw new ApiError(400, "微信授权码无效");
            JsonObject t = new JsonObject();
            t.addProperty("openId", account.get("openId").getAsString());
            t.addProperty("nickname", account.has("nickname") ? account.get("nickname").getAsString() : null);
            if (account.has("headImgUrl")) t.addProperty("figureUrl", account.get("headImgUrl").getAsString());
            return t;
        });
        open.put("/loginByWeiXin", (r, me) -> {
            TencentLoginReq req = StubServer.gson.fromJson(r.obj(), TencentLoginReq.class);
            String openId = req.getOpenId();
            if (openId == null || openId.isEmpty()) throw new ApiError(400, "微信授权失败");
            User u = null;
            for (User x : Store.users.values()) if (openId.equals(x.wxOpenId)) u = x;
            if (u == null) {
                u = Store.newUser("wx_" + openId);
                u.wxOpenId = openId;
                u.nickname = req.getNickname() != null ? req.getNickname() : "微信用户" + u.id;
            }
            if (req.getFigureUrl() != null) u.figureUrl = req.getFigureUrl();
            Store.issueToken(u);
            return loginData(u, 2);
        });
        open.put("/resetPasswordByCode", (r, me) -> {
            User u = Store.userByName(r.need("username"));
            if (u == null) throw new ApiError(307, "该用户不存在");
            if (!r.need("code").equals(smsCode(u.username))) throw new ApiError(306, "验证码错误");
            u.password = r.need("password");
            return null;
        });
        authed.put("/loginByToken", (r, me) -> {
            me.tokenExpires = System.currentTimeMillis() + Store.TOKEN_LIFETIME;
            return loginData(me, me.wxOpenId != null ? 2 : 1);
        });
        open.put("/checkTokenExpires", (r, me) -> {
            if (me == null) throw new ApiError(402, "登录已过期，请重新登录");
            return null;
        });
        authed.put("/changePassword", (r, me) -> {
            if (me.password != null && !me.password.equalsIgnoreCase(r.need("oldPassword"))) {
                throw new ApiError(303, "原密码错误");
            }
            me.password = r.need("newPassword");
            return null;
        });
        authed.put("/bindPhone", (r, me) -> {
            String phone = r.need("username");
            User other = Store.userByName(phone);
            if (other != null && other != me) throw new ApiError(316, "该手机号已绑定其他账号");
            me.username = phone;
            return null;
        });
        authed.put("/getUserInfo", (r, me) -> userInfo(me));
        authed.put("/updateUserInfo", (r, me) -> {
            UserInfo in = StubServer.gson.fromJson(r.obj(), UserInfo.class);
            if (in.getNickname() != null) me.nickname = in.getNickname();
            if (in.getFigureUrl() != null) me.figureUrl = in.getFigureUrl();
            return userInfo(me);
        });
        authed.put("/notifyAuditorInfo", (r, me) -> null);
        authed.put("/deleteJPushAlias", (r, me) -> null);
        authed.put("/logout", (r, me) -> {
            Store.tokens.remove(me.token);
            me.token = null;
            return null;
        });
        authed.put("/deleteAccount", (r, me) -> {
            for (User other : new ArrayList<>(Store.users.values())) {
                if (other != me && (Store.links.contains(Store.pair(me.id, other.id))
                        || Store.links.contains(Store.pair(other.id, me.id)))) {
                    Store.message(other.id, 8, person(me, ""));
                }
            }
            Store.deleteUser(me);
            return null;
        });
        authed.put("/feedback", (r, me) -> {
            r.need("content");
            FeedbackResp.Data d = new FeedbackResp.Data();
            d.setCanRefund(refundableOrder(me) != null);
            return d;
        });

        // --- messages ---
        authed.put("/getUnreadMessages", (r, me) -> {
            List<Msg> all = new ArrayList<>();
            for (Message m : Store.messages) {
                if (m.to != me.id || m.read) continue;
                Msg msg = new Msg();
                msg.setId(m.id);
                msg.setType(m.type);
                msg.setTime(m.time);
                msg.setExtras(m.extras);
                all.add(msg);
            }
            return page(page(all, r.num("page", 1), r.num("size", 20)));
        });
        authed.put("/markMessageRead", (r, me) -> {
            for (JsonElement id : ids(r)) {
                for (Message m : Store.messages) if (m.id == id.getAsInt() && m.to == me.id) m.read = true;
            }
            return null;
        });
        // Notices: the server has none to send; the list is empty and marking is accepted.
        authed.put("/notifi/unread", (r, me) -> page(new ArrayList<>()));
        authed.put("/notifi/mark/read", (r, me) -> {
            ids(r);
            return null;
        });

        // --- friends and who may locate whom ---
        authed.put("/requestLocateFriend", (r, me) -> requestLocate(me, r.need("username")));
        authed.put("/replyLocationRequest", (r, me) -> {
            int observer = r.num("observerId", -1);
            if (!Store.pending.remove(Store.pair(observer, me.id))) throw new ApiError(400, "请求不存在或已处理");
            if (r.bool("agree")) {
                Store.links.add(Store.pair(observer, me.id));
            } else {
                Store.message(observer, 3, person(me, "observed"));
            }
            return null;
        });
        authed.put("/getFriendList", (r, me) -> {
            List<Friend> list = new ArrayList<>();
            for (long k : Store.links) {
                User u = (int) (k >> 32) == me.id ? Store.users.get((int) k) : null;
                if (u == null) continue;
                Friend f = new Friend();
                f.setId(u.id);
                f.setUsername(u.username);
                f.setNickname(u.nickname);
                f.setFigureUrl(u.figureUrl);
                f.setLocation(latest(u));
                list.add(f);
            }
            return list;
        });
        authed.put("/getLocationAuthorizedList", (r, me) -> {
            List<LocationAuthorized> list = new ArrayList<>();
            for (long k : Store.links) {
                User u = (int) k == me.id ? Store.users.get((int) (k >> 32)) : null;
                if (u == null) continue;
                LocationAuthorized a = new LocationAuthorized();
                a.setId(u.id);
                a.setUsername(u.username);
                a.setNickname(u.nickname);
                a.setFigureUrl(u.figureUrl);
                list.add(a);
            }
            return list;
        });
        // Deleting a friend ends locating in both directions (also revokes an authorization).
        authed.put("/deleteFriend", (r, me) -> {
            User other = Store.users.get(r.num("id", -1));
            boolean removed = other != null && Store.links.remove(Store.pair(me.id, other.id))
                    | Store.links.remove(Store.pair(other.id, me.id));
            if (!removed) throw new ApiError(400, "好友不存在");
            Store.message(other.id, 8, person(me, ""));
            return null;
        });
        authed.put("/v3/friend/help/v2", (r, me) -> {
            JsonObject extras = person(me, "");
            for (String key : new String[]{"lat", "lng", "addr"}) {
                if (r.obj().has(key)) extras.add(key, r.obj().get(key));
            }
            for (JsonElement id : r.obj().getAsJsonArray("observerIds")) {
                int observer = (int) Double.parseDouble(id.getAsString());
                if (Store.links.contains(Store.pair(observer, me.id))) Store.message(observer, 4, extras);
            }
            return null;
        });

        // --- locations ---
        authed.put("/uploadCurrentLocation", (r, me) -> {
            record(me, StubServer.gson.fromJson(r.body, RealtimeLocation.class).getTime(), r.obj());
            return null;
        });
        authed.put("/uploadLocationBatch", (r, me) -> {
            for (JsonElement p : r.body.getAsJsonArray()) {
                record(me, StubServer.gson.fromJson(p, LocationPoint.class).getTime(), p.getAsJsonObject());
            }
            return null;
        });
        authed.put("/getLatestLocation", (r, me) -> latest(observable(me, r.num("observedId", -1))));
        authed.put("/requestFriendCurrentLocation", (r, me) -> latest(observable(me, r.num("observedId", -1))));
        authed.put("/requestUploadLocation", (r, me) -> {
            observable(me, r.num("targetId", -1));
            return null;
        });
        authed.put("/getLocationPath", (r, me) -> {
            User u = observable(me, r.num("targetUserId", -1));
            long start = Long.parseLong(r.need("startTime")), end = Long.parseLong(r.need("endTime"));
            List<LocationPoint> points = new ArrayList<>();
            for (JsonObject p : u.track) {
                LocationPoint lp = StubServer.gson.fromJson(p, LocationPoint.class);
                if (lp.getTime() >= start && lp.getTime() <= end) points.add(lp);
            }
            int size = r.num("size", points.size());
            return page(points.subList(Math.max(0, points.size() - size), points.size()));
        });
        authed.put("/getTencentMapWebApiSecretKey", (r, me) ->
                Store.mapSecrets.computeIfAbsent(r.need("mapKey"), k -> Store.randomHex(16)));

        // --- orders and refunds ---
        authed.put("/placeOrderByAlipay", (r, me) -> placeOrder(r, me, "alipay"));
        authed.put("/placeOrderByWxPay", (r, me) -> placeOrder(r, me, "wxpay"));
        authed.put("/placeOrderRandomPayment", (r, me) -> placeOrder(r, me,
                r.bool("supportWx") ? "wxpay" : r.bool("supportAli") ? "alipay" : null));
        authed.put("/queryOrderStatus", (r, me) -> status(order(me, r.need("orderId"))));
        authed.put("/queryOrderInfo", (r, me) -> orderInfo(order(me, r.need("oidtno"))));
        authed.put("/cancelOrder", (r, me) -> {
            Order o = order(me, r.need("orderId"));
            if (!o.paid) o.canceled = true;
            return null;
        });
        authed.put("/refundRequest", (r, me) -> {
            Order o = order(me, r.need("oidtno"));
            if (!o.paid || o.refunded) throw new ApiError(400, "该订单不可退款");
            if (!Boolean.TRUE.equals(StubServer.appConfig.getRefundConfig().getRefundable())) {
                throw new ApiError(400, "暂不支持退款");
            }
            Refund f = new Refund();
            f.id = Store.nextRefundId++;
            f.userId = me.id;
            f.orderId = o.orderId;
            f.reason = r.need("reason");
            f.userPhone = r.str("userPhone");
            f.time = System.currentTimeMillis();
            Store.refunds.add(f);
            return refundJson(f);
        });
        authed.put("/refund", (r, me) -> {
            Order o = order(me, r.need("oidtno"));
            if (refundableOrder(me) == null || !o.paid || o.refunded) throw new ApiError(400, "该订单不可退款");
            o.refunded = true;
            me.vipExpires -= (long) o.vipDays * o.num * Store.DAY;
            return null;
        });
        authed.put("/refundRequestList", (r, me) -> {
            JsonArray list = new JsonArray();
            for (Refund f : Store.refunds) if (f.userId == me.id) list.add(refundJson(f));
            return list;
        });
    }

    // --- replies built from the store ---

    static UserInfo userInfo(User u) {
        UserInfo i = new UserInfo();
        i.setId(u.id);
        i.setUsername(u.username);
        i.setNickname(u.nickname);
        i.setFigureUrl(u.figureUrl);
        i.setVipExpires(u.vipExpires > 0 ? u.vipExpires : null);
        return i;
    }

    static LoginRespData loginData(User u, int loginType) {
        LoginRespData d = new LoginRespData();
        d.setUserInfo(userInfo(u));
        LoginRespData.TokenInfo t = new LoginRespData.TokenInfo();
        t.setToken(u.token);
        d.setTokenInfo(t);
        d.setFreeUser(false);
        d.setLoginType(loginType);
        return d;
    }

    private static <T> MyPage<T> page(List<T> records) {
        MyPage<T> p = new MyPage<>();
        p.setRecords(records);
        return p;
    }

    /** Sender details for message extras: prefix "observer", "observed" or "" (plain keys). */
    static JsonObject person(User u, String prefix) {
        JsonObject o = new JsonObject();
        String[] values = {String.valueOf(u.id), u.nickname, u.username, u.figureUrl};
        String[] keys = {"id", "nickname", "username", "figureUrl"};
        for (int i = 0; i < keys.length; i++) {
            String key = prefix.isEmpty() ? keys[i] : prefix + Character.toUpperCase(keys[i].charAt(0)) + keys[i].substring(1);
            if (values[i] != null) o.addProperty(key, values[i]); // absent, not null: the app reads optString
        }
        return o;
    }

    private static JsonArray ids(Req r) {
        if (r.body == null || !r.body.isJsonArray()) throw new ApiError(400, "参数错误");
        return r.body.getAsJsonArray();
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), Math.max(0, (page - 1) * size));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /**
     * The code the SMS service (Mob, here its stand-in in stubs/mob-sms, found by name) sent to
     * this number and has not yet verified, or null.
     */
    private static String smsCode(String phone) {
        try {
            return (String) Class.forName("cn.smssdk.SMSSDK").getMethod("sentCode", String.class, String.class)
                    .invoke(null, "86", phone);
        } catch (ReflectiveOperationException e) {
            throw new ApiError(503, "短信服务不可用");
        }
    }

    /**
     * WeChat's OAuth service, here the WeChat stand-in (stubs/wechat-sdk, found by name so that
     * this stand-in builds alone): {openId, nickname, headImgUrl} for a code, null for a bad one.
     */
    private static JsonObject wechatAccount(String code) {
        try {
            Object account = Class.forName("com.tencent.mm.opensdk.standin.WeChatApp")
                    .getMethod("exchangeCode", String.class).invoke(null, code);
            return account == null ? null : StubServer.gson.toJsonTree(account).getAsJsonObject();
        } catch (ReflectiveOperationException e) {
            throw new ApiError(503, "微信服务不可用");
        }
    }

    private static void record(User me, long time, JsonObject point) {
        if (time == 0) point.addProperty("time", System.currentTimeMillis());
        me.track.add(point);
        LatestLocation now = StubServer.gson.fromJson(point, LatestLocation.class);
        if (me.location == null || StubServer.gson.fromJson(me.location, LatestLocation.class).getTime() <= now.getTime()) {
            me.location = point;
        }
    }

    private static LatestLocation latest(User u) {
        return u.location == null ? null : StubServer.gson.fromJson(u.location, LatestLocation.class);
    }

    /** The user the caller may locate: himself or someone who agreed. */
    private static User observable(User me, int id) {
        User u = Store.users.get(id);
        if (u == null) throw new ApiError(307, "对方非平台注册用户");
        if (u != me && !Store.links.contains(Store.pair(me.id, u.id))) throw new ApiError(403, "对方未授权您查看位置");
        return u;
    }

    /** Asks the user of that name to let me locate him: a pending request and a message to him. */
    static Object requestLocate(User me, String username) {
        User target = Store.userByName(username);
        if (target == null) throw new ApiError(307, "对方非平台注册用户");
        if (target == me) throw new ApiError(400, "不能添加自己");
        if (Store.links.contains(Store.pair(me.id, target.id))) throw new ApiError(315, "对方已是您的好友");
        Store.pending.add(Store.pair(me.id, target.id));
        Store.message(target.id, 1, person(me, "observer"));
        return null;
    }

    private static OrderData placeOrder(Req r, User me, String payMethod) {
        if (payMethod == null) throw new ApiError(400, "没有可用的支付方式");
        int goodsId = r.num("goodsId", -1);
        StubServer.Goods goods = null;
        for (StubServer.Goods g : StubServer.goods) if (g.id == goodsId) goods = g;
        if (goods == null) throw new ApiError(400, "商品不存在");
        Order o = new Order();
        o.orderId = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date()) + (Store.nextOrder++);
        o.userId = me.id;
        o.goodsId = goods.id;
        o.goodsName = goods.name;
        o.vipDays = goods.vipDays;
        o.num = Math.max(1, r.num("num", 1));
        o.amount = Double.parseDouble(r.bool("useOriginPrice") ? goods.originPrice : goods.nowPrice) * o.num;
        o.payMethod = payMethod;
        o.createTime = System.currentTimeMillis();
        Store.orders.put(o.orderId, o);
        OrderData d = new OrderData();
        d.setOrderId(o.orderId);
        if (r.bool("supportH5") || r.bool("forceH5")) d.setH5PayUrl("http://127.0.0.1:" + StubServer.port + "/h5pay?orderId=" + o.orderId);
        return d;
    }

    private static Order order(User me, String idOrTradeNo) {
        for (Order o : Store.orders.values()) {
            if (o.userId == me.id && (idOrTradeNo.equals(o.orderId) || idOrTradeNo.equals(o.tradeNo))) return o;
        }
        throw new ApiError(400, "订单不存在");
    }

    static String status(Order o) {
        return o.refunded ? "REFUNDED" : o.paid ? "PAID" : o.canceled ? "CANCELED" : "UNPAID";
    }

    private static JsonObject orderInfo(Order o) {
        JsonObject j = new JsonObject();
        j.addProperty("orderId", o.orderId);
        j.addProperty("tradeNo", o.tradeNo);
        j.addProperty("goodsId", o.goodsId);
        j.addProperty("goodsName", o.goodsName);
        j.addProperty("num", o.num);
        j.addProperty("amount", String.format(Locale.ENGLISH, "%.2f", o.amount));
        j.addProperty("payMethod", o.payMethod);
        j.addProperty("status", status(o));
        j.addProperty("createTime", o.createTime);
        if (o.paid) j.addProperty("payTime", o.payTime);
        return j;
    }

    private static JsonObject refundJson(Refund f) {
        JsonObject j = new JsonObject();
        j.addProperty("id", f.id);
        j.addProperty("orderId", f.orderId);
        j.addProperty("reason", f.reason);
        j.addProperty("userPhone", f.userPhone);
        j.addProperty("status", f.status);
        j.addProperty("createTime", f.time);
        return j;
    }

    /** A paid order not yet refunded, when refunds are allowed; null otherwise. */
    private static Order refundableOrder(User me) {
        if (!Boolean.TRUE.equals(StubServer.appConfig.getRefundConfig().getRefundable())) return null;
        for (Order o : Store.orders.values()) if (o.userId == me.id && o.paid && !o.refunded) return o;
        return null;
    }
}
