/*
 * Holds two untyped fields, state and source, whose types depend on the constructor used, and each
 * method casts them back to the types that constructor stored. The no-argument form pairs an
 * AdResponse with an AtomicInteger and registers a listener on the response. The Context form
 * pairs the application context with a ServiceHolder, which getService needs. Calling a method
 * that belongs to another constructor's types fails with ClassCastException.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

public class TaskWrapper implements ServiceProvider, Observer2 {
    public final Object state;
    public final Object source;

    public TaskWrapper() {
        this.state = new AdResponse();
        this.source = new AtomicInteger(0);
        // Registers a ListenerWrapper around this object on the response, to run on Tags.EXECUTOR.
        AppUtils3.addListenerTo((AdRequest) state, new ListenerWrapper(3, this), Tags.EXECUTOR);
    }

    public final int getCount() {
        // Reads the counter stored only by the no-argument constructor.
        return ((AtomicInteger) this.source).get();
    }

    public final void setException() {
        ((AdResponse) state).setException(new Exception());
    }

    public final void registerCallback(SuccessCallback successCallback, Stoppable stoppable) {
        AppUtils3.addListenerTo((AdResponse) state, new ListenerAdapter(successCallback, stoppable), Tags.EXECUTOR);
    }

    @Override
    public final void onEvent(Object obj) {
        Event event = (Event) obj;
    }

    public TaskWrapper(TaskResult taskResult, Exception exception) {
        this.state = taskResult;
        this.source = exception;
    }

    public TaskWrapper(PendingResultHandler pendingResultHandler, Settings2 settings2) {
        this.source = pendingResultHandler;
        this.state = settings2;
    }

    public TaskWrapper(Context context) {
        ServiceHolder mainProcessService = new ServiceHolder();
        // Keeps the application context rather than the one passed in, so a short-lived context is
        // not held.
        this.state = context.getApplicationContext();
        this.source = mainProcessService;
    }

    @Override
    public final DataSource2 getService() {
        // Each call builds a new ServiceDataSource from the stored context and the holder's
        // service.
        return new ServiceDataSource((Context) this.state, ((ServiceHolder) ((ServiceProvider) this.source)).getService());
    }
}
