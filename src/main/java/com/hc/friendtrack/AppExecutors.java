/*
 * Runs a task on the executor that MyApplication exposes; which thread runs it is up to that
 * executor.
 */
package com.hc.friendtrack;

/** The old version's background runner for its server calls: the running application's executor. */
public final class AppExecutors {
    private AppExecutors() {
    }

    public static void runNetworkIO(Runnable task) {
        App.getInstance().getExecutor().execute(task);
    }
}
