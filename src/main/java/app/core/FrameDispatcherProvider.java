/*
 * Singleton factory that builds a frame dispatcher from a Choreographer and a main-looper handler.
 * It returns the dispatcher combined with its frame clock as one context.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

public final class FrameDispatcherProvider extends Lambda implements Function0 {
    public static final FrameDispatcherProvider INSTANCE = new FrameDispatcherProvider();

    public FrameDispatcherProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        Object lock = FrameDispatcher.sharedState;
        Choreographer choreographer;
        // Choreographer.getInstance belongs to the calling thread, so it is read directly only on
        // the main thread. Elsewhere the lookup runs on the main dispatcher, and this thread
        // blocks until it returns.
        if ((Looper.myLooper() == Looper.getMainLooper())) {
            choreographer = Choreographer.getInstance();
        } else {
            // Off the main thread the choreographer is fetched on the main dispatcher
            Default defaultDispatcher = DefaultInterpolators.interpolator;
            choreographer = (Choreographer) Helpers2.runBlockingOn(MainDispatcher.instance, new ChoreographerLookup(null));
        }
        // The handler always targets the main looper, whichever thread called invoke.
        Handler handler = AsyncHandlers.create(Looper.getMainLooper());
        FrameDispatcher frameDispatcher = new FrameDispatcher(choreographer, handler);
        return CoroutineContext2.DefaultImpls.plus(frameDispatcher, frameDispatcher.frameClock);
    }
}
