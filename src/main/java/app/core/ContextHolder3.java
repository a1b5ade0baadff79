/*
 * Keeps only the application context of the given context, and throws through Preconditions2 if
 * either the context or its application context is null.
 */
package app.core;

import android.content.Context;

public final class ContextHolder3 {
    public final Context context;

    public ContextHolder3(Context context) {
        Preconditions2.checkNotNull(context);
        Context applicationContext = context.getApplicationContext();
        Preconditions2.checkNotNull(applicationContext);
        this.context = applicationContext;
    }
}
