/*
 * State filter over the task queue's executor that accepts work items whose conditions are enabled
 * and reports a boolean state negated.
 */
package app.core;

import android.content.Context;

public final class InvertedStateFilter extends BaseStateFilter {
    public InvertedStateFilter(final Context context, final TaskRunner taskRunner) {
        super((StateTracker) TaskQueue2.getInstance(context, taskRunner).executor);
    }

    @Override
    public final boolean isAccepted(final WorkItem workItem) {
        return workItem.conditions.enabled;
    }

    @Override
    public final boolean invert(final Object o) {
        // A null argument throws on unboxing.
        return ((boolean)o) ^ true;
    }
}
