/*
 * Carries one download's target and progress; DownloadWorker writes the lengths on its thread and
 * the state on the main thread, and callers read them through the getters.
 */
package cn.wandersnail.http.download;

import cn.wandersnail.http.TaskInfo;

/**
 * A file download: where from, where to, and how much of it has arrived.
 */
public class DownloadInfo extends TaskInfo {
    public final String url;
    public final String savePath;
    volatile long contentLength = -1;
    /**
     * Bytes written so far; only the worker's thread adds to it.
     */
    volatile long completionLength;

    public DownloadInfo(String url, String savePath) {
        this.url = url;
        this.savePath = savePath;
    }

    /** The file's length as the server announced it, -1 when unknown. */
    public long contentLength() {
        return contentLength;
    }

    void setState(State state) {
        this.state = state;
    }

    public long completionLength() {
        return completionLength;
    }
}
