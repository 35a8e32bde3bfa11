/*
 * Runs one download from its constructor: a new thread posts START, executes a blocking OkHttp
 * request, copies the body to the save path in 8 KB chunks and posts COMPLETED. Any IOException,
 * including the one a canceled call throws, ends as CANCEL when cancel() was called first and as
 * ERROR otherwise. cancel() may run on any thread, which is why the call and the flag are
 * volatile.
 */
package cn.wandersnail.http.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import cn.wandersnail.http.TaskInfo;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one file on a background thread into its save path, reporting to the listener.
 */
public class DownloadWorker<T extends DownloadInfo> {
    /**
     * One client is shared by all workers, so they share its connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final T info;
    private final DownloadTaskListener<T> listener;
    private volatile Call call;
    private volatile boolean canceled;

    public DownloadWorker(T info, DownloadTaskListener<T> listener) {
        this.info = info;
        this.listener = listener;
        new Thread(this::run, "download").start();
    }

    public void cancel() {
        canceled = true;
        // Read once into a local so the null check and the cancel see the same call.
        Call c = call;
        if (c != null) c.cancel();
    }

    private void run() {
        setState(TaskInfo.State.START, null);
        call = client.newCall(new Request.Builder().url(info.url).build());
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            // A non-2xx reply or a missing body becomes an IOException and so ends as ERROR.
            if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
            // OkHttp gives -1 when the length is unknown.
            info.contentLength = body.contentLength();
            File file = new File(info.savePath);
            File dir = file.getParentFile();
            if (dir != null) dir.mkdirs();
            int lastProgress = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    info.completionLength += n;
                    // Progress is reported only when the length is known and positive, which also
                    // avoids dividing by zero. For example, 5000 of 20000 bytes gives 25; a value
                    // is posted only when it differs from the last, so there are at most 101
                    // posts.
                    if (info.contentLength > 0) {
                        int progress = (int) (info.completionLength * 100 / info.contentLength);
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            main.post(() -> listener.onProgress(info, progress));
                        }
                    }
                }
            }
            setState(TaskInfo.State.COMPLETED, null);
        } catch (IOException e) {
            setState(canceled ? TaskInfo.State.CANCEL : TaskInfo.State.ERROR, canceled ? null : e);
        }
    }

    private void setState(TaskInfo.State state, Throwable e) {
        main.post(() -> {
            info.setState(state);
            listener.onStateChange(info, e);
        });
    }
}
