package app.core;

import kotlin.jvm.internal.Lambda;

/**
 * Resolves the view model store only when invoked, so it is not read before the fragment exists.
 */
public final class ViewModelStoreProvider extends Lambda implements ValueProducer {
    public final ValueProducer activityProvider;

    public ViewModelStoreProvider(ActivityProvider provider) {
        super(0);
        this.activityProvider = provider;
    }

    @Override
    public final Object invoke() {
        Object activity = this.activityProvider.invoke();
        // Throws ClassCastException if the supplied object is not a ViewModelOwner.
        return ((ViewModelOwner) activity).getViewModelStore();
    }
}
