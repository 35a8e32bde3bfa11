/*
 * Builds downloads fluently: download() returns a fresh builder, the setters store the URL, save
 * path and listener, and submit() hands them to a DownloadWorker whose constructor starts the
 * transfer on its own thread.
 */
package cn.wandersnail.http;

import cn.wandersnail.http.download.DownloadInfo;
import cn.wandersnail.http.download.DownloadTaskListener;
import cn.wandersnail.http.download.DownloadWorker;

public class Http {
    public static DownloadBuilder download() {
        return new DownloadBuilder();
    }

    public static class DownloadBuilder {
        private String url;
        private String savePath;
        private DownloadTaskListener<DownloadInfo> listener;

        public DownloadBuilder setUrlAndSavePath(String url, String savePath) {
            this.url = url;
            this.savePath = savePath;
            return this;
        }

        public DownloadBuilder setListener(DownloadTaskListener<DownloadInfo> listener) {
            this.listener = listener;
            return this;
        }

        /** Starts the download. */
        public DownloadWorker<DownloadInfo> submit() {
            // The worker is already running when this returns; keep the returned worker to cancel
            // the transfer.
            return new DownloadWorker<>(new DownloadInfo(url, savePath), listener);
        }
    }
}
