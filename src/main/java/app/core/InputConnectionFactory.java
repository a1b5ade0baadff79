/*
 * Zero-argument function that builds a new BaseInputConnection on the host's view each time it is
 * invoked, with full-editor mode passed as false.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.view.inputmethod.BaseInputConnection;

public final class InputConnectionFactory extends Lambda implements Function0 {
    public final TextInputHost host;

    public InputConnectionFactory(TextInputHost host) {
        super(0);
        this.host = host;
    }

    @Override
    public final Object invoke() {
        return new BaseInputConnection(this.host.view, false);
    }
}
