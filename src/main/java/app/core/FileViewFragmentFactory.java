/*
 * Zero-argument function that returns a new FileViewFragment on each call. The shared INSTANCE
 * holds no state, so one object can serve every caller.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FileViewFragmentFactory extends Lambda implements Function0 {
    public static final FileViewFragmentFactory INSTANCE = new FileViewFragmentFactory();

    public FileViewFragmentFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new FileViewFragment();
    }
}
