/*
 * Delivers one result to every callback waiting under a key in the shared pending-request map,
 * then forgets that key.
 */
package app.core;

import java.util.ArrayList;

public final class CallbackDispatcher2 implements ValueConsumer {
    public final String key;

    public CallbackDispatcher2(String str) {
        this.key = str;
    }

    @Override
    public final void accept(Object obj) {
        PendingRequests.Result event = (PendingRequests.Result) obj;
        ArrayList arrayList;
        synchronized (PendingRequests.LOCK) {
            SimpleMap<String, ArrayList<ValueConsumer<PendingRequests.Result>>> pending = PendingRequests.PENDING;
            arrayList = pending.getOrDefault(this.key, null);
            if (arrayList == null) {
                return;
            }
            // Removing the list while still holding the lock means a second result for the same
            // key finds nothing and returns without calling anyone.
            pending.remove(this.key);
        }
        // Callbacks run outside the lock.
        for (int i = 0; i < arrayList.size(); i++) {
            ((ValueConsumer) arrayList.get(i)).accept(event);
        }
    }
}
