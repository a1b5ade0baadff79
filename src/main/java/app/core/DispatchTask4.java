/*
 * Runnable that switches on kind to one of ten jobs, casting target to the type that case expects;
 * a mismatched kind and target fails with ClassCastException. The jobs include notifying a remote
 * listener, hiding a loading indicator, re-validating a stored settings value, forwarding a result
 * event, dispatching and flushing an event session, and refreshing a listener. Any kind outside 0
 * to 8 falls to the default case.
 */
package app.core;

import android.os.Handler;
import android.os.RemoteException;

public final class DispatchTask4 implements Runnable {
  public final int kind;
  public final Object target;

  public DispatchTask4(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        RemoteListener listener = ((ListenerHost) target).listenerHolder.listener;
        if (listener != null) {
          try {
            listener.onEvent(1);
          } catch (RemoteException e) {
            // The RemoteException is not rethrown; it only triggers Logger3.log(5).
            Logger3.log(5);
          }
        }
        return;
      case 1:
        Updater updater = (Updater) target;
        Handler handler = Updater.handler;
        updater.update();
        return;
      case 2:
        Indicator indicator = ((IndicatorController) target).indicator;
        if (indicator != null) {
          LoadingIndicator loadingIndicator = (LoadingIndicator) indicator;
          // 4 is View.INVISIBLE, so the view keeps its layout space while hidden, and a follow-up
          // runnable for the same indicator is posted to UiThread.handler.
          loadingIndicator.view.setVisibility(4);
          UiThread.handler.post(new DispatchRunnable2(2, loadingIndicator));
        }
        return;
      case 3: {
        SettingsCheck check = (SettingsCheck) target;
        Services services = Services.instance;
        SettingsStore store = services.settings.get();
        store.ensureLoaded();
        boolean enabled;
        // Each field is read under the store's lock, and the store is fetched again from
        // settings.get() before storedValue is read.
        synchronized (store.lock) {
          enabled = store.enabled;
        }
        if (enabled) {
          SettingsStore currentStore = services.settings.get();
          currentStore.ensureLoaded();
          String storedValue;
          synchronized (currentStore.lock) {
            storedValue = currentStore.storedValue;
          }
          // A stored value that no longer matches is cleared and disabled.
          if (!services.checker.matches(check.context, storedValue, check.config.id)) {
            services.settings.get().setEnabled(false);
            services.settings.get().setStoredValue("");
          }
        }
        return;
      }
      case 4:
        ((PendingAction) target).perform();
        return;
      case 5:
        ExecutorOwner owner = (ExecutorOwner) target;
        owner.executor.execute(new ExecutorRunnable(1, owner));
        return;
      case 6:
        ((RemoteUrlAndCacheKeyClientTask) target).start();
        return;
      case 7:
        ((ResultForwarder) target).sink.accept(ResultEvent.create(6, null, null));
        return;
      case 8:
        EventSession session = (EventSession) target;
        EventData event = session.currentEvent();
        session.dispatch(event, 1028, new ProxyAdapter(8, event));
        session.queue.flush();
        return;
      // Because any kind other than 0 to 8 lands here, target must be a TaskListener, and
      // refresh() runs while its lock is held.
      default:
        synchronized (((TaskListener) target).lock) {
          Refreshable refreshable = ((TaskListener) target).refreshable;
          if (refreshable != null) {
            refreshable.refresh();
          }
        }
        return;
    }
  }
}
