/*
 * Runs one of three deferred actions chosen by kind. Kind 0 reports an error message through a
 * PlayerAdapter's listener. Kind 1 releases a service and removes a record under the service's
 * queue lock. Any other kind resolves a value into an AtomicReference and wakes a thread waiting
 * on it. The two-argument constructor is the shorthand for kind 0.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class DispatchTask3 implements Runnable {
  public final int kind;
  public final Object payload;
  public final Object target;

  public DispatchTask3(int kind, Object payload, Object target) {
    this.kind = kind;
    this.payload = payload;
    this.target = target;
  }

  public DispatchTask3(PlayerAdapter adapter, String message) {
    this.kind = 0;
    this.target = adapter;
    this.payload = message;
  }

  @Override
  public void run() {
    switch (kind) {
      case 0: {
        PlayerAdapter adapter = (PlayerAdapter)target;
        String message = (String)payload;
        ErrorListener errorListener = adapter.errorListener;
        // With no listener attached, the message is dropped.
        if (errorListener != null) {
          ((ErrorListenerImpl)errorListener).report("error", "what", "ExoPlayerAdapter error", "extra", message);
        }
        break;
      }
      case 1: {
        ((ServiceHolder)payload).service.release();
        drawStatefulService service = ((ServiceHolder)payload).service;
        ServiceRecord record = (ServiceRecord)target;
        // The flush and the removal run while the queue is locked; finally unlocks it even if the
        // null check throws.
        service.queue().lock();
        try {
          service.flush();
          Preconditions2.checkNotNull(record.primaryId);
          service.removeRecord(record);
        }
        finally {
          service.queue().unlock();
        }
        break;
      }
      default: {
        // The set and notify happen while holding the reference's monitor, so a waiter must wait
        // on that same object. notify sits in finally, so the waiter wakes even when resolving
        // throws.
        synchronized (target) {
          try {
            AtomicReference ref = (AtomicReference)target;
            ResolveRequest request = (ResolveRequest)payload;
            ComponentRegistry resolver = request.host.resolver;
            String tag = request.host.config().key();
            Object value = resolver.resolve(tag, ColorConstants.DEFAULT_VALUE);
            ref.set(value);
          }
          finally {
            target.notify();
          }
          break;
        }
      }
    }
  }
}
