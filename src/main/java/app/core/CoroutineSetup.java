/*
 * Creates a coroutine continuation whose context is the defaults plus a shared exception handler
 * and a root ParentJob that has no parent.
 */
package app.core;

public final class CoroutineSetup {

    private static final class ConsumerHost extends ContextElement2 implements ErrorHandler {
        public ConsumerHost() {
            super(ErrorHandler.Key.INSTANCE);
        }

        /**
         * The body is empty, so exceptions delivered to this handler are dropped without logging
         * or rethrowing.
         */
        @Override
        public final void handleException(CoroutineContext2 context, Throwable th) {
        }
    }

    public static final ConsumerHost exceptionHandler;

    static {
        exceptionHandler = new ConsumerHost();
    }

    public CoroutineSetup(SetupOptions options) {
        CoroutineContext2 scopeContexts = CoroutineContext2.Defaults.plus(exceptionHandler, EmptyContext.INSTANCE);
        FlowUtils.createContinuation(scopeContexts.plus(new ParentJob(null)));
    }
}
