/*
 * Reads the device's Android ID from secure settings through the owner's context and wraps it in
 * an AndroidIdResult whose first field is null.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

public final class AndroidIdProvider implements Function {
    public final ContextOwner owner;

    public AndroidIdProvider(ContextOwner provider) {
        this.owner = provider;
    }

    @Override
    public Object apply(Object value) {
        final ContextOwner self = this.owner;
        final Throwable throwable = (Throwable) value;

        final AppStateHolder holder =
                AppStateHolder.INSTANCE;

        final SettingsHolder settings =
                holder.settings;

        final Context ctx =
                self.context;

        final ContentResolver resolver =
                ctx.getContentResolver();

        // When the context has no content resolver, the ID is null rather than a failed lookup, so
        // the result may carry a null ID.
        final String androidId =
                (resolver == null)
                        ? null
                        : Settings.Secure.getString(
                resolver,
                "android_id"
        );

        return new AndroidIdResult(
                null,
                androidId
        );
    }
}
