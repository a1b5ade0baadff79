/*
 * Task that resolves a KeyedSender from the context and first string when constructed, then sends
 * the second string as its key when executed.
 */
package app.core;

import android.content.Context;

public final class DeferredInit extends AbstractTask {
    public final KeyedSender helper;
    public final String key;

    public DeferredInit(Context context, String str, String str2) {
        super();
        this.helper = new KeyedSender(AdServices.INSTANCE.utilities.resolve(context, str));
        this.key = str2;
    }

    @Override
    public final void execute() {
        this.helper.send(this.key);
    }
}
