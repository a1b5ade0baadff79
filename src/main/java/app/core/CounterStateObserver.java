/*
 * Drives a DelayTimer from a count that is never negative. A negative value throws
 * IllegalStateException. If the timer's state is -1, nothing else happens. A count of 0 starts the
 * timer again: any posted task is cancelled, state becomes 1, and the task is posted after
 * delayMs. Any positive count cancels a posted task and sets state to 0. For example, the counts
 * 2, then 0, then 1 post the task and then cancel it before it runs.
 */
package app.core;

public final class CounterStateObserver extends StateObserver {
    public final DelayTimer counterState;

    public CounterStateObserver(ValueHolder4 parentState, ValueHolder4 observableState, DelayTimer counterState) {
        super(observableState);
        this.counterState = counterState;
    }

    @Override
    public final void onChanged(Object obj) {
        Integer num = (Integer) obj;
        if (num.intValue() < 0) {
            throw new IllegalStateException();
        }
        // State -1 switches the observer off. Negative counts are still rejected before this
        // check.
        if (!(this.counterState.state == -1)) {
            if (num.intValue() == 0) {
                DelayTimer timer = this.counterState;
                // The task is cancelled before it is posted again, so at most one copy is ever
                // queued.
                if (timer.state == 1) {
                    MainHandler.cancel(timer.task);
                    timer.state = 0;
                }
                timer.state = 1;
                long j = timer.delayMs;
                Runnable eventCallback = timer.task;
                MainHandler.postDelayed(eventCallback, j);
                return;
            }
            DelayTimer pendingTimer = this.counterState;
            if (pendingTimer.state == 1) {
                MainHandler.cancel(pendingTimer.task);
                pendingTimer.state = 0;
            }
        }
    }
}
