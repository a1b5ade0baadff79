/*
 * Zero-argument function that calls source.fetch() on each invoke and returns its result, keeping
 * nothing between calls.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProviderLambda extends Lambda implements Function0 {
    public final BaseFragment2 source;

    public ProviderLambda(BaseFragment2 source) {
        super(0);
        this.source = source;
    }

    public Object invoke() {
        return source.fetch();
    }
}
