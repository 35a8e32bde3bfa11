// Stand-in for the app's backend server (the friendtrack HTTP API), which cannot be reached here.
// A small working server in memory on 127.0.0.1 (JDK com.sun.net.httpserver, Gson): users,
// tokens, friends and locate requests, messages, locations, app info and config, goods, orders
// and refunds. Every API reply is HTTP 200 with {"code","msg","data"}; code 200 is success.
// Orders stay unpaid: only a test's own call to payOrder(orderId) pays one.
package friendtrack.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import galbedex.lib.entity.AdAccountInfo;
import galbedex.lib.entity.AdCtrl;
import galbedex.lib.entity.AppConfig;
import galbedex.lib.entity.AppGoods;
import galbedex.lib.entity.AppInfo;
import galbedex.lib.entity.MobTechApp;
import galbedex.lib.entity.RefundConfig;

public final class StubServer {
    /** The app key this server is configured for (the one MyApplication passes to MKMP.initialize). */
    public static final String APP_KEY = "9d99ac36c09feaeffe76fc55326b558d";

    private static final String SHUTDOWN = "/stubServer/shutdown";
    static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private static HttpServer server;
    static int port = 18080;
    private static ExecutorService executor;
    private static String aesKey, aesIv;

    // --- settings of this server, which tests may change (reset() restores them) ---
    /** The app info sent (AES-encrypted) by getAppSummaryInfo. */
    public static AppInfo appInfo;
    /** Fields added as they are to the app info, for content AppInfo does not name. */
    public static final JsonObject appInfoExtras = new JsonObject();
    public static AppConfig appConfig;
    /** The goods for sale (getAppGoodsList); paying one adds vipDays per unit to the buyer's VIP time. */
    public static final List<Goods> goods = new ArrayList<>();
    /** Whether preLoginCheck asks for an SMS code (never for the caller's own number). */
    public static boolean verifyCodeRequired;
    /** The city of this machine's clients, by their IP: sent in the app info when the app asks for its IP geo. */
    public static String clientIpCity;

    public static final class Goods {
        public int id, vipDays;
        public String name, nowPrice, originPrice;
        public boolean recommend;

        public Goods(int id, String name, String nowPrice, String originPrice, boolean recommend, int vipDays) {
            this.id = id;
            this.name = name;
            this.nowPrice = nowPrice;
            this.originPrice = originPrice;
            this.recommend = recommend;
            this.vipDays = vipDays;
        }

        AppGoods toEntity() {
            AppGoods g = new AppGoods();
            g.setId(id);
            g.setName(name);
            g.setNowPrice(nowPrice);
            g.setOriginPrice(originPrice);
            g.setRecommend(recommend);
            return g;
        }
    }

    static {
        reset();
    }

    private StubServer() {
    }

    /** Clears every user, message, location and order, and restores the settings above. */
    public static void reset() {
        synchronized (Store.class) {
            Store.clear();
            appInfo = new AppInfo();
            appInfo.setRequestEncryption(false);
            appInfo.setSupportMaps("gaode,tencent");
            AppInfo.PlatformApp wx = new AppInfo.PlatformApp();
            wx.setPlatform("WeiXin");
            wx.setAppKey("wx5f0a1c2b3d4e5f60");
            appInfo.setOpenPlatformApps(new ArrayList<>(List.of(wx)));
            AppInfo.ContactInfo contact = new AppInfo.ContactInfo();
            contact.setEmail("service@friendtrack.local");
            appInfo.setContact(contact);
            appInfo.setPolicyDialogContent("请阅读《用户协议》与《隐私政策》：我们仅在您授权后获取位置信息，用于向您授权的好友展示您的位置。");
            appInfo.setAgreementUrl("http://127.0.0.1:" + port + "/agreement.html");
            appInfo.setPolicyUrl("http://127.0.0.1:" + port + "/policy.html");
            // One account per ad platform, with its weight and its code ids by index (see AdAccount).
            appInfo.setAdAccounts(List.of(gson.fromJson("["
                    + "{platform:csj,weight:2,appId:'5001001',appName:'friendtrack',splash:['887001','887002'],"
                    + "instl:['','946001','946002'],rewardVideo:['952001']},"
                    + "{platform:tencent,weight:2,appId:'1200001',splash:['8001'],instl:['8002','8003'],rewardVideo:['8004']},"
                    + "{platform:kuaishou,weight:1,appId:'530001',splash:['7001'],instl:['7002','7003'],rewardVideo:['7004']}]",
                    AdAccountInfo[].class)));
            appInfoExtras.entrySet().clear();
            appConfig = new AppConfig();
            appConfig.setCharge(false);
            appConfig.setSupportWxPay(true);
            appConfig.setSupportAlipay(true);
            appConfig.setRecommendedPayMethod(1);
            appConfig.setUserAgreementCheckedRequiredWhenPaying(true);
            RefundConfig refund = new RefundConfig();
            refund.setRefundable(true);
            appConfig.setRefundConfig(refund);
            appConfig.setAdCtrl(gson.fromJson("{splashShutDuration:0,bannerShutDuration:0,nativeShutDuration:0,"
                    + "instlShutDuration:0,rewardShutDuration:0,disableSplashFirstTime:false}", AdCtrl.class));
            MobTechApp mob = new MobTechApp();
            mob.setAppKey("friendtrack-mob");
            mob.setAppSecret("friendtrack-mob-secret");
            mob.setTempCode("1000001");
            appConfig.setMobTechApp(mob);
            goods.clear();
            goods.add(new Goods(1, "月度会员", "19.90", "39.90", false, 30));
            goods.add(new Goods(2, "季度会员", "49.90", "99.90", true, 90));
            goods.add(new Goods(3, "年度会员", "99.90", "199.90", false, 365));
            verifyCodeRequired = true;
            clientIpCity = "武汉市";
        }
    }

    // --- test hooks ---

    /** Pays an order as the payment service would: the buyer becomes VIP for the goods' days. */
    public static void payOrder(String orderId) {
        synchronized (Store.class) {
            Store.Order o = Store.orders.get(orderId);
            if (o == null) throw new IllegalArgumentException("no order " + orderId);
            if (o.paid) return;
            o.paid = true;
            o.payTime = System.currentTimeMillis();
            o.tradeNo = "T" + Store.randomHex(10);
            Store.User u = Store.users.get(o.userId);
            if (u != null) u.vipExpires = Math.max(u.vipExpires, o.payTime) + (long) o.vipDays * o.num * Store.DAY;
        }
    }

    /** The id of the newest order, or null. */
    public static String lastOrderId() {
        synchronized (Store.class) {
            String id = null;
            for (String k : Store.orders.keySet()) id = k;
            return id;
        }
    }

    /** Makes the user's token expired: its next call is answered 402. */
    public static void expireToken(String username) {
        synchronized (Store.class) {
            Store.User u = Store.userByName(username);
            if (u == null) throw new IllegalArgumentException("no user " + username);
            u.tokenExpires = System.currentTimeMillis() - 1;
        }
    }

    /** Registers a user with a password (plain; kept as the MD5 hex the app sends); returns the user id. */
    public static int addUser(String username, String password, String nickname) {
        synchronized (Store.class) {
            if (Store.userByName(username) != null) throw new IllegalArgumentException(username + " exists");
            Store.User u = Store.newUser(username);
            u.password = md5(password);
            u.nickname = nickname;
            return u.id;
        }
    }

    /** Records a position for the user, as an upload from that user's phone would. */
    public static void setLocation(String username, double lat, double lng, String address) {
        setLocation(username, lat, lng, address, System.currentTimeMillis());
    }

    /** Records a position taken at the time (ms) for the user; it is the latest one only if no later one is known. */
    public static void setLocation(String username, double lat, double lng, String address, long time) {
        synchronized (Store.class) {
            JsonObject p = new JsonObject();
            p.addProperty("lat", lat);
            p.addProperty("lng", lng);
            p.addProperty("address", address);
            p.addProperty("time", time);
            Store.User u = Store.userByName(username);
            if (u == null) throw new IllegalArgumentException("no user " + username);
            u.track.add(p);
            if (u.location == null || u.location.get("time").getAsLong() <= time) u.location = p;
        }
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Error reply: the code and message go into the envelope. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request as the handlers see it: body (POST/DELETE JSON) or query (GET), and the token. */
    static final class Req {
        final String method, path, token;
        final JsonElement body;
        final Map<String, String> query;

        Req(String method, String path, String token, JsonElement body, Map<String, String> query) {
            this.method = method;
            this.path = path;
            this.token = token;
            this.body = body;
            this.query = query;
        }

        JsonObject obj() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        String str(String name) {
            JsonElement e = obj().get(name);
            if (e == null || e.isJsonNull()) return query.get(name);
            return e.getAsString();
        }

        String need(String name) {
            String v = str(name);
            if (v == null || v.isEmpty()) throw new ApiError(400, "缺少参数" + name);
            return v;
        }

        int num(String name, int def) {
            String v = str(name);
            return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
        }

        boolean bool(String name) {
            return Boolean.parseBoolean(str(name));
        }
    }

    public static synchronized void start(int port) {
        start(port, APP_KEY);
    }

    /** Starts the server on 127.0.0.1:port (once; again is a no-op), with the app key for app info. */
    public static synchronized void start(int port, String appKey) {
        aesKey = appKey.substring(0, 16);
        aesIv = appKey.substring(appKey.length() - 16);
        if (server != null) return;
        StubServer.port = port;
        appInfo.setAgreementUrl("http://127.0.0.1:" + port + "/agreement.html");
        appInfo.setPolicyUrl("http://127.0.0.1:" + port + "/policy.html");
        for (int attempt = 0; server == null; attempt++) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            } catch (IOException e) {
                // The port is held by a stub server of another class loader (another Robolectric
                // sandbox of this JVM): ask it to stop, then try again.
                if (attempt == 10) throw new IllegalStateException("stub server: port " + port, e);
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + SHUTDOWN).openConnection();
                    c.setRequestMethod("POST");
                    c.getResponseCode();
                    Thread.sleep(100);
                } catch (IOException | InterruptedException ignored) {
                }
            }
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", StubServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    /** Runs the server until the process ends: [port [appKey]]. */
    public static void main(String[] args) throws InterruptedException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18080, args.length > 1 ? args[1] : APP_KEY);
        System.out.println("stub server on http://127.0.0.1:" + port);
        Thread.currentThread().join();
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.equals(SHUTDOWN)) {
            send(ex, "text/plain", "stopping");
            new Thread(StubServer::stop).start();
            return;
        }
        if (UpdatePackage.serve(ex, path)) return; // the update package named in the app info
        if (path.endsWith(".html")) { // the agreement and policy pages named in the app info
            String title = path.contains("policy") ? "隐私政策" : "用户协议";
            send(ex, "text/html", "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                    + title + "</h1><p>" + appInfo.getPolicyDialogContent() + "</p></body></html>");
            return;
        }
        if (path.equals("/h5pay")) { // an order's H5 payment page: it shows the order and leaves it unpaid
            String id = query(ex.getRequestURI().getRawQuery()).get("orderId");
            Store.Order o;
            synchronized (Store.class) {
                o = id == null ? null : Store.orders.get(id);
            }
            send(ex, "text/html", "<html><head><meta charset=\"utf-8\"><title>支付</title></head><body>" + (o == null
                    ? "<p>订单不存在</p>" : "<h1>" + o.goodsName + "</h1><p>订单号：" + o.orderId + "</p><p>金额：¥"
                    + String.format(Locale.ENGLISH, "%.2f", o.amount) + "</p><p>" + (o.paid ? "已支付" : "待支付") + "</p>")
                    + "</body></html>");
            return;
        }
        JsonObject reply = new JsonObject();
        try {
            String raw = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
            JsonElement body = raw.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(raw);
            Req req = new Req(ex.getRequestMethod(), path,
                    ex.getRequestHeaders().getFirst(path.startsWith(WebApi.PREFIX) ? "authentication" : "token"),
                    body, query(ex.getRequestURI().getRawQuery()));
            Object data;
            synchronized (Store.class) {
                data = path.startsWith(WebApi.PREFIX) ? WebApi.call(req) : Api.call(req);
            }
            reply.addProperty("code", 200);
            reply.addProperty("msg", "成功");
            if (data instanceof Api.Encrypted) {
                reply.addProperty("encryptedData", aesEncrypt(gson.toJson(((Api.Encrypted) data).content)));
            } else if (data != null) {
                reply.add("data", gson.toJsonTree(data));
            }
        } catch (ApiError e) {
            reply.addProperty("code", e.code);
            reply.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            reply.addProperty("code", 500);
            reply.addProperty("msg", "服务器错误：" + e);
        }
        send(ex, "application/json", gson.toJson(reply));
    }

    private static void send(HttpExchange ex, String type, String text) throws IOException {
        byte[] out = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                map.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    // AES/CBC/PKCS5Padding with Base64 text, key and IV from the app key (as SecretUtil does).
    static String aesEncrypt(String text) {
        return Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8)));
    }

    static String aesDecrypt(String base64) {
        return new String(aes(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(base64.trim())), StandardCharsets.UTF_8);
    }

    private static byte[] aes(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(aesIv.getBytes(StandardCharsets.UTF_8)));
            return cipher.doFinal(input);
        } catch (Exception e) {
            throw new ApiError(400, "数据解密失败");
        }
    }
}
