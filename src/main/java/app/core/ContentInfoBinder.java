/*
 * Writes a stored Bundle into a target Bundle under the key "content_info"; the target must be a
 * Bundle or the cast fails.
 */
package app.core;

import android.os.Bundle;

public final class ContentInfoBinder implements Binder2
{
    public final Bundle contentInfo;

    public ContentInfoBinder(Bundle contentInfo) {
        this.contentInfo = contentInfo;
    }

    @Override
    public final void putInto(Object target) {
        Bundle bundle = (Bundle) target;
        // putBundle replaces any entry already stored under this key.
        bundle.putBundle("content_info", this.contentInfo);
    }
}
