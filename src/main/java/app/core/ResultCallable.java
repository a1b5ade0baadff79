/*
 * Callable that, on each call, wraps the source's extras in a new BundleAppender.
 */
package app.core;

import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {
    public final ResultSource source;

    public ResultCallable(ResultSource source) {
        this.source = source;
    }

    @Override
    public final Object call() {
        ResultSource source = this.source;
        return new BundleAppender(source.extras);
    }
}
