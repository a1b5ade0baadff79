/*
 * Zero-argument Kotlin lambda, shared as INSTANCE, whose invoke always returns null; ParserHolder
 * uses it to seed PARSER.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NullValueSupplier extends Lambda implements Function0 {
    public static final NullValueSupplier INSTANCE = new NullValueSupplier();

    public NullValueSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return null;
    }
}
