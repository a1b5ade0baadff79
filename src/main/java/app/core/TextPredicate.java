/*
 * Kotlin single-argument lambda that passes its captured text and a TextRange2 argument to
 * TextSearchKt.applyTo; any other argument type fails the cast.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TextPredicate extends Lambda implements Function1 {
    public final CharSequence text;

    public TextPredicate(CharSequence text) {
        super(1);
        this.text = text;
    }

    @Override
    public final Object invoke(Object block) {
        return TextSearchKt.applyTo(this.text, ((TextRange2)block));
    }
}
