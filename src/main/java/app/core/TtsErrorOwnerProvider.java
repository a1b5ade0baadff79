/*
 * A zero-arity function that returns the fragment it was built with. TtsErrorStoreProvider invokes
 * it to reach the view model store.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazily supplies the fragment as the owner of the view model store.
 */
public final class TtsErrorOwnerProvider extends Lambda implements Function0 {
    public final BaseFragment2 fragment;

    public TtsErrorOwnerProvider(BaseFragment2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
