/*
 * Callable whose result depends on kind. Nonzero wraps first and second in a PairHolder inside an
 * ImmediateFuture. Zero treats both as futures, blocks on each with get and combines the
 * JSONObject and JsonAdapter into a JsonResult, so a failure in either surfaces as
 * ExecutionException.
 */
package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONObject;

public final class ConditionalCallable implements Callable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ConditionalCallable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        if (this.kind != 0) {
            return new ImmediateFuture(new PairHolder((RequestConfig) this.first, (String) this.second));
        }
        Future future = (AdRequest) this.first;
        Future future2 = (AdRequest) this.second;
        return new JsonResult((JSONObject) future.get(), (JsonAdapter) future2.get());
    }
}
