/*
 * Singleton two-argument Kotlin function that returns the text of its first argument, a
 * StringBuilder; the second argument must be a Boolean or the cast throws, but its value is
 * ignored.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BuilderToStringLambda extends Lambda implements Function2 {
    public static final BuilderToStringLambda INSTANCE = new BuilderToStringLambda();

    public BuilderToStringLambda() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StringBuilder sb = (StringBuilder) obj;
        ((Boolean) obj2).booleanValue();
        return sb.toString();
    }
}
