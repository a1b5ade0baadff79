/*
 * Runs a timing function through reflection for a view and records the start and end times it
 * returns on a FrameMetric message. Two other values from each run are stored in the shared map
 * under keys 1 and 2 and passed back on the next run, so results chain across calls. The metric is
 * edited while the dispatcher lock is held.
 */
package app.core;

import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public final class FrameTimingTask extends AsyncTask2 {

    /**
     * State kept between runs under Integer keys 1 and 2; the values must be Long, or the casts in
     * execute throw.
     */
    public final Map values;
    public final View view;

    public FrameTimingTask(TaskContext context, TaskKey key, int submitCount, HashMap units, View view) {
        super(context, "RKC3mFMqGi7xOgQ7s39JMoZe9bnzGCFipcdUUf0vlgHDkBg7SvMkVmBGpwLs06ia",
                "8Xr4pdLKWc+lEMQSLYX88SXEJcuGtOA2eDffX5HrpoE=", key, submitCount, 85);
        this.values = units;
        this.view = view;
    }

    @Override
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        // Long.MIN_VALUE is passed for a key that has no stored value yet, as on the first run.
        long previousTime = Long.MIN_VALUE;
        long previousValue = Long.MIN_VALUE;
        if (this.values.containsKey(1)) {
            previousTime = ((Long) this.values.get(1)).longValue();
        }
        if (this.values.containsKey(2)) {
            previousValue = ((Long) this.values.get(2)).longValue();
        }
        // The call is static (null receiver) and must return at least four longs: start time, new
        // key-1 value, end time, new key-2 value.
        long[] timings = (long[]) this.method.invoke(null, new long[]{previousTime, previousValue}, this.taskContext.context, this.view);
        long startTime = timings[0];
        this.values.put(1, timings[1]);
        long endTime = timings[2];
        this.values.put(2, timings[3]);
        FrameMetric metric;
        // Both setters run under one hold of the dispatcher lock, so the start and end times are
        // written together.
        synchronized (this.dispatcher) {
            BaseDispatcher dispatcher = this.dispatcher;
            if (dispatcher.built) {
                // An already built message is copied before it is changed
                dispatcher.copy();
                dispatcher.built = false;
            }
            metric = (FrameMetric) dispatcher.message;
            FrameMetric.setStartTimeNanos(metric, startTime);
            dispatcher = this.dispatcher;
            if (dispatcher.built) {
                // An already built message is copied before it is changed
                dispatcher.copy();
                dispatcher.built = false;
            }
            metric = (FrameMetric) dispatcher.message;
            FrameMetric.setEndTimeNanos(metric, endTime);
        }
    }
}
