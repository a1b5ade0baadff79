/*
 * Watches a state and cancels a job the first time a delivered value differs from the one captured
 * at construction. It then removes itself from the observed state.
 */
package app.core;

import kotlinx.coroutines.Job;

/**
 * Cancels a job once the observed state moves on from the value it had when the job started.
 */
public final class JobCancelObserver extends CallbackBase<Object> {
    public final ObservableState<?> observed;
    public final Object startValue;
    public final Job job;

    public JobCancelObserver(ObservableState<?> source, ObservableState<?> observed, Job job) {
        super(source);
        this.observed = observed;
        // Captured once; every later value is compared against it.
        this.startValue = observed.getValue();
        this.job = job;
    }

    @Override
    public final void onChanged(Object value) {
        // Compared by reference, so an equal but distinct object also counts as a change.
        if (value != startValue) {
            observed.removeObserver(this);
            job.cancel(null);
        }
    }
}
