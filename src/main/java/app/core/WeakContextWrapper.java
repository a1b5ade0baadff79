/*
 * Context wrapper that holds the caller's context only through a weak reference and falls back to
 * the application context once that context is collected. Asset, class loader, content resolver,
 * resource and theme lookups go through getActiveContext(), so they use the original context while
 * it is alive. Activity launches do the same, but add FLAG_ACTIVITY_NEW_TASK when they fall back,
 * because starting an activity from a non-activity context requires that flag. setTheme applies
 * only to a live original context.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class WeakContextWrapper extends ContextWrapper {
    public final Context applicationContext;
    public final WeakReference<Context> contextRef;

    public WeakContextWrapper(Context baseContext) {
        // The base is the application context, so any Context method not overridden here uses it
        // rather than the wrapped context.
        super(baseContext.getApplicationContext());
        this.applicationContext = baseContext.getApplicationContext();
        // The weak reference lets the wrapped context be collected while this wrapper is still
        // held.
        this.contextRef = new WeakReference<>(baseContext);
    }

    public final Context getActiveContext() {
        // The reference is read once into a local, so it cannot be cleared between the null check
        // and the return.
        Context originalContext = this.contextRef.get();
        return originalContext != null ? originalContext : this.applicationContext;
    }

    @Override // android.content.ContextWrapper, android.content.Context
    public final Context getApplicationContext() {
        return this.applicationContext;
    }

    @Override // android.content.ContextWrapper, android.content.Context
    public final AssetManager getAssets() {
        return getActiveContext().getAssets();
    }

    @Override // android.content.ContextWrapper, android.content.Context
    public final ClassLoader getClassLoader() {
        return getActiveContext().getClassLoader();
    }

    @Override // android.content.ContextWrapper, android.content.Context
    public final ContentResolver getContentResolver() {
        return getActiveContext().getContentResolver();
    }

    @Override // android.content.ContextWrapper, android.content.Context
    public final Resources getResources() {
        return getActiveContext().getResources();
    }

    @Override // android.content.ContextWrapper, android.content.Context
    public final Resources.Theme getTheme() {
        return getActiveContext().getTheme();
    }

    @Override // android.content.ContextWrapper, android.content.Context
    public final void setTheme(int resid) {
        // There is no fallback here. When the original context is gone the call does nothing, and
        // the application context's theme stays unchanged.
        Context originalContext = this.contextRef.get();
        if (originalContext != null) {
            originalContext.setTheme(resid);
        }
    }

    @Override // android.content.ContextWrapper, android.content.Context
    public final void startActivities(Intent[] intents) {
        Context originalContext = this.contextRef.get();
        if (originalContext == null) {
            // The flag is added to each of the caller's intents in place, before they are handed
            // to the application context.
            for (Intent intent : intents) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            originalContext = this.applicationContext;
        }
        originalContext.startActivities(intents);
    }

    @Override // android.content.ContextWrapper, android.content.Context
    public final void startActivities(Intent[] intents, Bundle options) {
        Context originalContext = this.contextRef.get();
        if (originalContext == null) {
            for (Intent intent : intents) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            originalContext = this.applicationContext;
        }
        originalContext.startActivities(intents, options);
    }

    @Override // android.content.ContextWrapper, android.content.Context
    public final void startActivity(Intent intent) {
        Context originalContext = this.contextRef.get();
        if (originalContext == null) {
            // The caller's intent is changed in place, and the flag stays on it after this call.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            originalContext = this.applicationContext;
        }
        originalContext.startActivity(intent);
    }

    @Override // android.content.ContextWrapper, android.content.Context
    public final void startActivity(Intent intent, Bundle options) {
        Context originalContext = this.contextRef.get();
        if (originalContext == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            originalContext = this.applicationContext;
        }
        originalContext.startActivity(intent, options);
    }
}
