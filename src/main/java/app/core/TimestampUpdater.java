/*
 * Background task that calls the static method held in its inherited method field. It parses the
 * returned string into a pair of longs and writes both values into a shared message builder. The
 * constructor passes two fixed strings, the context, the key, an index and the number 51 to
 * AsyncTask2.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;

public final class TimestampUpdater extends AsyncTask2 {
    public TimestampUpdater(final TaskContext interpretContext, final TaskKey interpretTime, final int n) {
        super(interpretContext, "sdX902x/AS9226TxUXaqji9wP1uHqRQA8nkg2YMN1TcruTTaw008l9z5V3jZGjLO", "z3i9M2k4RJ/f7GArNBcGbUcpUFpuRmLev6S20UO7Vqs=", interpretTime, n, 51);
    }
    
    @Override
    public final void applyTimestamp() throws IllegalAccessException, InvocationTargetException {
        // The whole update holds the builder's lock, so the two setters cannot interleave with
        // other writers that use the same lock.
        synchronized (this.builder) {
            final LongPair longPair = new LongPair((String)this.method.invoke(null, new Object[0]));
            final MessageBuilder firstBuilder = this.builder;
            // A built builder shares its instance, so it is copied and marked unbuilt before each
            // write; the check repeats before the second setter.
            if (firstBuilder.isBuilt) {
                firstBuilder.copyOnWrite();
                firstBuilder.isBuilt = false;
            }
            LongPairMessage.setFirst((LongPairMessage) firstBuilder.instance, longPair.first);
            final MessageBuilder secondBuilder = this.builder;
            if (secondBuilder.isBuilt) {
                secondBuilder.copyOnWrite();
                secondBuilder.isBuilt = false;
            }
            LongPairMessage.setSecond((LongPairMessage) secondBuilder.instance, longPair.second);
        }
    }
}
