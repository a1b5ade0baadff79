/*
 * Background task that turns a stack trace into fields of a shared message. When a trace is
 * present, it calls the reflected static method on it. It wraps the returned string in a
 * SignalResult and writes the result's value and a state code into the builder's message. All
 * builder access is synchronized on the builder, so concurrent tasks sharing it do not interleave
 * their writes.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class CrashSignalTask extends AsyncTask2 {
    public final StackTraceElement[] stackTrace;

    public CrashSignalTask(TaskContext context, TaskKey key, int i, StackTraceElement[] stackTrace) {
        super(context, "d2tnKFzXPwiZyQGi+81r0jKuUmc/wF2bs8mf3rZLUgisIeswnimQDm/skPYjpEo4", "e/DvqiTz4SkFtBEBn/3V8Pr2h2slHO4xuLOBAItCJ4w=", key, i, 45);
        this.stackTrace = stackTrace;
    }

    @Override // app.core.AsyncTask2
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        StackTraceElement[] stackTrace = this.stackTrace;
        // A null trace leaves the message untouched.
        if (stackTrace != null) {
            Method method = this.method;
            // The method is invoked with a null receiver, so it must be static. Reflection
            // failures propagate to the caller as the declared exceptions.
            SignalResult result = new SignalResult((String) method.invoke(null, new Object[]{stackTrace}));
            synchronized (this.builder) {
                MessageBuilder builder = this.builder;
                long value = result.value;
                // Copy the message before the first change after it was built
                if (builder.isBuilt) {
                    builder.copyOnWrite();
                    builder.isBuilt = false;
                }
                SignalMessage.setValue((SignalMessage) builder.instance, value);
                if (result.hasFlag) {
                    MessageBuilder flagBuilder = this.builder;
                    // State mapping is flag true to 1, flag false to 2, and no flag to 3, as set
                    // in the else branch.
                    int state = !result.flag.booleanValue() ? 2 : 1;
                    if (flagBuilder.isBuilt) {
                        flagBuilder.copyOnWrite();
                        flagBuilder.isBuilt = false;
                    }
                    SignalMessage.setState((SignalMessage) flagBuilder.instance, state);
                } else {
                    MessageBuilder flagBuilder = this.builder;
                    if (flagBuilder.isBuilt) {
                        flagBuilder.copyOnWrite();
                        flagBuilder.isBuilt = false;
                    }
                    SignalMessage.setState((SignalMessage) flagBuilder.instance, 3);
                }
            }
        }
    }
}
