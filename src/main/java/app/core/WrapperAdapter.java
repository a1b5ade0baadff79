/*
 * One adapter class plays several unrelated roles, chosen by kind and the two payload fields:
 * emoji support for an EditText, a pointer hit-path tree, a described mute reason, sequential
 * chaining of futures, an offline ping insert, and a loader service factory. Each method casts
 * primary and secondary to the types its role expects, so calling it on an adapter built for
 * another role throws ClassCastException. The typed constructors fix kind to 0, 1, 2 or 4, while
 * the general constructor takes any kind with arbitrary payloads.
 */
package app.core;

import android.content.ContentValues;
import android.content.res.TypedArray;
import android.database.sqlite.SQLiteDatabase;
import android.os.RemoteException;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;

public final class WrapperAdapter implements ServiceProvider, Handler2, DatabaseOperation, Observer2 {

    // Selects which role this adapter plays; the two payload fields depend on it.
    public final int kind;
    public final Object primary;
    public final Object secondary;

    public WrapperAdapter(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    public WrapperAdapter(EditText editText) {
        this.kind = 0;
        this.primary = editText;
        // Role 0: primary is the EditText and secondary is an EmojiEditTextHelper built for it;
        // the key-listener, input-connection and enabled-state methods use this pair.
        this.secondary = new EmojiEditTextHelper(editText);
    }

    public WrapperAdapter(FutureChainer chainer, AdapterCallback callback) {
        this.kind = 4;
        // Role 4: unlike the other constructors, this one puts the callback in primary and the
        // chainer in secondary.
        this.secondary = chainer;
        this.primary = callback;
    }

    public WrapperAdapter(MuteReason rq) {
        this.kind = 2;
        this.secondary = rq;
        String str = null;
        try {
            // If fetching the description throws RemoteException, the error is logged and primary
            // stays null, so toString then returns null.
            str = rq.getDescription();
        } catch (RemoteException unused) {
            Logger3.logAtLevel(6);
        }
        this.primary = str;
    }

    public WrapperAdapter(RootCoordinates coordinates) {
        this.kind = 1;
        this.primary = coordinates;
        // Role 1: a fresh PointerNodeParent becomes the root of the hit-path tree that
        // addTimestamps grows and dispatchEvent drives.
        this.secondary = new PointerNodeParent();
    }

    @Override
    public final String toString() {
        if (this.kind != 2) {
            return super.toString();
        }
        return (String) this.primary;
    }

    // Follows matching child nodes as long as possible, then appends new nodes for the rest of the path.
    public final void addTimestamps(long j, NodeHitList hitList) {
        PointerNodeParent root = (PointerNodeParent) this.secondary;
        PointerNodeParent from = root;
        boolean match = true;
        // Example: hit list [A, B, C] where the root has child A but A has no child for B. A is
        // marked isIn and gains the pointer id; B misses, so B is added under A and C under B as
        // new nodes.
        int length = hitList.size;
        for (int i = 0; i < length; i++) {
            ModifierNode showRequest = (ModifierNode) hitList.values[i];
            if (match) {
                NodeList2 fromNode = from.children;
                int size = fromNode.size;
                PointerNode fromNode2 = null;
                if (size > 0) {
                    Object[] items = fromNode.content;
                    int index = 0;
                    do {
                        PointerNode candidate = (PointerNode) items[index];
                        if (ErrorUtils.equalsNullSafe(candidate.modifierNode, showRequest)) {
                            fromNode2 = candidate;
                            break;
                        }
                        index++;
                    } while (index < size);
                }
                PointerNode childFromNode = fromNode2;
                if (childFromNode != null) {
                    childFromNode.isIn = true;
                    // The id is added only when absent, so repeated calls for the same pointer
                    // don't duplicate it.
                    if (!childFromNode.pointerIds.contains(new PointerId(j))) {
                        childFromNode.pointerIds.add(new PointerId(j));
                    }
                    from = childFromNode;
                    continue;
                } else {
                    match = false;
                }
            }
            PointerNode newNode = new PointerNode(showRequest);
            newNode.pointerIds.add(new PointerId(j));
            from.children.add(newNode);
            from = newNode;
        }
    }

    @Override
    public final void chainResults(Object obj) {
        List list = ((FutureBatch) obj).futures;
        FutureChainer chainer = (FutureChainer) this.secondary;
        Handler2 handler2 = (Handler2) this.primary;
        // A null or empty list skips chaining and only runs a CallbackTask for the handler on the
        // chainer's executor.
        if (list != null && !list.isEmpty()) {
            // Runs the futures one after another; a failure of one is passed to the callback before the next starts.
            AdRequest currentFuture = AppUtils3.wrapNullableValue(null);
            for (AdRequest future : (List<AdRequest>) list) {
                currentFuture = AppUtils3.chainWithExecutor(AppUtils3.createAsyncCallWithSpecs(currentFuture, Throwable.class, new FailureForwarder(1, handler2), chainer.executor), new JsonBatchMapper(0, chainer, handler2, future), chainer.executor);
            }
            // The listener is attached only to the final future of the chain, on the same
            // executor.
            AppUtils3.addListenerTo(currentFuture, new MultiStreamWrapper(chainer, handler2), chainer.executor);
        } else {
            chainer.executor.execute(new CallbackTask(2, handler2));
        }
    }

    public final boolean dispatchEvent(PointerEventBatch event, boolean z) {
        boolean z2;
        // If building the cache fails, nothing is dispatched and false is returned.
        if (!((PointerNodeParent) this.secondary).buildCache(event.changes, (Segment) this.primary, event, z)) {
            return false;
        }
        if (((PointerNodeParent) this.secondary).dispatchMainEventPass(event.changes, (Segment) this.primary, event, z)) {
            z2 = true;
        } else {
            z2 = false;
        }
        // The final pass runs even when the main pass already returned true, and the result is
        // true if either pass was.
        if (((PointerNodeParent) this.secondary).dispatchFinalEventPass(event)) {
            z2 = true;
        }
        return z2;
    }

    public final KeyListener wrapKeyListener(KeyListener keyListener) {
        // Number listeners and existing EmojiKeyListener instances are returned unchanged, and
        // null gives null; any other listener is wrapped once in an EmojiKeyListener.
        if (!(keyListener instanceof NumberKeyListener)) {
            EmojiEditTextHelper emojiHelper = (EmojiEditTextHelper) this.secondary;
            emojiHelper.helper.getClass();
            if (!(keyListener instanceof EmojiKeyListener)) {
                if (keyListener == null) {
                    return null;
                }
                if (keyListener instanceof NumberKeyListener) {
                    return keyListener;
                }
                keyListener = new EmojiKeyListener(keyListener);
            }
        }
        return keyListener;
    }

    @Override
    public final Object insertPing(Object obj) {
        OfflinePingStore store = (OfflinePingStore) this.primary;
        BufferedPing ping = (BufferedPing) this.secondary;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        store.getClass();
        ContentValues contentValues = new ContentValues();
        contentValues.put("timestamp", Long.valueOf(ping.timestamp));
        contentValues.put("gws_query_id", ping.gwsQueryId);
        contentValues.put("url", ping.url);
        // eventState is stored one lower, so a ping with eventState 1 is written as 0.
        contentValues.put("event_state", Integer.valueOf(ping.eventState - 1));
        database.insert("offline_buffered_pings", null, contentValues);
        AdsUtil adsUtil = AdsRuntime.INSTANCE.util;
        OfflinePingService service = AdsUtil.getOfflineService(store.context);
        // After the row is inserted, an available offline service is asked to handle pings; a
        // RemoteException from it is logged and not rethrown.
        if (service != null) {
            try {
                service.handlePings(new ActivityRef<>(store.context));
            } catch (RemoteException unused) {
                AdLogger.logRemoteError();
            }
        }
        return null;
    }

    @Override
    public final void onFailure(Throwable th) {
        Handler2 handler2 = (Handler2) this.primary;
        // The handler learns of the failure first, and only then is a ChainCleanupTask for the
        // chainer queued on the background executor.
        handler2.onFailure(th);
        FutureChainer chainer = (FutureChainer) this.secondary;
        DispatcherHolder.backgroundExecutor.execute(new ChainCleanupTask(3, chainer));
    }

    @Override
    public final void onDone(Object obj) {
        // Casting is the only effect, so an argument that is not an Event throws
        // ClassCastException.
        Event event = (Event) obj;
    }

    @Override
    public final DataSource2 getService() {
        ExtractorsLoader extractorsLoader = (ExtractorsLoader) this.primary;
        ServiceProvider serviceProvider = (ServiceProvider) this.secondary;
        // Each call builds a new LoaderTask from the loader's source, listener and options, taking
        // a fresh service from the secondary provider.
        return new LoaderTask(extractorsLoader.source, serviceProvider.getService(), extractorsLoader.listener, extractorsLoader.options, extractorsLoader, new LoaderCallback(3, extractorsLoader));
    }

    public final void readAttributes(AttributeSet attributeSet, int i) {
        // Enabled by default when the style leaves the attribute unset; the TypedArray is recycled
        // in finally, even if reading throws, before the state is applied.
        boolean z = true;
        TypedArray obtainStyledAttributes = ((EditText) this.primary).getContext().obtainStyledAttributes(attributeSet, ViewUtils.appCompatTextViewAttrs, i, 0);
        try {
            if (obtainStyledAttributes.hasValue(14)) {
                z = obtainStyledAttributes.getBoolean(14, true);
            }
        } finally {
            obtainStyledAttributes.recycle();
        }
        setEnabledState(z);
    }

    public final InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        if (inputConnection == null) {
            ((EmojiEditTextHelper) this.secondary).getClass();
            return null;
        }
        EmojiEditTextHelper.HelperInternal helperInternal = ((EmojiEditTextHelper) this.secondary).helper;
        helperInternal.getClass();
        // A connection that is already an EmojiInputConnection is returned as is, so it is never
        // wrapped twice; a null connection gives null.
        if (inputConnection instanceof EmojiInputConnection) {
            return inputConnection;
        }
        return new EmojiInputConnection(helperInternal.editText, inputConnection, editorInfo);
    }

    public final void setEnabledState(boolean z) {
        EmojiTextWatcher emojiTextWatcher = ((EmojiEditTextHelper) this.secondary).helper.textWatcher;
        // Does nothing when the state is unchanged. Otherwise any registered init callback is
        // first removed from EmojiCompat under the write lock of mInitLock, which is released in
        // finally; enabling also restores the selection using the current load state.
        if (emojiTextWatcher.enabled != z) {
            if (emojiTextWatcher.initCallback != null) {
                EmojiCompat emojiCompat = EmojiCompat.get();
                EmojiTextWatcher.WeakEmojiCallback weakEmojiCallback = emojiTextWatcher.initCallback;
                emojiCompat.getClass();
                AppUtils3.requireNonNull(weakEmojiCallback, "initCallback cannot be null");
                ((ReadWriteLock) emojiCompat.mInitLock).writeLock().lock();
                try {
                    emojiCompat.mInitCallbacks.remove(weakEmojiCallback);
                } finally {
                    ((ReadWriteLock) emojiCompat.mInitLock).writeLock().unlock();
                }
            }
            emojiTextWatcher.enabled = z;
            if (z) {
                EmojiTextWatcher.restoreSelection(emojiTextWatcher.editText, EmojiCompat.get().getLoadState());
            }
        }
    }
}
