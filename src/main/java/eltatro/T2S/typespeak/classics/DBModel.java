/*
 * Wraps an entry store backed by the shared TypeSpeak database and ties it to a lifecycle:
 * ON_CREATE opens the store and sets the flag, count and index reads go straight to it, and
 * ON_DESTROY closes it.
 */
package eltatro.T2S.typespeak.classics;

import common.DatabaseEntryStore;
import common.Entry;
import common.EntryStore;
import common.HandlerUtil;
import common.Lifecycle;
import common.LifecycleListener;
import common.ObservableFlag;
import common.OnLifecycleEvent;
import common.TypeSpeakDatabase;

public final class DBModel implements LifecycleListener {
    EntryStore store;
    final ObservableFlag emptyState = new ObservableFlag();

    public static final EntryStore getStore(DBModel model) {
        return model.store;
    }

    public final ObservableFlag getEmptyState() {
        return emptyState;
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        store = new DatabaseEntryStore(TypeSpeakDatabase.Companion.getInstance());
        // The flag is true when the store holds at least one entry and false when it is empty, and
        // it is set only here.
        emptyState.set(getCount() != 0);
    }

    public final int getCount() {
        // store is null until onCreate runs, so this and getItem fail if called before ON_CREATE.
        return store.getCount();
    }

    public final Entry getItem(final int index) {
        return this.store.getEntry(index);
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        HandlerUtil.post((Runnable) new Runnable() {

            @Override
            public final void run() {
                DBModel.getStore(DBModel.this).close();
            }
        });
    }
}
