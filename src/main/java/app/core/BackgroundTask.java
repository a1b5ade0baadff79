/*
 * Runs a Callable on whatever thread executes this Runnable, then posts the result to the
 * Handler's thread, where the consumer receives it. Only Exception subclasses are caught; an Error
 * thrown by the task escapes run and no delivery is posted.
 */
package app.core;

import android.os.Handler;

import androidx.core.util.Consumer;

import java.util.concurrent.Callable;

public final class BackgroundTask<T>
  implements Runnable {
  public Callable<T> task;
  public Consumer<T> callback;
  public Handler handler;

  public BackgroundTask(Handler handler, Callable<T> function, Consumer<T> resultCallback) {
    this.task = function;
    this.callback = resultCallback;
    this.handler = handler;
  }

  @Override
  public final void run() {
    Object result = null;
    try {
      result = this.task.call();
    } catch (Exception ignored) {
      // a failed task delivers null
    }

    Consumer<T> consumer = callback;
    handler.post(new BackgroundTask$Delivery(consumer, result));
  }
}
