/*
 * Blocks the caller until a Task finishes or 4 seconds pass. The completion listener, which counts
 * the latch down, runs on a dedicated executor.
 */
package app.core;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class TaskAwaiter {
    public static final ExecutorService executor = ExecutorFactory.newShutdownAwareExecutor("awaitEvenIfOnMainThread task continuation executor");

    public static <T> T await(Task<T> task) throws InterruptedException, TimeoutException {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        task.addOnCompleteListener(executor, new LatchCountDownListener(countDownLatch));
        // The result of await is ignored; the outcome comes from the task state: the result on
        // success, CancellationException if cancelled, IllegalStateException wrapping the error if
        // failed, and TimeoutException if still running.
        countDownLatch.await(4L, TimeUnit.SECONDS);
        if (task.isSuccessful()) {
            return task.getResult();
        }
        if (task.isCanceled()) {
            throw new CancellationException("Task is already canceled");
        }
        if (task.isComplete()) {
            throw new IllegalStateException(task.getException());
        }
        throw new TimeoutException();
    }
}
