/*
 * Calls a static method through reflection, using the inherited method field, with the network
 * monitor's default capabilities and two offsets. It parses the returned string into a
 * LongTripleRecord and writes its values into the dispatcher's AsyncTaskLoader_old instance. The
 * two constructor strings go to ReflectiveTask as they stand.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;

public final class ReflectiveUpdateTask extends ReflectiveTask {
    public final NetworkStateMonitor params;
    public final long startOffset;
    public final long endOffset;

    public ReflectiveUpdateTask(TaskContext taskContext, TaskKey taskKey, int i, NetworkStateMonitor networkStateMonitor, long j, long j2) {
        super(taskContext, "X9PgbTHLX0FFxbl3gdPDuVwcglfXy5CDrzo8siaVNaH+OIJ6JI34Wu3QK5rLega4",
                "JLulXGPEHVwHK+0FG96HP9my+NvwpTQbwIaIZrjn9OU=", taskKey, i, 11);
        this.params = networkStateMonitor;
        this.startOffset = j;
        this.endOffset = j2;
    }

    @Override
    public final void performCall() throws IllegalAccessException, InvocationTargetException {
        NetworkStateMonitor ni = this.params;
        // Without a monitor nothing is invoked or written.
        if (ni != null) {
            String value = (String) method.invoke(null, ni.defaultNetworkCapabilities, this.startOffset, this.endOffset);
            LongTripleRecord record = new LongTripleRecord(value);
            // Writes happen under the dispatcher lock. Before each write, a pending copy is made
            // with copyOnWrite and needsCopy is cleared, so the instance is copied at most once
            // per pending flag.
            synchronized (this.dispatcher) {
                BaseDispatcher target = this.dispatcher;
                long m = record.firstValue;
                if (target.needsCopy) {
                    target.copyOnWrite();
                    target.needsCopy = false;
                }
                AsyncTaskLoader_old.setFirstValue((AsyncTaskLoader_old) target.instance, m);
                // The first value is always stored; the second and third only when non-negative,
                // so a negative value leaves whatever was stored earlier.
                if (record.secondValue >= 0L) {
                    BaseDispatcher target2 = this.dispatcher;
                    long j = record.secondValue;
                    if (target2.needsCopy) {
                        target2.copyOnWrite();
                        target2.needsCopy = false;
                    }
                    AsyncTaskLoader_old.setSecondValue((AsyncTaskLoader_old) target2.instance, j);
                }
                if (record.thirdValue >= 0L) {
                    BaseDispatcher target3 = this.dispatcher;
                    long j2 = record.thirdValue;
                    if (target3.needsCopy) {
                        target3.copyOnWrite();
                        target3.needsCopy = false;
                    }
                    AsyncTaskLoader_old.setThirdValue((AsyncTaskLoader_old) target3.instance, j2);
                }
                return;
            }
        }
    }
}
