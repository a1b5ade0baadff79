/*
 * Async transform whose behaviour depends on kind. Kind 0 requests click signals from a signal
 * source and then transforms them together with the incoming Uri on the source's executor. Any
 * other kind ignores the input and returns the stored future.
 */
package app.core;

import android.net.Uri;

public final class SignalProvider implements AsyncTransform {
    public final int kind;
    public final Object source;

    public SignalProvider(int i, Object obj) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final FutureValue apply(Object obj) {
        switch (this.kind) {
            case 0:
                // Under kind 0, source must be a ClickSignalSource and the input must be a Uri;
                // otherwise the casts throw.
                ClickSignalSource signalSource = (ClickSignalSource) this.source;
                Uri uri = (Uri) obj;
                return RangeUtils.transformWithExecutor(signalSource.requestSignals("google.afma.nativeAds.getPublisherCustomRenderedClickSignals"), new ClickSignalTransform(0, signalSource, uri), signalSource.executor);
            default:
                // The same stored future is returned for every input.
                return (FutureValue) this.source;
        }
    }
}
