/*
 * run does not read kind: it always casts target to SpeakServiceBinding, clears its finished and
 * started flags, then unbinds its connection from the application context, so any other target
 * type throws ClassCastException.
 */
package app.core;

/**
 * A task posted for later; kind 1 is the delayed unbind of a {@link SpeakServiceBinding}.
 */
public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        SpeakServiceBinding binding = (SpeakServiceBinding) this.target;
        binding.finished = false;
        binding.started = false;
        AppContext.requireApplication().unbindService(binding.connection);
    }
}
