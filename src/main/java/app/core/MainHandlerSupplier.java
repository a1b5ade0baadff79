/*
 * Zero-argument Kotlin function singleton that creates a Handler bound to the main looper; each
 * invoke call returns a new Handler.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.os.Handler;
import android.os.Looper;

public final class MainHandlerSupplier extends Lambda implements Function0 {

    public static final MainHandlerSupplier INSTANCE = new MainHandlerSupplier();

    public MainHandlerSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new Handler(Looper.getMainLooper());
    }
}
