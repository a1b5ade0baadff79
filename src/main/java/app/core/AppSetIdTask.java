/*
 * Task that stamps a process-wide id onto the message held by its dispatcher. The id is fetched
 * once by a reflective static call and cached in a static field that all instances share. The
 * message is then written under the dispatcher's lock, after being copied if it was already built.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;

public final class AppSetIdTask extends LoggedTask {

    /**
     * Volatile so the double-checked read in execute sees a fully published value without taking
     * the lock.
     */
    public static volatile Long cachedId;
    public static final Object cachedIdLock = new Object();

    public AppSetIdTask(TaskContext taskContext, TaskKey taskKey, int logLevel) {
        super(taskContext, "N0mA2OgFUnHXhnZTWHrO10/LZw/fChWm76LMkbZzvR9G3lxQkMoE65IWMn9zBWSu", "uxIInGM9FQ+1gujg5A7z9IJxIqStl6tvqqzSbuEi494=", taskKey, logLevel, 22);
    }

    @Override
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        // The first check skips the lock once the id is cached, and the second check inside it
        // stops two racing threads from both invoking the method. The null receiver means
        // getIdMethod must be static.
        if (cachedId == null) {
            synchronized (cachedIdLock) {
                if (cachedId == null) {
                    cachedId = (Long) getIdMethod.invoke(null);
                }
            }
        }
        // Holding the dispatcher's monitor keeps the copy step and the write atomic against other
        // tasks sharing this dispatcher.
        synchronized (this.dispatcher) {
            BaseDispatcher dispatcher = this.dispatcher;
            long id = cachedId.longValue();
            // copy the message before changing it if it was already built
            if (dispatcher.isBuilt) {
                dispatcher.copyOnWrite();
                dispatcher.isBuilt = false;
            }
            TaskMessage.setId((TaskMessage) dispatcher.instance, id);
        }
    }
}
