/*
 * One provider class serving four bindings: providerId picks which wrapper to build around the
 * delegate's output, and each get returns a new wrapper.
 */
package app.core;

import java.util.Set;

public final class ProviderFactory9 implements Provider2 {
    public final int providerId;
    public final Provider3 delegate;

    public ProviderFactory9(Provider3 delegate, int providerId) {
        this.providerId = providerId;
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        // Ids 0 and 1 cast the delegate to MergedSetProvider and call collect; id 2 expects a
        // Serializer2 value; any other id, negative included, wraps a TimeRange2 in a Value.
        switch (providerId) {
            case 0:
                Set readOnlySet = ((MergedSetProvider) this.delegate).collect();
                return new ReadOnlySet(readOnlySet);
            case 1:
                Set observableSet = ((MergedSetProvider) this.delegate).collect();
                return new ObservableSet(observableSet);
            case 2:
                Serializer2 serializer = (Serializer2) this.delegate.get();
                return new SerializerWrapper(serializer);
            default:
                TimeRange2 timeRange = (TimeRange2) this.delegate.get();
                return new Value(timeRange);
        }
    }
}
