/*
 * On each annotated text, notifies the owner's listener with a TextChangeEvent holding the text, a
 * range whose start and end are both the text length (5 and 5 for "hello") and the value 4; it
 * always returns true.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TextChangeHandler extends Lambda implements Function1 {
    public final Connection owner;

    public TextChangeHandler(Connection owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        AnnotatedText annotated = (AnnotatedText)value;
        this.owner.listener.invoke(new TextChangeEvent(annotated.text, KeyData2.packRange((annotated.text.length()), annotated.text.length()), 4));
        return true;
    }
}
