// Stand-in for the other version's backend (com.hc.friendtrack's HttpApiService): its endpoints
// under /webapi/, on the same Store as the app's API (same users, friends, locations, goods as
// products, orders). The token comes in the header "authentication"; replies use the same
// {"code","msg","data"} envelope, code 200 success. Each handler is registered by its path.
package friendtrack.stubserver;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import friendtrack.stubserver.Api.Handler;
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
        if (StubServer.appInfo.getOpenPlatformApps() != null) {
            for (AppInfo.PlatformApp app : StubServer.appInfo.getOpenPlatformApps()) {
                if ("WeiXin".equals(app.getPlatform())) vo.addProperty("wxPayId", app.getAppKey());
            }
        }
        JsonObject res = new JsonObject();
        res.add("userVo", vo);
        return res;
    }

    static {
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
    }
}
