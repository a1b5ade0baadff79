/*
 * Keeps the in-memory list of RegexFilter rules and mirrors changes into the database. The
 * constructor starts an asynchronous load on the database executor. Updaters that ask for the list
 * before the load finishes are parked in pendingCallbacks, tied to their lifecycle, and run once
 * the load callback fills items and sets loaded. Each edit path changes memory first, then
 * schedules a write (VoiceDeleter, VoiceCreator or VoiceInserter) on the same executor. Removals
 * and updates also notify the listeners in listeners. The results of those writes are not observed
 * here.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import eltatro.T2S.tts.settings.textprocess.TextProcessSettingsVMImpl;
import eltatro.T2S.tts.settings.textprocess.TextRulesUpdater;
import eltatro.android.lifecycle.LifecycleExtensionsKt;
import eltatro.tts.utils.LifecycleAwareCallbackHelp$addCallback$observer$1;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

public final class VoiceListViewModel
        extends ItemList<RegexFilter>
        implements TextProcessListener {

    public final Database dataSource;
    public final ThrowableListener errorReporter;
    /**
     * Set only by the load callback. Until then, requests for the list are deferred rather than
     * answered with an empty or partial list.
     */
    public boolean loaded;

    /**
     * Updaters waiting for the first load, each paired with the task tied to its lifecycle.
     */
    public final PendingCallbacks<List<RegexFilter>> pendingCallbacks;
    /**
     * Created lazily on the first registration, so null means no listener has ever been added.
     */
    public LinkedQueue<TextProcessListener.EntryListener> listeners;

    public VoiceListViewModel(Database database, ThrowableListener errorReporter) {
        super(0);
        this.dataSource = database;
        this.errorReporter = errorReporter;
        this.pendingCallbacks = new PendingCallbacks<>();

        // The load runs as a DatabaseTask wrapped in a CallbackFuture, so completion is reported
        // through a callback instead of by blocking.
        VoiceLoader loader = VoiceLoader.INSTANCE;
        ThreadPoolExecutor executor = database.executor;
        DatabaseTask task = new DatabaseTask(loader);
        CallbackFuture future = new CallbackFuture<>(task);
        executor.execute(future);

        final class LoadCallback extends Lambda implements Function1 {
            LoadCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object result) {
                // A failed load is reported and treated as an empty list, so loaded still becomes
                // true and waiting updaters still run.
                Object value = ((Result) result).value;
                Object list;
                Throwable error = Result.exceptionOrNull(value);
                if (error != null) {
                    VoiceListViewModel.this.errorReporter.onError(error);
                    list = Defaults2.EMPTY;
                } else {
                    list = value;
                }

                VoiceListViewModel.this.items.addAll((List) list);
                VoiceListViewModel.this.loaded = true;

                PendingCallbacks pending = VoiceListViewModel.this.pendingCallbacks;
                ArrayList allItems = VoiceListViewModel.this.items;
                CallbackMap map = pending.map;
                if (map != null) {
                    // Each waiting updater gets the full list and then its paired task runs. The
                    // map is cleared afterwards so none runs twice.
                    for (Object entries : map.entrySet()) {
                        Function1 key = (Function1) ((Map.Entry) entries).getKey();
                        Runnable callback = (Runnable) ((Map.Entry) entries).getValue();
                        key.invoke(allItems);
                        if (callback != null) {
                            callback.run();
                        }
                    }
                    map.clear();
                }

                return UnitValue.INSTANCE;
            }
        }

        LoadCallback callback = new LoadCallback();
        // If the load is already done, the callback runs at once. Otherwise completed is rechecked
        // while holding the callbacks lock, and the callback is queued with a CallbackDispatcher
        // only if the load has still not finished.
        if (future.isDone()) {
            future.notifyCallback(callback);
        } else {
            synchronized (future.callbacks) {
                if (future.completed) {
                    future.notifyCallback(callback);
                } else {
                    future.callbacks.add(new CallbackFuture.Entry(callback, new CallbackDispatcher()));
                }
            }
        }
    }

    @Override
    public final void onItemSelected(TextProcessSettingsVMImpl.ProcessorListener listener) {
        LinkedQueue queue = this.listeners;
        if (queue != null) {
            queue.remove(listener);
        }
    }

    @Override
    public final void onItemRemoved(TextProcessSettingsVMImpl.ProcessorListener listener) {
        LinkedQueue listeners = this.listeners;
        if (listeners == null) {
            listeners = new LinkedQueue();
            this.listeners = listeners;
        }

        listeners.add(listener);
    }

    @Override
    public final void onSettingsChanged(TextProcessSettingsVMImpl holder, TextRulesUpdater updater) {
        if (LifecycleUtils.isCleared(holder)) return;

        if (this.loaded) {
            updater.invoke(this.items);
            return;
        }

        PendingCallbacks pending = this.pendingCallbacks;
        Lifecycle lifecycle = holder.lifecycle;
        if (LifecycleExtensionsKt.isDestroyed(lifecycle)) return;

        // The observer is added to the lifecycle, and the updater is stored with a DeferredTask3
        // for that lifecycle and observer. The load callback runs the updater and then that task.
        LifecycleAwareCallbackHelp$addCallback$observer$1 observer =
                new LifecycleAwareCallbackHelp$addCallback$observer$1(pending, updater);
        DeferredTask3 deferredTask = new DeferredTask3(1, lifecycle, observer);

        CallbackMap pending2 = pending.map;
        if (pending2 == null) {
            pending2 = new CallbackMap<>();
            pending.map = pending2;
        }

        pending2.put(updater, deferredTask);
        lifecycle.addObserver(observer);
    }

    @Override
    public final void onEntryAdded(PreferenceSource state) {
        if (!(state instanceof RegexFilter)) {
            throw new AssertionError();
        }

        this.items.remove((ListEntry) state);
        Database database = this.dataSource;
        VoiceDeleter deleter = new VoiceDeleter(state);
        ThreadPoolExecutor executor = database.executor;
        DatabaseTask task = new DatabaseTask(deleter);
        executor.execute(new CallbackFuture<>(task));

        LinkedQueue listeners = this.listeners;
        if (listeners != null) {

            // Walks the queue from head to find each live listener in turn.
            LinkedQueue.Node2 head = listeners.head;
            while (true) {
                // nodes whose listener was removed keep a null item and are skipped
                boolean hasValidHead = false;
                if (head != null) {

                    if (head.item == null) {
                        while (true) {
                            head = head.next;
                            if (head == null) {
                                break;
                            }
                            if (head.item == null) {
                                continue;
                            }
                            hasValidHead = true;
                            break;
                        }
                    } else {
                        hasValidHead = true;
                    }
                }

                if (!hasValidHead) {
                    break;
                }

                TextProcessListener.EntryListener listenerNode = (TextProcessListener.EntryListener) head.item;

                // The next live node is found before the current listener is called, and the walk
                // ends when no live node is left.
                LinkedQueue.Node2 next = head.next;
                while (true) {
                    if (next == null) {
                        break;
                    }
                    if (next.item != null) {
                        break;
                    }

                    next = next.next;
                }

                head = next;
                listenerNode.onEntryAdded(state);
            }

            return;
        }
    }

    @Override
    public final void onEntryRemoved(PreferenceSource.ReadOnlyState state) {
        Database database = this.dataSource;
        VoiceCreator creator = new VoiceCreator(state, this);
        ThreadPoolExecutor executor = database.executor;
        DatabaseTask task = new DatabaseTask(creator);
        executor.execute(new CallbackFuture<>(task));
    }


    @Override
    public final void onEntryUpdated(PreferenceSource kg, PreferenceSource.MutableState stateToSet) {
        if (!(kg instanceof RegexFilter)) {
            throw new AssertionError();
        }

        RegexFilter regexFilter = (RegexFilter) kg;
        TextProcessor processor = regexFilter.ruleSpec;
        // A TextProcessor source copies its whole flags word. Any other state sets the flags
        // through three setters, fed by isActive, isVisible and isLocked in that order.
        if (stateToSet instanceof TextProcessor) {
            processor.flags = ((TextProcessor) stateToSet).flags;
        } else {
            processor.setEnabled(stateToSet.isActive());
            processor.setChecked(stateToSet.isVisible());
            processor.setVisible(stateToSet.isLocked());
        }

        processor.title = stateToSet.getTitle();
        processor.tag = stateToSet.getTag();
        processor.subtitle = stateToSet.getSubtitle();

        // Recompiled only after title, tag and subtitle are set, so compilePattern sees the new
        // values.
        regexFilter.pattern = regexFilter.compilePattern();
        // The update task receives the result of TextProcessor.copyOf on the rule.
        TextProcessor copy = TextProcessor.copyOf(regexFilter.ruleSpec);

        Database database = this.dataSource;
        VoiceInserter inserter = new VoiceInserter(copy);
        ThreadPoolExecutor executor = database.executor;
        DatabaseTask task = new DatabaseTask(inserter);
        executor.execute(new CallbackFuture<>(task));

        LinkedQueue listeners = this.listeners;
        if (listeners == null) {
            return;
        }

        // Same live-listener walk as in onEntryAdded, here calling onEntryUpdated.
        LinkedQueue.Node2 head = listeners.head;
        while (true) {
            // nodes whose listener was removed keep a null item and are skipped
            boolean hasValidHead = false;
            if (head != null) {

                if (head.item == null) {
                    while (true) {
                        head = head.next;
                        if (head == null) {
                            break;
                        }
                        if (head.item == null) {
                            continue;
                        }
                        hasValidHead = true;
                        break;
                    }
                } else {
                    hasValidHead = true;
                }
            }

            if (!hasValidHead) {
                break;
            }

            TextProcessListener.EntryListener listenerNode = (TextProcessListener.EntryListener) head.item;

            LinkedQueue.Node2 next = head.next;
            while (true) {
                if (next == null) {
                    break;
                }
                if (next.item != null) {
                    break;
                }

                next = next.next;
            }

            head = next;
            listenerNode.onEntryUpdated(kg);
        }
    }
}
