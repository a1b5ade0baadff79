/*
 * A zero-argument Kotlin function object, shared through DEFAULT, that a caller invokes to get a
 * file page.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the file page of a new file: a file view with no file, which starts with an empty text.
 */
public final class StateSupplier extends Lambda implements Function0 {
    public static final StateSupplier DEFAULT = new StateSupplier();

    public StateSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // A new fragment on each call, with no arguments set.
        return new FileViewFragment();
    }
}
