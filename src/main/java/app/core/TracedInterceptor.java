/*
 * Wraps a component entry's factory so each create call runs inside a named android.os.Trace
 * section.
 */
package app.core;

import android.os.Trace;

public final class TracedInterceptor implements CacheFactory {
    public final String traceName;
    public final ComponentEntry delegate;

    public TracedInterceptor(String str, ComponentEntry entry) {
        this.traceName = str;
        this.delegate = entry;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        String str = this.traceName;
        ComponentEntry entry = this.delegate;
        try {
            Trace.beginSection(str);
            return entry.factory.create(componentContainer);
        } finally {
            // Ending the section in finally closes it even when the factory throws, which keeps
            // begin and end paired on this thread.
            Trace.endSection();
        }
    }
}
