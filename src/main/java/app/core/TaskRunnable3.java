/*
 * Runnable that picks one of three jobs by kind: 0 releases a TaskContext's handle through
 * BaseApplication, 1 destroys an AdController, and any other kind dispatches a Subscriber unless
 * it is disposed.
 */
package app.core;

public final class TaskRunnable3 implements Runnable {
  public final Object payload;
  public final int kind;

  public TaskRunnable3(int what, Object payload) {
    this.kind = what;
    this.payload = payload;
  }

  public void run() {
    // The payload must have the type its kind expects, or the cast throws ClassCastException.
    switch (this.kind) {
      case 0:
        BaseApplication.release(((TaskContext)this.payload).handle);
        break;
      case 1:
        ((AdController)this.payload).destroy();
        break;
      default:
        Subscriber subscriber = (Subscriber)this.payload;
        if (subscriber.disposed) {
          return;
        }

        Dispatcher dispatcher = subscriber.dispatcher;
        dispatcher.dispatch(subscriber);
    }
  }
}
