/*
 * unwrapContext maps a context to another one. An instance of this wrapper yields its base
 * context. Any other context yields its application context, or itself when that is null. The
 * instance overrides below all throw.
 */
package app.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

public final class SafeContextWrapper extends ContextWrapper
{
    public static Context unwrapContext(Context context)
    {
        if (!(context instanceof SafeContextWrapper))
        {
            Context applicationContext = context.getApplicationContext();

            if (applicationContext == null)
                return context;

            return applicationContext;
        }

        return ((SafeContextWrapper) context).getBaseContext();
    }

    protected SafeContextWrapper()
    {
        // The base context is null, so inherited wrapper methods that reach the base fail.
        super(null);
    }

    @Override
    public final Context getApplicationContext()
    {
        // throw null raises a NullPointerException, so calling this or any of the overrides below
        // always throws.
        throw null;
    }

    @Override
    public final synchronized String getPackageName()
    {
        throw null;
    }

    @Override
    public final synchronized String getPackageResourcePath()
    {
        throw null;
    }

    @Override
    public final synchronized void startActivity(Intent intent)
    {
        throw null;
    }

    @Override
    public final synchronized ApplicationInfo getApplicationInfo()
    {
        throw null;
    }
}
