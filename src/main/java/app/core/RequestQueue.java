/*
 * Bounded queue, guarded by lock, of ContentSignal items. Each item gets an increasing sequence
 * number and has its best score raised on entry. removeMatching drops one other item that shares a
 * hash with a given signal.
 */
package app.core;

import java.util.Iterator;
import java.util.LinkedList;

public final class RequestQueue {
    public final Object lock = new Object();
    public final LinkedList<ContentSignal> queue = new LinkedList<>();
    public int nextId;

    public final void add(ContentSignal signal) {
        synchronized (this.lock) {
            // Holds at most 10 items, so adding an eleventh evicts the oldest first.
            if (this.queue.size() >= 10) {
                AdLog.log("Queue is full, current size = " + this.queue.size());
                this.queue.remove(0);
            }
            signal.sequence = this.nextId++;
            // Raise the item's best score from its count and queue position.
            synchronized (signal.lock) {
                int count = signal.count;
                int sequence = signal.sequence;
                int score;
                if (signal.orderOnly) {
                    score = signal.orderFactor;
                } else {
                    // E.g. count 3, countFactor 2, sequence 4 and orderFactor 5 give 26, kept only
                    // if above maxScore.
                    score = count * signal.countFactor + sequence * signal.orderFactor;
                }
                if (score > signal.maxScore) {
                    signal.maxScore = score;
                }
            }
            this.queue.add(signal);
        }
    }

    public final void removeMatching(ContentSignal signal) {
        synchronized (this.lock) {
            Iterator<ContentSignal> it = this.queue.iterator();
            while (it.hasNext()) {
                ContentSignal next = it.next();
                AppContainer container = AppContainer.instance;
                // An item equal to signal is never removed. With visual match off, primary hashes
                // are compared; with it on, secondary hashes are compared, unless skipVisualMatch
                // is set, in which case nothing matches. Only the first match is removed.
                if (!container.configProvider.current().useVisualMatch() ? !signal.equals(next) && next.primaryHash.equals(signal.primaryHash) : !container.configProvider.current().skipVisualMatch() && !signal.equals(next) && next.secondaryHash.equals(signal.secondaryHash)) {
                    it.remove();
                    return;
                }
            }
        }
    }
}
