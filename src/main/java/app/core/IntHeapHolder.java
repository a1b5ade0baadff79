/*
 * Wraps a single delegate object and serves several unrelated callback roles, casting the delegate
 * to whatever type each method needs. Which methods work therefore depends on the constructor
 * used. With the int constructor, the delegate is an empty list that accept and pollMax treat as
 * an array-backed binary max-heap of ints, with the root at index 0. The other methods forward to
 * the delegate: flushing an event handler, applying a schema to a database, writing a payload,
 * setting a nested config value, enabling and committing a service, and closing a session.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class IntHeapHolder implements Stoppable, ProgressListener, DatabaseListener, SettingsListener, AppOpenOverlayAction, ValueConsumer {
    public final Object delegate;

    public IntHeapHolder() {
        this.delegate = HandlerFactory.create(Looper.getMainLooper());
    }

    /**
     * Starts the heap as an empty ArrayList.
     */
    public IntHeapHolder(int capacity) {
        List list = new ArrayList();
        this.delegate = list;
    }

    public IntHeapHolder(Object delegate) {
        this.delegate = delegate;
    }

    /**
     * The value is skipped only when it equals the root or the last element. An equal value deeper
     * in the heap is still added, so duplicates can exist, and pollMax removes them together.
     */
    public final void accept(int value) {
        Object obj = this.delegate;
        if (!((List) obj).isEmpty()) {
            if (((Number) ((List) obj).get(0)).intValue() == value) {
                return;
            }
            List list = (List) obj;
            if (((Number) list.get(list.size() - 1)).intValue() == value) {
                return;
            }
        }
        // size is the index of the new slot, and the parent of index i is ((i + 1) >>> 1) - 1, so
        // 2 maps to 0 and 3 maps to 1. Example, adding 7 to [5, 3]: slot 2's parent holds 5, which
        // moves down to give [5, 3, 5]. Then 7 lands at index 0, giving [7, 3, 5].
        int size = ((List) obj).size();
        ((List) obj).add(Integer.valueOf(value));
        // sift the new value up the max-heap
        while (size > 0) {
            int parent = ((size + 1) >>> 1) - 1;
            int parentValue = ((Number) ((List) obj).get(parent)).intValue();
            // Stopping at an equal parent places the new value below values equal to it.
            if (value <= parentValue) {
                break;
            }
            ((List) obj).set(size, parentValue);
            size = parent;
        }
        ((List) obj).set(size, value);
    }

    /**
     * Returns the largest value and removes every copy of it, not just one.
     */
    public final int pollMax() {
        List list = (List) this.delegate;
        if (!(list.size() > 0)) {
            Composables.fail("Set is empty".toString());
            throw null;
        }
        int top = ((Number) list.get(0)).intValue();
        // Repeats while the root still equals top. Each pass moves the last element to the root,
        // shrinks the list and sifts down. Example, [7, 7, 3]: the first pass gives [3, 7], which
        // sifts to [7, 3]. The second pass gives [3]. The method returns 7.
        while (!list.isEmpty() && ((Number) list.get(0)).intValue() == top) {
            list.set(0, ListUtil.last(list));
            list.remove(list.size() - 1);
            int size = list.size();
            // Only indices below size / 2 have a left child, so the sift ends there.
            int half = list.size() >>> 1;
            int index = 0;
            // sift the moved value down the max-heap
            while (index < half) {
                int current = ((Number) list.get(index)).intValue();
                // The children of index i are 2i + 1 (left) and 2i + 2 (right). The right child
                // may be past the end of the list.
                int right = (index + 1) * 2;
                int left = right - 1;
                int leftValue = ((Number) list.get(left)).intValue();
                if (right < size) {
                    int rightValue = ((Number) list.get(right)).intValue();
                    // The larger child is the one compared with current. On a tie the code falls
                    // through to the left child.
                    if (rightValue > leftValue) {
                        if (rightValue > current) {
                            list.set(index, rightValue);
                            list.set(right, current);
                            index = right;
                            continue;
                        }
                        break;
                    }
                }
                // No child is larger than current, so heap order holds and the sift ends.
                if (leftValue <= current) {
                    break;
                }
                list.set(index, leftValue);
                list.set(left, current);
                index = left;
            }
        }
        return top;
    }

    @Override
    public final void onStateChanged(boolean z) {
        Object obj = this.delegate;
        ((EventHandler) obj).flush();
    }

    /**
     * The delegate must be a SchemaHolder and the argument a SQLiteDatabase. The method returns
     * null.
     */
    @Override
    public final Object onDatabaseReady(Object obj) {
        SchemaHolder schema = (SchemaHolder) this.delegate;
        SchemaUtils.applySchema((SQLiteDatabase) obj, schema);
        return null;
    }

    @Override
    public final void consume(Object obj) {
        ProtoBuilder protoBuilder = (ProtoBuilder) this.delegate;
        ProtoWriter writer = (ProtoWriter) obj;
        int tag = ProtoConstants.TAG;
        writer.write(protoBuilder.payload);
    }

    @Override
    public final void populateBuilder(TargetBuilder builder) {
        SourceBuilder source = (SourceBuilder) this.delegate;
        // Rebuilds the nested messages bottom-up. The target gets the source value, the config
        // gets the built target, and the root gets the built config.
        BaseDispatcher configBuilder = (FlagList) ((RootBuilder) builder.message).getConfig().toBuilder();
        BaseDispatcher targetBuilder = (SettingsBuilder) ((RootBuilder) builder.message).getConfig().getTarget().toBuilder();
        String value = ((SourceMessage) source.builder.message).value;
        // A builder that was already built is copied before it is changed, so a message handed out
        // by an earlier build is not altered.
        if (targetBuilder.isBuilt) {
            targetBuilder.copyOnWrite();
            targetBuilder.isBuilt = false;
        }
        TargetEntry.setValue((TargetEntry) targetBuilder.message, value);
        if (configBuilder.isBuilt) {
            configBuilder.copyOnWrite();
            configBuilder.isBuilt = false;
        }
        ConfigMessage.setTarget((ConfigMessage) configBuilder.message, (TargetEntry) targetBuilder.build());
        if (builder.isBuilt) {
            builder.copyOnWrite();
            builder.isBuilt = false;
        }
        RootBuilder.setConfig((RootBuilder) builder.message, (ConfigMessage) configBuilder.build());
    }

    /**
     * Calls setEnabled and then commit on the wrapped service. A Throwable from either call is
     * rethrown as InitializationException with the original cause. If setEnabled fails, commit is
     * not reached.
     */
    @Override
    public final void initialize(boolean enabled, Context context, ConfigHolder config) throws InitializationException {
        ServiceHandle handle = (ServiceHandle) this.delegate;
        try {
            Wrapper wrapper = (Wrapper) handle.value;
            try {
                wrapper.service.setEnabled(enabled);
            } catch (Throwable th) {
                throw new WrappedException(th);
            }
            Wrapper wrapper1 = (Wrapper) handle.value;
            try {
                wrapper1.service.commit();
                return;
            } catch (Throwable th2) {
                throw new WrappedException(th2);
            }
        } catch (WrappedException wrapped) {
            AdLogger.isLoggable(5);
            throw new InitializationException(wrapped.getCause());
        }
    }

    @Override
    public final void stop() {
        ((Controller) this.delegate).session.close();
    }
}
