/*
 * Fans one incoming intent out to the receivers in registry.b whose IntentFilter lists the
 * intent's action. Matching receivers are called in turn with the same context and intent. The
 * whole dispatch runs while holding the registry's monitor.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import app.core.ag8;

public final class ReceiverDispatcher extends BroadcastReceiver {

    public final ag8 registry;

    public ReceiverDispatcher(ag8 registry) {
        this.registry = registry;
    }

    @Override
    public final void onReceive(Context context, Intent input) {
        ag8 moveUp = this.registry;
        synchronized (moveUp) {
            // Matches are copied out first, so a receiver that changes registry.b from within
            // onReceive, on the same reentrant lock, does not disturb the iteration over its
            // entries.
            ArrayList matchingReceivers = new ArrayList();

            for (Map.Entry entry : (Set<Map.Entry>) moveUp.b.entrySet()) {
                IntentFilter filter = (IntentFilter) entry.getValue();

                if (filter.hasAction(input.getAction())) {
                    matchingReceivers.add((BroadcastReceiver) entry.getKey());
                }
            }

            int count = matchingReceivers.size();

            for (int i = 0; i < count; ++i) {
                BroadcastReceiver result = (BroadcastReceiver) matchingReceivers.get(i);

                result.onReceive(context, input);
            }

        }
    }
}
