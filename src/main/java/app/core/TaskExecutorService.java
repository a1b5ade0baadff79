package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

// ExecutorService whose submitted tasks return an AdRequest.
public interface TaskExecutorService extends ExecutorService {
    /**
     * Submits a callable and returns its outcome as an AdRequest.
     */
    AdRequest submitTask(Callable callable);
}
