/*
 * Animation listener that runs the wrapped Runnable when an animation succeeds; the cancel, error,
 * start and stop callbacks do nothing, so the action does not run on failure or cancellation.
 */
package app.core;

public final class RunnableCompletionListener implements AnimationTask.Listener {
    public final Runnable action;

    public RunnableCompletionListener(Runnable runnable) {
        this.action = runnable;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onError(AnimationTask task) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onSuccess(AnimationTask task) {
        this.action.run();
    }
}
