/*
 * Casts the target to Bundle and puts the stored string into it, adding the string "1" as well
 * only when the flag given at construction is true.
 */
package app.core;

import android.os.Bundle;

public final class StringBundleWriter implements Binder2 {
    public final boolean flagged;
    public final java.lang.String value;

    public StringBundleWriter(java.lang.String str, boolean z) {
        this.value = str;
        this.flagged = z;
    }

    @Override
    public final void writeTo(Object obj) {
        Bundle bundle = (Bundle) obj;
        bundle.putString("", this.value);
        if (this.flagged) {
            bundle.putString("", "1");
        }
    }
}
