/*
 * Holds one process-wide single-thread executor, created when the class loads, so tasks submitted
 * through getMyExecutor run one at a time in submission order.
 */
package videoapp.hd.videoplayer.music.objects;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MyExecutor {

    public static final MyExecutor INSTANCE = new MyExecutor();
    private static final ExecutorService myExecutor;
    static {
        myExecutor = Executors.newSingleThreadExecutor();
    }

    private MyExecutor() {
    }

    public final ExecutorService getMyExecutor() {
        return myExecutor;
    }
}
