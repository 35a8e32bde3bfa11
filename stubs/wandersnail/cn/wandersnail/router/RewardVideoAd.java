// Stand-in for the maker's older library cn.wandersnail (not fetched): called members only.
package cn.wandersnail.router;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.github.zalrefen.dialog.BaseDialog;

/** A reward video: the callback hears of a failed load, a video watched (finish) or one left early (abort). */
public abstract class RewardVideoAd extends BaseAd {
    /** How long a load may take before it counts as failed. */
    static final long LOAD_TIMEOUT = 10_000L;

    public interface Callback {
        void onLoadFail();

        void onFinish();

        void onAbort();
    }

    protected final BaseDialog<?> loadDialog;
    protected final String eventName;
    protected final Callback callback;
    protected boolean failed;
    protected boolean reward;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = this::onLoadTimeout;

    public RewardVideoAd(Activity activity, BaseDialog<?> loadDialog, String eventName, Callback callback) {
        super(activity, "reward_video_ad_last_show_millis");
        this.loadDialog = loadDialog;
        this.eventName = eventName;
        this.callback = callback;
    }

    public abstract void loadAd();

    public void show() {
        loadAd();
    }

    private void onLoadTimeout() {
        failed = true;
        loadDialog.dismiss();
        callback.onLoadFail();
    }

    protected void startTimeoutTask() {
        handler.postDelayed(timeout, LOAD_TIMEOUT);
    }

    protected void cancelTimeoutTask() {
        handler.removeCallbacks(timeout);
    }

    protected void onVideoCompletePlayed() {
        saveShowTime();
    }
}
