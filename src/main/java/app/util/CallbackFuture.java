package app.util;

import concurrent.TaskExecutor;

import java.util.concurrent.Future;

public interface CallbackFuture extends Future {
    /**
     * Hands this future's outcome to the listener, using the given executor.
     */
    void deliverResult(ResultListener listener, TaskExecutor executor);
}
