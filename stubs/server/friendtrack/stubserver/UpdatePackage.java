// Stand-in for the app's backend server: the update package (APK) that the app info's latestVerInfo
// names. It serves the package's bytes with their length at PATH; announce() puts the update into the
// app info with that URL and the bytes' md5 and size. The bytes are a small default (an empty ZIP
// archive, the form of an APK) until a test or the start hands others.
package friendtrack.stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;

import galbedex.lib.entity.UpdateInfo;

public final class UpdatePackage {
    public static final String PATH = "/download/friendtrack-update.apk";
    private static final byte[] DEFAULT = {'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    private static volatile byte[] bytes = DEFAULT;

    private UpdatePackage() {
    }

    /** Announces [info] as the app info's latestVerInfo, serving the default package. */
    public static UpdateInfo announce(UpdateInfo info) {
        return announce(info, DEFAULT);
    }

    /** Serves [apk] as the update package and announces [info] with its URL, md5 and size. */
    public static UpdateInfo announce(UpdateInfo info, byte[] apk) {
        bytes = apk.clone();
        info.setDownloadUrl("http://127.0.0.1:" + StubServer.port + PATH);
        info.setMd5(md5(bytes));
        info.setFileSize((long) bytes.length);
        synchronized (Store.class) {
            StubServer.appInfo.setLatestVerInfo(info);
        }
        return info;
    }

    /** Answers a request for the package; false for any other path. */
    static boolean serve(HttpExchange ex, String path) throws IOException {
        if (!path.equals(PATH)) return false;
        byte[] out = bytes;
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
        return true;
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
