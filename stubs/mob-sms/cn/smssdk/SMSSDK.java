/*
 * Stand-in for the Mob SMS SDK (cn.smssdk.SMSSDK), which sends real text messages and cannot run
 * here. It "sends" by making a code and keeping it per number, verifies a submitted code against
 * the kept one (used once), and reports to the registered handlers as the SDK does: event 2 (get
 * code) or 3 (submit), result -1 on success, else 0 with a Throwable whose message is the JSON
 * {"status": n} (603 bad number, 468 wrong code, 467 no code to verify). A run reads the code
 * it would have texted with sentCode.
 */
package cn.smssdk;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {
    private static final int EVENT_GET_VERIFICATION_CODE = 2;
    private static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    private static final int RESULT_COMPLETE = -1;
    private static final int RESULT_ERROR = 0;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(String country, String phone) {
        getVerificationCode(null, country, phone);
    }

    public static void getVerificationCode(String tempCode, String country, String phone) {
        // The tempCode argument is ignored here, while the SDK uses it to choose the message
        // template.
        if (phone == null || !phone.matches("\\d{5,15}")) {
            notify(EVENT_GET_VERIFICATION_CODE, error(603));
            return;
        }
        synchronized (codes) {
            codes.put(country + phone, String.format("%04d", random.nextInt(10000)));
        }
        notify(EVENT_GET_VERIFICATION_CODE, null);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        String kept;
        synchronized (codes) {
            kept = codes.get(country + phone);
            if (kept != null && kept.equals(code)) codes.remove(country + phone);
        }
        if (kept == null) {
            notify(EVENT_SUBMIT_VERIFICATION_CODE, error(467));
        } else if (!kept.equals(code)) {
            notify(EVENT_SUBMIT_VERIFICATION_CODE, error(468));
        } else {
            notify(EVENT_SUBMIT_VERIFICATION_CODE, null);
        }
    }

    /**
     * The code last "texted" to this number and not yet verified, or null.
     */
    public static String sentCode(String country, String phone) {
        synchronized (codes) {
            return codes.get(country + phone);
        }
    }

    private static Throwable error(int status) {
        return new Throwable("{\"status\":" + status + "}");
    }

    private static void notify(int event, Throwable error) {
        // Handlers run on the caller's thread before the request returns, unlike the SDK, which
        // reports only after its network request completes.
        for (EventHandler handler : handlers) {
            handler.afterEvent(event, error == null ? RESULT_COMPLETE : RESULT_ERROR, error);
        }
    }
}
