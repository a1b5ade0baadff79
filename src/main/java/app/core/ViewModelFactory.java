/*
 * Builds view models from the application's retained-component entry point. It looks up the
 * Accessor from the application context, takes its component builder, and wraps a
 * RetainedComponent made from the builder's handle in a Holder.
 */
package app.core;

import android.content.Context;

public final class ViewModelFactory implements androidx.lifecycle.p.b {
    public final Context context;

    public ViewModelFactory(Context context2) {
        this.context = context2;
    }

    @Override
    public ViewModelBase b(Class cls, CreationParams params) {
        return a(cls);
    }

    @Override
    public <T extends ViewModelBase> T a(Class<T> cls) {
        // The class argument is never consulted; each call returns a new Holder.
        ComponentBuilder builder = ((RetainedComponents.Accessor) EntryPointLookup.get(ContextHelper.application(this.context.getApplicationContext()), RetainedComponents.Accessor.class)).componentBuilder();
        RetainedComponent component = new RetainedComponent(builder.handle);
        return (T) new RetainedComponents.Holder(component);
    }
}
