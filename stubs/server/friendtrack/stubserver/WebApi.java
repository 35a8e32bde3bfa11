// Stand-in for the other version's backend (com.hc.friendtrack's HttpApiService): its endpoints
// under /webapi/, on the same Store as the app's API (same users, friends, locations, goods as
// products, orders). The token comes in the header "authentication"; replies use the same
// {"code","msg","data"} envelope, code 200 success. Each handler is registered by its path.
package friendtrack.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import friendtrack.stubserver.Api.Handler;
import friendtrack.stubserver.Store.Order;
import friendtrack.stubserver.Store.User;
import friendtrack.stubserver.StubServer.ApiError;
import friendtrack.stubserver.StubServer.Req;
import galbedex.lib.entity.AppInfo;

final class WebApi {
    static final String PREFIX = "/webapi/";
    /** Handlers by path (after PREFIX): open ones get the caller or null, authed ones a valid caller. */
    static final Map<String, Handler> open = new HashMap<>();
    static final Map<String, Handler> authed = new HashMap<>();

    private WebApi() {
    }

    static Object call(Req req) {
        String path = req.path.substring(PREFIX.length());
        User u = req.token == null || req.token.isEmpty() ? null : Store.tokens.get(req.token);
        boolean valid = u != null && u.tokenExpires > System.currentTimeMillis();
        Handler h = open.get(path);
        if (h != null) return h.handle(req, valid ? u : null);
        h = authed.get(path);
        if (h == null) throw new ApiError(404, "接口不存在：" + req.path);
        if (u == null) throw new ApiError(401, "登录信息无效，请重新登录");
        if (!valid) throw new ApiError(402, "登录已过期，请重新登录");
        return h.handle(req, u);
    }

    /** The account as the old sign-in answers it: token and what it may use (charging, VIP, WeChat pay). */
    static JsonObject loginRes(User u) {
        JsonObject vo = new JsonObject();
        vo.addProperty("username", u.username);
        vo.addProperty("token", u.token);
        vo.addProperty("vip", u.isVip());
        vo.addProperty("toll", Boolean.TRUE.equals(StubServer.appConfig.getCharge()));
        vo.addProperty("showWxPay", Boolean.TRUE.equals(StubServer.appConfig.getSupportWxPay()));
        vo.addProperty("wxPayId", wxAppId());
        JsonObject res = new JsonObject();
        res.add("userVo", vo);
        return res;
    }

    /** The WeChat app id the old sign-in hands out, or null. */
    static String wxAppId() {
        if (StubServer.appInfo.getOpenPlatformApps() == null) return null;
        for (AppInfo.PlatformApp app : StubServer.appInfo.getOpenPlatformApps()) {
            if ("WeiXin".equals(app.getPlatform())) return app.getAppKey();
        }
        return null;
    }

    /** What the pay app takes for an order: WeChat's signed PayReq fields (JSON), or Alipay's order string. */
    static String paymentData(Order o) {
        String amount = String.format(Locale.ENGLISH, "%.2f", o.amount);
        if (!"wxpay".equals(o.payMethod)) {
            return "out_trade_no=" + o.orderId + "&total_amount=" + amount + "&subject=" + o.goodsName;
        }
        JsonObject p = new JsonObject();
        p.addProperty("appid", wxAppId());
        p.addProperty("partnerid", "1600000001");
        p.addProperty("prepayid", "wx" + o.orderId);
        p.addProperty("package", "Sign=WXPay");
        p.addProperty("noncestr", Store.randomHex(16));
        p.addProperty("timestamp", String.valueOf(o.createTime / 1000));
        p.addProperty("sign", StubServer.md5(p.get("prepayid").getAsString() + p.get("noncestr").getAsString() + amount));
        return p.toString();
    }

    static {
        // --- products and orders: goods as products (a recommended one is type "3", shown hot) ---
        open.put("product/queryProduct", (r, me) -> {
            JsonArray list = new JsonArray();
            for (StubServer.Goods g : StubServer.goods) {
                JsonObject p = new JsonObject();
                p.addProperty("id", String.valueOf(g.id));
                p.addProperty("productName", g.name);
                p.addProperty("price", Double.parseDouble(g.nowPrice));
                p.addProperty("oldPrice", Double.parseDouble(g.originPrice));
                p.addProperty("productType", g.recommend ? "3" : "1");
                p.addProperty("productDesc", g.vipDays + "天会员");
                list.add(p);
            }
            JsonObject res = new JsonObject();
            res.add("list", list);
            return res;
        });
        // payType 1 WeChat, 0 Alipay; the order stays unpaid until StubServer.payOrder.
        authed.put("order/createOrder", (r, me) -> {
            String productId = r.need("productId");
            StubServer.Goods goods = null;
            for (StubServer.Goods g : StubServer.goods) if (String.valueOf(g.id).equals(productId)) goods = g;
            if (goods == null) throw new ApiError(400, "商品不存在");
            int payType = r.num("payType", -1);
            if (payType != 0 && payType != 1) throw new ApiError(400, "不支持的支付方式");
            Order o = new Order();
            o.orderId = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date()) + (Store.nextOrder++);
            o.userId = me.id;
            o.goodsId = goods.id;
            o.goodsName = goods.name;
            o.vipDays = goods.vipDays;
            o.num = 1;
            o.amount = Double.parseDouble(goods.nowPrice);
            o.payMethod = payType == 1 ? "wxpay" : "alipay";
            o.createTime = System.currentTimeMillis();
            Store.orders.put(o.orderId, o);
            JsonObject vo = new JsonObject();
            vo.addProperty("id", o.orderId);
            vo.addProperty("paymentData", paymentData(o));
            JsonObject res = new JsonObject();
            res.add("orderVo", vo);
            return res;
        });
        // status 1 unpaid, 2 paid, 3 refunded, 4 closed
        authed.put("order/orderStatus", (r, me) -> {
            Order o = Store.orders.get(r.need("orderId"));
            if (o == null || o.userId != me.id) throw new ApiError(400, "订单不存在");
            JsonObject order = new JsonObject();
            order.addProperty("id", o.orderId);
            order.addProperty("status", o.refunded ? 3 : o.paid ? 2 : o.canceled ? 4 : 1);
            JsonObject res = new JsonObject();
            res.add("order", order);
            return res;
        });

        // --- config ---
        open.put("config/findConfig", (r, me) -> {
            JsonObject map = new JsonObject();
            map.addProperty("isVerification", StubServer.verifyCodeRequired ? "1" : "0");
            JsonObject res = new JsonObject();
            res.add("resultMap", map);
            return res;
        });

        // --- accounts: the password comes plain and is kept as its MD5 hex ---
        open.put("user/login", (r, me) -> {
            User u = Store.userByName(r.need("username"));
            if (u == null) throw new ApiError(307, "该用户不存在");
            if (!StubServer.md5(r.need("password")).equalsIgnoreCase(u.password)) throw new ApiError(303, "用户名或密码错误");
            Store.issueToken(u);
            return loginRes(u);
        });
        authed.put("user/findUser", (r, me) -> {
            JsonObject res = new JsonObject();
            res.addProperty("isShare", user(r.need("friendUsername")).isShare);
            return res;
        });
        authed.put("user/updateUser", (r, me) -> {
            me.isShare = r.num("isShare", 0);
            JsonObject res = new JsonObject();
            res.addProperty("isShare", me.isShare);
            return res;
        });

        // --- friends: whom the caller may locate (the app's links), asked for as the app asks ---
        authed.put("friend/queryFriend", (r, me) -> {
            JsonArray list = new JsonArray();
            for (long k : Store.links) {
                User u = (int) (k >> 32) == me.id ? Store.users.get((int) k) : null;
                if (u == null) continue;
                JsonObject f = new JsonObject();
                f.addProperty("id", String.valueOf(u.id));
                f.addProperty("friendUsername", u.username);
                f.addProperty("friendRequestId", String.valueOf(k));
                list.add(f);
            }
            int size = r.num("pageSize", 30), from = Math.max(0, r.num("pageNum", 1) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(list.size(), from + size); i++) page.add(list.get(i));
            JsonObject info = new JsonObject();
            info.add("list", page);
            info.addProperty("total", list.size());
            JsonObject res = new JsonObject();
            res.add("pageInfo", info);
            return res;
        });
        // check: 0 no such user, 1 already a friend or already asked, 2 a request may be sent.
        authed.put("friend/checkSendFriendRequest", (r, me) -> {
            User target = Store.userByName(r.need("friendUsername"));
            long key = target == null ? 0 : Store.pair(me.id, target.id);
            JsonObject res = new JsonObject();
            res.addProperty("check", target == null ? 0 : Store.links.contains(key) || Store.pending.contains(key) ? 1 : 2);
            return res;
        });
        authed.put("friend/sendFriendRequest", (r, me) -> Api.requestLocate(me, r.need("friendUsername")));
        // friendRequestId is the link queryFriend gave; deleting ends locating both ways.
        authed.put("friend/deleteFriend", (r, me) -> {
            User other = Store.users.get(r.num("friendId", -1));
            long link = Long.parseLong(r.need("friendRequestId"));
            if (other == null || (link != Store.pair(me.id, other.id) && link != Store.pair(other.id, me.id))) {
                throw new ApiError(400, "好友不存在");
            }
            boolean removed = Store.links.remove(Store.pair(me.id, other.id)) | Store.links.remove(Store.pair(other.id, me.id));
            if (!removed) throw new ApiError(400, "好友不存在");
            Store.message(other.id, 8, Api.person(me, ""));
            return null;
        });

        // --- locations: the positions the app's users uploaded ---
        authed.put("location/findRecentLocationRecord", (r, me) -> {
            User u = observable(me, r.need("username"));
            if (u.location == null) throw new ApiError(404, "暂无该用户的位置记录");
            JsonObject res = new JsonObject();
            res.add("locationRecord", record(u.location));
            return res;
        });
        authed.put("location/queryFriendLocationRecord", (r, me) -> {
            User u = observable(me, r.need("username"));
            long start = time(r.need("startDate")), end = time(r.need("endDate"));
            JsonArray list = new JsonArray();
            for (JsonObject p : u.track) {
                long t = p.get("time").getAsLong();
                if (t >= start && t <= end) list.add(record(p));
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = list.size() - 1; i >= 0; i--) newestFirst.add(list.get(i));
            JsonObject res = new JsonObject();
            res.add("list", newestFirst);
            return res;
        });
    }

    private static User user(String username) {
        User u = Store.userByName(username);
        if (u == null) throw new ApiError(307, "该用户不存在");
        return u;
    }

    /** The user the caller may locate: himself or someone who agreed. */
    private static User observable(User me, String username) {
        User u = user(username);
        if (u != me && !Store.links.contains(Store.pair(me.id, u.id))) throw new ApiError(403, "对方未授权您查看位置");
        return u;
    }

    /** An uploaded position as the old app reads it: lat, lon, address as text. */
    private static JsonObject record(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", p.get("lat").getAsString());
        o.addProperty("lon", p.get("lng").getAsString());
        if (p.has("address") && !p.get("address").isJsonNull()) o.addProperty("address", p.get("address").getAsString());
        o.addProperty("time", p.get("time").getAsLong());
        return o;
    }

    private static long time(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(date).getTime();
        } catch (ParseException e) {
            throw new ApiError(400, "日期格式错误：" + date);
        }
    }
}
