/*
 * DownloadWorker posts every call through a main-looper Handler, in the order its thread produced
 * them.
 */
package cn.wandersnail.http.download;

import androidx.annotation.Nullable;

/**
 * Told on the main thread when a download changes state (with the error for ERROR) and as it progresses (0..100).
 */
public interface DownloadTaskListener<T extends DownloadInfo> {
    void onStateChange(T info, @Nullable Throwable e);

    void onProgress(T info, int progress);
}
