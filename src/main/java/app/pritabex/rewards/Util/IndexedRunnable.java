/*
 * Runs one action chosen by the index fixed at construction: 0 calls ConstantClass.openPendingUrl,
 * 1 does nothing, and any other value calls DefaultTask.runTask.
 */
package app.pritabex.rewards.Util;

import tasks.DefaultTask;

public final class IndexedRunnable implements Runnable {
    public final int index;

    public IndexedRunnable(int index) {
        this.index = index;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                ConstantClass.openPendingUrl();
                return;
            case 1:
                return;
            default:
                DefaultTask.runTask();
                return;
        }
    }
}
