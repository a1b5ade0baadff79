/*
 * Runnable in which kind chooses the task and how target is cast. Kind 0 dispatches a pending task
 * to its queue unless it is cancelled. Kind 1 releases a resolved activity when a remote flag and
 * a shared holder allow it. Any other kind flushes an EventTracker.
 */
package app.core;

import java.util.Map;

public final class TaskRunner2 implements Runnable {

    public final int kind;
    public final Object target;

    public TaskRunner2(int kind1, Object target1) {
        this.kind = kind1;
        this.target = target1;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                PendingTask task = (PendingTask) target;
                // A task cancelled after it was scheduled is dropped here instead of being
                // dispatched.
                if (!task.cancelled) {
                    task.queue.dispatch(task);
                }
                return;
            }
            case 1: {
                ObjectWrapper wr = (ObjectWrapper) target;
                AppSettings settings = AppContainer.instance.settings;
                FlagKey flag = Flags.remoteFlag;
                // Both the flag and emptyHolder.value must be true before the activity is
                // resolved.
                if ((Boolean) FlagRegistry.instance.reader.read(flag)) {
                    if (FlowUtils.emptyHolder.value) {
                        Object activity = ActivityRef.resolve(wr);
                        // Only targets that resolve to a ReleasableHandle are released; anything
                        // else, including null, is ignored.
                        if (activity instanceof ReleasableHandle) {
                            ((ReleasableHandle) activity).release();
                        }
                    }
                }
                return;
            }
            // Every kind other than 0 and 1 ends up here.
            default: {
                EventTracker tracker = (EventTracker) target;
                Map map = EventTracker.entries;
                tracker.flush();
                return;
            }
        }
    }
}
