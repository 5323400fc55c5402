/*
 * Each submitted Runnable is wrapped so that, when it finishes or throws, the next queued wrapper
 * is handed to the thread pool. mActive holds the running wrapper and becomes null once the queue
 * drains.
 */
package videoapp.hd.videoplayer.model;

import android.os.AsyncTask;

import java.util.LinkedList;
import java.util.concurrent.Executor;

/**
 * Runs submitted tasks one at a time, in submission order, on AsyncTask.THREAD_POOL_EXECUTOR.
 */
public final  class SerialExecutor implements Executor {

    private Runnable mActive;
    private final LinkedList<Runnable> mTasks = new LinkedList<>();

    private synchronized void scheduleNext() {
        if ((this.mActive = this.mTasks.poll()) != null) {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(this.mActive);
        }
    }

    @Override
    public synchronized void execute(Runnable runnable) {
        mTasks.offer(() -> {
            try {
                runnable.run();
            } finally {
                scheduleNext();
            }
        });

        // The chain is started only when nothing is running; otherwise the finishing task picks
        // this one up.
        if (mActive == null) {
            scheduleNext();
        }
    }

    public synchronized boolean isIdle() {
        return mActive == null;
    }
}
