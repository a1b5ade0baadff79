/*
 * A process-wide holder of one observable integer state, starting at 0, shared through the static
 * instance.
 */
package app.core;

/**
 * Shared engine status; state 0 lets the engine's initializing notification show.
 */
public final class EngineStatus {
    public static final EngineStatus shared = new EngineStatus();

    public final Observable<Integer> state = new Observable<>(0);
}
