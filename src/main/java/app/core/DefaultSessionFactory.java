/*
 * Stateless zero-argument Kotlin function; its shared INSTANCE returns a new SessionHolder on
 * every invoke and backs StateDefaults' lazy holder.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultSessionFactory extends Lambda implements Function0 {
    public static final DefaultSessionFactory INSTANCE = new DefaultSessionFactory();

    public DefaultSessionFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new SessionHolder();
    }
}
