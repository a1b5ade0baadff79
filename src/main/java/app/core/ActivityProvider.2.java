package app.core;

import kotlin.jvm.internal.Lambda;

/**
 * Lazily supplies the fragment as the owner of the view model store.
 */
public final class ActivityProvider extends Lambda implements ValueProducer {
    public final BaseFragment2 fragment;

    public ActivityProvider(BaseFragment2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
