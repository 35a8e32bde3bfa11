// Stand-in for the app's backend server: its data, kept in memory (users, tokens, who may locate
// whom, pending locate requests, messages, locations, orders, refund requests).
package friendtrack.stubserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    static final long DAY = 24L * 3600 * 1000;
    static final long TOKEN_LIFETIME = 30 * DAY;
    private static final SecureRandom random = new SecureRandom();

    static final class User {
        int id;
        String username, password, nickname, figureUrl, wxOpenId, token;
        long tokenExpires, vipExpires, registerTime;
        /** The last uploaded position as the client sent it, and the uploaded track. */
        JsonObject location;
        final List<JsonObject> track = new ArrayList<>();
        /** The old version's sharing setting: 0 shares the position with friends, else sharing stopped. */
        int isShare;

        boolean isVip() {
            return vipExpires > System.currentTimeMillis();
        }
    }

    static final class Message {
        int id, to, type;
        long time;
        String extras;
        boolean read;
    }

    static final class Order {
        String orderId, tradeNo, payMethod, goodsName;
        int userId, goodsId, num, vipDays;
        double amount;
        long createTime, payTime;
        boolean paid, canceled, refunded;
    }

    static final class Refund {
        int id, userId;
        String orderId, reason, userPhone;
        long time;
        int status; // 0 waiting, 1 approved, 2 refused
    }

    static final Map<Integer, User> users = new LinkedHashMap<>();
    static final Map<String, User> tokens = new HashMap<>();
    /** (observer << 32 | observed): the observer may locate the observed. */
    static final Set<Long> links = new LinkedHashSet<>();
    /** (requester << 32 | target) for locate requests not yet answered. */
    static final Set<Long> pending = new LinkedHashSet<>();
    static final List<Message> messages = new ArrayList<>();
    static final Map<String, Order> orders = new LinkedHashMap<>();
    static final List<Refund> refunds = new ArrayList<>();
    static final Map<String, String> mapSecrets = new HashMap<>();
    static int nextUserId, nextMessageId, nextRefundId, nextOrder;

    private Store() {
    }

    static void clear() {
        users.clear();
        tokens.clear();
        links.clear();
        pending.clear();
        messages.clear();
        orders.clear();
        refunds.clear();
        mapSecrets.clear();
        nextUserId = 10000;
        nextMessageId = 1;
        nextRefundId = 1;
        nextOrder = 1;
    }

    static {
        clear();
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static User userByName(String username) {
        for (User u : users.values()) if (username.equals(u.username)) return u;
        return null;
    }

    static User newUser(String username) {
        User u = new User();
        u.id = nextUserId++;
        u.username = username;
        u.registerTime = System.currentTimeMillis();
        users.put(u.id, u);
        return u;
    }

    /** A new token for the user (the previous one is no longer known). */
    static void issueToken(User u) {
        if (u.token != null) tokens.remove(u.token);
        u.token = randomHex(16);
        u.tokenExpires = System.currentTimeMillis() + TOKEN_LIFETIME;
        tokens.put(u.token, u);
    }

    static void deleteUser(User u) {
        users.remove(u.id);
        tokens.remove(u.token);
        links.removeIf(k -> (int) (k >> 32) == u.id || k.intValue() == u.id);
        pending.removeIf(k -> (int) (k >> 32) == u.id || k.intValue() == u.id);
        messages.removeIf(m -> m.to == u.id);
    }

    static long pair(int a, int b) {
        return ((long) a << 32) | (b & 0xffffffffL);
    }

    static Message message(int to, int type, JsonObject extras) {
        Message m = new Message();
        m.id = nextMessageId++;
        m.to = to;
        m.type = type;
        m.time = System.currentTimeMillis();
        m.extras = extras.toString();
        messages.add(m);
        return m;
    }
}
