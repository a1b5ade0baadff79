/*
 * Copies every entry of the held Bundle into the Bundle given to apply; a null held Bundle changes
 * nothing.
 */
package app.core;

import android.os.Bundle;

public final class BundleAppender
implements Binder2 {
    public final Bundle extras;

    public BundleAppender(Bundle bundle) {
        this.extras = bundle;
    }

    @Override
    public final void apply(Object object) {
        Bundle bundle = (Bundle)object;
        Bundle extras = this.extras;
        if (extras != null)
            bundle.putAll(extras);
    }
}
