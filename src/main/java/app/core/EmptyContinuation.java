/*
 * A singleton continuation with an empty context that discards whatever result it is resumed with.
 */
package app.core;

public final class EmptyContinuation implements ResumeCallback<Object> {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override
    public final CoroutineContext2 getContext() {
        return EmptyContext.INSTANCE;
    }

    @Override
    public final void resume(Object result) {
    }
}
