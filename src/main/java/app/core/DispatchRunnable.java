/*
 * Runs one of several deferred jobs chosen by the kind code fixed at construction, casting the
 * payload to the type that job needs. Kind 0 spends one billing setup retry and reports setup done
 * while the setup is active. Kind 1 passes every stored listener in a global queue to a callback.
 * Any kind other than 0, 1 or 2 pushes fresh content to a notification host and stamps the monitor
 * with the time.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    public DispatchRunnable(int kind, Object obj) {
        this.kind = kind;
        this.payload = obj;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                BillingConnector.SetupCallback setup = (BillingConnector.SetupCallback) payload;
                // The count drops before the check, so a count of 1 leaves one attempt at 0, while
                // 0 becomes -1 and ends the job here.
                int r1 = setup.retryCount - 1;

                setup.retryCount = r1;
                if (r1 < 0) {
                    new AssertionError(StringBuilderFactory.create("").append(setup.retryCount).toString());
                    return;
                }
                if (setup.active) {
                    setup.delegate.onSetupDone();
                    return;
                } else {
                    new AssertionError("");
                }
                return;
            case 1: {
                Function1 callback = (Function1) this.payload;
                LinkedQueue linkedQueue = HistoryRepository.globalListeners;
                LinkedQueue.Node2 node = linkedQueue.head;
                while (true) {
                    // skip empty slots up to the next stored listener
                    while (node != null && node.item == null) {
                        node = node.next;
                    }
                    if (node == null) {
                        return;
                    }
                    Object obj2 = node.item;
                    // The cursor moves past any following empty slots before the callback runs, so
                    // the walk resumes at the next filled node or ends at null.
                    do {
                        node = node.next;
                    } while (node != null && node.item == null);
                    callback.invoke((PostRepository.PostListener) obj2);
                }
            }
            case 2:
                Throwable th = (Throwable) this.payload;
                return;
            default: {
                ScreenStateMonitor screenStateMonitor = (ScreenStateMonitor) payload;
                NotificationPresenter.Transition2 monitor = (NotificationPresenter.Transition2) screenStateMonitor;
                NotificationPresenter presenter = monitor.presenter;
                PendingContent handler = presenter.activeHandler;
                if(handler != null) {
                    // A failure while creating or sending the content is swallowed and only sets
                    // the monitor's pending flag; the two lines after this block still run either
                    // way.
                    try {
                        presenter.host.update(handler.create());
                    } catch (Exception e) {
                        if(!monitor.pending)
                            monitor.pending = true;
                    }
                }
                screenStateMonitor.lastChangeTime = System.currentTimeMillis();
                screenStateMonitor.registered = false;
            }
        }
    }

}
