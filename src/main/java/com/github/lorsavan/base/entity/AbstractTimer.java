package com.github.lorsavan.base.entity;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A repeating timer: {@link #onTick()} runs after the delay, then once every period, until
 * {@link #stop()}; on the main thread when asked (so a tick may set LiveData values), else on a
 * timer thread.
 */
public abstract class AbstractTimer {
    private final boolean callOnMainThread;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Runnable mainTick;
    private Timer timer;

    public AbstractTimer(boolean callOnMainThread) {
        this.callOnMainThread = callOnMainThread;
    }

    public abstract void onTick();

    /**
     * Starts again from now if it was running.
     */
    public synchronized void start(long delay, long period) {
        stop();
        if (callOnMainThread) {
            mainTick = new Runnable() {
                @Override
                public void run() {
                    mainHandler.postDelayed(this, period);
                    onTick();
                }
            };
            mainHandler.postDelayed(mainTick, delay);
        } else {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    onTick();
                }
            }, delay, period);
        }
    }

    public synchronized void stop() {
        if (mainTick != null) mainHandler.removeCallbacks(mainTick);
        mainTick = null;
        if (timer != null) timer.cancel();
        timer = null;
    }
}
