/*
 * Callable that waits on three futures and combines their results into an AdResponseBundle.
 */
package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONObject;

public final class ResultCombiner implements Callable {
    public final AdRequest firstFuture;
    public final AdRequest secondFuture;
    public final AdRequest thirdFuture;

    public ResultCombiner(LabeledFuture first, LabeledFuture second, LabeledFuture third) {
        this.firstFuture = first;
        this.secondFuture = second;
        this.thirdFuture = third;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        Future future1 = firstFuture;
        Future future2 = secondFuture;
        Future future3 = thirdFuture;
        // Blocks on each future in turn, and an interruption or a failed future aborts the call
        // with that exception. Each result is cast to the type of its position in the bundle.
        return new AdResponseBundle((AdResponseInfo)future1.get(), (JSONObject)future2.get(), (JsonAdapter)future3.get());
    }
}
