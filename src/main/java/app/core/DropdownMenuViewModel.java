/*
 * Turns billing-controller events, the controller's integer status and a visibility flag into
 * State values published through the state field. Each value is wrapped in a new ConsumableValue.
 * Status and visibility changes both lead into updateState, while the purchase listener posts
 * pause, stop and error states directly. All posting goes through postState, which accepts nothing
 * more once a Finished state is current. A status of 3 starts a coroutine kept in pendingJob,
 * which status 1 or an unmatched status cancels. A runOnNextEvent callback destroys the
 * controller.
 */
package app.core;

import androidx.lifecycle.ViewModelKt;

import com.android.billingclient.api.SkuDetails;

import eltatro.android.lifecycle.LifecycleExtensionsKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class DropdownMenuViewModel extends ViewModelBase {
    public final BillingController controller;
    /**
     * Job launched for status 3; cancelled and cleared on status 1 or an unmatched status, and
     * overwritten when status 3 arrives again.
     */
    public Job pendingJob;
    public final StateController stateHolder;
    public final ViewModelKeyHolder timerHolder;
    /**
     * Current UI state; every post wraps its State in a fresh ConsumableValue, so repeating the
     * same State still yields a distinct wrapper.
     */
    public final ObservableState<ConsumableValue<State>> state;
    /**
     * Last visibility from the provider; while false, updateState posts ErrorState(0) instead of
     * consulting the status.
     */
    public boolean visible;

    public static abstract class State {

        public static final class ActiveState extends State {
            public final SkuDetails session;

            public ActiveState(SkuDetails productDetailsInfo) {
                this.session = productDetailsInfo;
            }

        }

        /**
         * Posted for billing errors with the code offset by 650; being Finished, it freezes the
         * state. Equality goes by code across any ErrorSource, and it prints the same Error(n)
         * text as ErrorState.
         */
        public static final class CountdownState extends State implements ErrorSource, Finished {
            public final int seconds;

            public CountdownState(int i) {
                this.seconds = i;
            }

            @Override
            public final int getCode() {
                return this.seconds;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof ErrorSource)) {
                    return false;
                }
                // E.g. new CountdownState(655).equals(new ErrorState(655)) is true, and hashCode
                // returns the code itself, so equal objects hash alike.
                return this.seconds == ((ErrorSource) obj).getCode();
            }

            @Override
            public final int hashCode() {
                return this.seconds;
            }

            @Override
            public final String toString() {
                return StringBuilders.appendAndBuild(new StringBuilder("Error("), this.seconds, ')');
            }
        }

        /**
         * Non-terminal error from updateState: 148 for status -2, 0 while hidden, and status plus
         * 150 for any unmatched status.
         */
        public static final class ErrorState extends State implements ErrorSource {
            public final int code;

            public ErrorState(int i) {
                this.code = i;
            }

            @Override
            public final int getCode() {
                return this.code;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof ErrorSource)) {
                    return false;
                }
                return this.code == ((ErrorSource) obj).getCode();
            }

            @Override
            public final int hashCode() {
                return this.code;
            }

            @Override
            public final String toString() {
                return StringBuilders.appendAndBuild(new StringBuilder("Error("), this.code, ')');
            }
        }

        public static final class IdleState extends State {
            public static final IdleState INSTANCE = new IdleState();
        }

        /**
         * Carries the pause flag from the billing listener; as a Finished state it blocks every
         * later post, whether the flag was true or false.
         */
        public static final class PausedState extends State implements Finished {
            public final boolean flag;

            public PausedState(boolean z) {
                this.flag = z;
            }
        }

        public static final class ReadyState extends State {
            public static final ReadyState INSTANCE = new ReadyState();
        }

        public static final class StartedState extends State {
            public static final StartedState INSTANCE = new StartedState();
        }

        /**
         * Posted when the controller reports it has stopped running; Finished, so nothing posted
         * later replaces it.
         */
        public static final class StoppedState extends State implements Finished {
            public static final StoppedState INSTANCE = new StoppedState();
        }
    }

    /**
     * Shared by ErrorState and CountdownState so that their equals methods can compare codes
     * across the two types.
     */
    public interface ErrorSource {
        int getCode();
    }

    // States after which no further state is posted
    public interface Finished {
    }

    /**
     * The listener is registered first. state is then created before the status observer and the
     * first updateState, both of which post into it. The visibility flag is read before that first
     * updateState, so the initial state already reflects it.
     */
    public DropdownMenuViewModel(BillingController billingController, StateController stateController, VisibilityProvider visibilityProvider, ViewModelKeyHolder timerHolder) {
        this.controller = billingController;
        this.stateHolder = stateController;
        this.timerHolder = timerHolder;
        billingController.addListener(new BillingController.PurchaseListener() {
            @Override
            public final void onPauseChanged(boolean z) {
                DropdownMenuViewModel viewModel = DropdownMenuViewModel.this;
                KeyValue target = (KeyValue) viewModel.timerHolder.target;
                viewModel.postState(new State.PausedState(z));
            }

            // Only the switch to not running matters; a true value is ignored.
            @Override
            public final void onRunningChanged(boolean z) {
                if (z) {
                    return;
                }
                DropdownMenuViewModel viewModel = DropdownMenuViewModel.this;
                KeyValue target = (KeyValue) viewModel.timerHolder.target;
                viewModel.postState(State.StoppedState.INSTANCE);
            }

            // Error codes are shifted by 650, e.g. error 3 becomes 653, which keeps them apart
            // from the 150-based codes in updateState. The code is reported to timerHolder before
            // the terminal CountdownState is posted.
            @Override
            public final void onError(int i) {
                int i2 = i + 650;
                DropdownMenuViewModel.this.timerHolder.report(i2);
                DropdownMenuViewModel.this.postState(new State.CountdownState(i2));
            }
        });
        this.state = new ObservableState<>();
        Observable<Integer> observable = billingController.getStatus();
        // Each status change re-runs updateState through TimerObserver.
        observable.observe(this, new TimerObserver(observable, this));
        // Destroys the billing controller on the lifecycle's next event.
        LifecycleExtensionsKt.runOnNextEvent(lifecycle, new DestroyAction());
        this.visible = visibilityProvider.isVisible();
        VisibilityChange visibilityChange = new VisibilityChange();
        // The method reference adapts VisibilityChange to the provider's callback.
        visibilityProvider.observe(this, visibilityChange::invoke);
        updateState();
        // Schedules StateCheck for the next lifecycle event, after the initial state has been
        // posted.
        LifecycleExtensionsKt.runOnNextEvent(lifecycle, new StateCheck());
    }

    /**
     * Launches SubscriptionCheckJob in the view model's coroutine scope and hands the Job to a
     * JobCancelObserver. That observer is attached to state with observeForever, so it stays
     * registered without a lifecycle owner. The getClass call throws NullPointerException for a
     * null viewModel before any job starts.
     */
    public static final void startTimerJob(DropdownMenuViewModel viewModel) {
        viewModel.getClass();
        SubscriptionCheckJob check = new SubscriptionCheckJob(viewModel);
        Job job = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> check.invoke(continuation));
        ObservableState observableState = viewModel.state;
        observableState.observeForever(new JobCancelObserver(observableState, observableState, job));
    }

    /**
     * Discards the new state whenever the current one is Finished (PausedState, StoppedState or
     * CountdownState); e.g. after StoppedState, a later ErrorState(0) is dropped. When there is no
     * value yet, the null check lets the first post through.
     */
    public final void postState(State state) {
        ConsumableValue value = this.state.getValue();
        if ((value != null ? (State) value.value : null) instanceof Finished) {
            return;
        }
        this.state.setValue(new ConsumableValue<>(state));
    }

    /**
     * Re-derives the state from visibility and the controller status, returning early once a
     * Finished state is current. The checks run in order, so status -2 takes effect even while
     * hidden.
     */
    public final void updateState() {
        ConsumableValue value = this.state.getValue();
        if ((value != null ? (State) value.value : null) instanceof Finished) {
            return;
        }
        Integer value2 = (Integer) this.controller.getStatus().getValue();
        // Status -2 gives 148, the same number the default branch would compute (-2 + 150). Unlike
        // that branch, this path comes before the visibility check, does not report the code and
        // leaves pendingJob alone.
        if (value2 != null && value2.intValue() == -2) {
            KeyValue target = (KeyValue) this.timerHolder.target;
            postState(new State.ErrorState(148));
            return;
        }
        if (!this.visible) {
            KeyValue target2 = (KeyValue) this.timerHolder.target;
            postState(new State.ErrorState(0));
            return;
        }
        // Unboxing here requires the status to hold a value.
        int status = ((Number) this.controller.getStatus().getValue()).intValue();
        switch (status) {
            // Status 1 cancels any pending dispatcher job before posting IdleState.
            case 1:
                Job cancellableJob2 = this.pendingJob;
                if (cancellableJob2 != null) {
                    cancellableJob2.cancel(null);
                }
                this.pendingJob = null;
                postState(State.IdleState.INSTANCE);
                return;
            case 2:
                postState(State.StartedState.INSTANCE);
                return;
            // Status 3 posts ReadyState first, then launches ResultDispatcher2 and keeps its job
            // so that a later status 1 or error status can cancel it.
            case 3:
                postState(State.ReadyState.INSTANCE);
                ResultDispatcher2 dispatcher = new ResultDispatcher2(this);
                this.pendingJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> dispatcher.invoke(continuation));
                return;
            // Any other status is an error: e.g. status 7 gives code 157, which is reported to
            // timerHolder and posted as ErrorState.
            default:
                Job cancellableJob = this.pendingJob;
                if (cancellableJob != null) {
                    cancellableJob.cancel(null);
                }
                this.pendingJob = null;
                int i = status + 150;
                this.timerHolder.report(i);
                postState(new State.ErrorState(i));
                return;
        }
    }

    /**
     * Releases the billing controller; scheduled once by runOnNextEvent in the constructor.
     */
    public final class DestroyAction extends Lambda<Unit> implements Function0<Unit> {
        public DestroyAction() {
            super(0);
        }

        @Override
        public final Unit invoke() {
            DropdownMenuViewModel.this.controller.destroy();
            return Unit.INSTANCE;
        }
    }

    /**
     * Tests whether the state holder is Idle while this view model shows ActiveState; it posts no
     * state.
     */
    public final class StateCheck extends Lambda<Unit> implements Function0<Unit> {
        public StateCheck() {
            super(0);
        }

        @Override
        public final Unit invoke() {
            if (DropdownMenuViewModel.this.stateHolder.getState().getValue() instanceof SingletonState.Idle) {
                ConsumableValue value = DropdownMenuViewModel.this.state.getValue();
                if ((value != null ? (State) value.value : null) instanceof State.ActiveState) {
                    KeyValue target = (KeyValue) DropdownMenuViewModel.this.timerHolder.target;
                }
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Stores the flag and re-derives the state only when a non-null value differs from the stored
     * one, so repeated notifications cause no extra updateState calls.
     */
    public final class VisibilityChange extends Lambda implements Function1 {
        public VisibilityChange() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            Boolean bool = (Boolean) obj;
            if (bool != null && !Intrinsics.areEqual(DropdownMenuViewModel.this.visible, bool)) {
                DropdownMenuViewModel.this.visible = bool;
                DropdownMenuViewModel.this.updateState();
            }
            return Unit.INSTANCE;
        }
    }
}
