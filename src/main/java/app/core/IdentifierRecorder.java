/*
 * Async task that gets a Long through a reflective static call, caches it in a static field shared
 * by every instance, and writes it into the dispatcher's message while holding the dispatcher
 * lock.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;

public final class IdentifierRecorder extends AsyncTask2 {
    public static volatile Long cachedId;
    public static final Object cacheLock = new Object();

    public IdentifierRecorder(TaskContext context, TaskKey task, int item) {
        super(context,
                "XFxH1z0dBuMDP7aWA+P/3WKwW9qr8sC2ASjEfciaKHfSLryjCNl4cmJgfsh2Tylb",
                "r0MNv9zqwvoUwASL1pBJjOA1OkDa8Kcs5NaA6VOkJEI=",
                task,
                item,
                44);
    }

    @Override
    public final void collectValue() throws IllegalAccessException, InvocationTargetException {
        // The value is fetched once through reflection and shared by all instances
        if (cachedId == null) {
            synchronized (cacheLock) {
                if (cachedId == null) {
                    // invoke(null) calls a static method; the result is cast to Long, so a return
                    // of any other type throws ClassCastException.
                    cachedId = (Long) method.invoke(null);
                }
            }
        }
        // Holding the dispatcher lock keeps the mutable-copy step and the write together.
        synchronized (this.dispatcher) {
            BaseDispatcher dispatcher = this.dispatcher;
            long id = cachedId;
            // A dirty dispatcher is made mutable and marked clean before the write, so the value
            // lands in an instance that may be changed.
            if (dispatcher.dirty) {
                dispatcher.ensureMutable();
                dispatcher.dirty = false;
            }
            MessageSetter.setValue((MessageSetter) dispatcher.instance, id);
        }
    }
}
