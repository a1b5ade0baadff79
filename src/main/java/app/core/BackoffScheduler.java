package app.core;

import java.util.Map;
import java.util.Set;

/**
 * Computes retry delays for jobs from per-job-type backoff settings.
 */

public abstract class BackoffScheduler {

    /**
     * Returns the {@link Backoff} settings for each {@link JobType}.
     */

    public abstract Map<JobType, BackoffScheduler.Backoff> getBackoffs();

    /**
     * Returns the clock.
     */

    public abstract TimeSource getClock();

    /**
     * Returns the next delay for a job.
     *
     * @param jobType The job type.
     * @param schedulingStateTransitionTime A point in time the delay reaches at least.
     * @param attemptsSoFar The number of attempts the job has made so far.
     * @return The delay before the next run, capped at the maximum delay.
     */

    public final long nextDelay(JobType jobType, long schedulingStateTransitionTime, int attemptsSoFar) {

        // Negative once the transition time has passed; it only sets a floor below.
        long elapsedTime = schedulingStateTransitionTime - this.getClock().getTime();
        Map<JobType, BackoffScheduler.Backoff> backoffs = this.getBackoffs();
        // Every job type passed in needs an entry; a missing one throws NullPointerException on
        // the next line.
        BackoffScheduler.Backoff backoff = backoffs.get(jobType);
        long minDelay = backoff.getInitialDelay();
        int previousAttempts = attemptsSoFar - 1;
        long logBase = minDelay > 1L ? minDelay : 2L;
        // The factor exceeds 1 only while logBase times previousAttempts is below 10000. On the
        // first attempt the product is 0, its log is negative infinity and the factor is 1. With
        // minDelay 10 and attemptsSoFar 2 it is log 10000 / log 10 = 4.
        double logValue = Math.max(1.0d, Math.log(10000.0d) / Math.log((double) (logBase * previousAttempts)));
        // Continuing that example: 3 × 10 × 4 = 120, raised to elapsedTime if larger, then capped
        // at maxDelay, which wins over elapsedTime. A product too large for long saturates at
        // Long.MAX_VALUE before the cap.
        long maxDelay = Math.min(Math.max((long) (Math.pow(3.0d, previousAttempts) * minDelay * logValue), elapsedTime), backoff.getMaxDelay());
        return maxDelay;
    }

    /**
     * A {@link BackoffScheduler.Backoff} tier.
     */

    public abstract static class Backoff {

        /**
         * @return The initial delay before the job is retried.
         */

        public abstract long getInitialDelay();

        /**
         * @return The {@link Set} of {@link Constraint}s that need to be met to run this job.
         */

        public abstract Set<BackoffScheduler.Constraint> getConstraints();

        /**
         * @return The maximum delay before the next run.
         */

        public abstract long getMaxDelay();

        public abstract static class Builder {
        }
    }

    /**
     * Conditions a job may require before it runs.
     */

    public enum Constraint {

        /**
         * Requires an unmetered network.
         */

        NETWORK_UNMETERED,

        /**
         * Requires the device to be idle.
         */

        DEVICE_IDLE,

        /**
         * Requires the device to be charging.
         */

        DEVICE_CHARGING;
    }
}
