/*
 * Contract for a process that callers start, cancel and retry. Its state is observed as Idle,
 * InProgress, Ready with two intents, or Failed with an error, alongside a separate Progress value
 * and an event stream. TimeInfo is a value type holding the used seconds and an optional estimate
 * of the seconds left.
 */
package app.core;

import android.content.Intent;

public interface MainContract {
    void start();

    void cancel();

    ObservableState<State> getState();

    ObservableState<ProcessTracker.Progress> getProgress();

    void retry();

    EventStream getEvents();

    /**
     * Idle and InProgress carry no data and are shared singletons; Ready and Failed carry their
     * payload.
     */
    abstract class State {
        public static final class Idle extends State {
            public static final State.Idle INSTANCE = new State.Idle();
        }

        public static final class InProgress extends State {
            public static final State.InProgress INSTANCE = new State.InProgress();
        }

        public static final class Ready extends State {
            public final Intent primaryIntent;
            public final Intent secondaryIntent;

            public Ready(Intent primaryIntent, Intent secondaryIntent) {
                this.primaryIntent = primaryIntent;
                this.secondaryIntent = secondaryIntent;
            }
        }

        public static final class Failed extends State {
            public final ErrorInfo error;

            public Failed(ErrorInfo error) {
                this.error = error;
            }
        }
    }

    final class TimeInfo {
        public final int usedTimeSecond;
        /**
         * May be null; hashCode counts a null estimate as 0.
         */
        public final Integer estimateLeftTimeSecond;

        public TimeInfo(int usedTimeSecond, Integer estimateLeftTimeSecond) {
            this.usedTimeSecond = usedTimeSecond;
            this.estimateLeftTimeSecond = estimateLeftTimeSecond;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof TimeInfo)) {
                return false;
            }
            TimeInfo other = (TimeInfo) o;
            // Compares the primitive seconds first, then the nullable estimate.
            if (usedTimeSecond != other.usedTimeSecond) {
                return false;
            }
            if (!Equality.areEqual(estimateLeftTimeSecond, other.estimateLeftTimeSecond)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Example: used 10 and estimate 5 give 10 * 31 + 5 = 315, since an Integer hashes to
            // its value; a null estimate gives 310.
            int result = usedTimeSecond * 31;
            Integer estimate = estimateLeftTimeSecond;
            return result + (estimate == null ? 0 : estimate.hashCode());
        }

        @Override
        public final String toString() {
            return StringUtil.builder("TimeInfo(usedTimeSecond=").append(usedTimeSecond).append(", estimateLeftTimeSecond=").append(estimateLeftTimeSecond).append(')')
                    .toString();
        }
    }
}
