/*
 * SpanBase subclass that passes each constructor on to its superclass; copy() returns this same
 * object, not a new one.
 */
package app.core;

public final class ProtoSpan extends SpanBase {
    public ProtoSpan() {
    }

    public ProtoSpan(long value, SpanOptions options) {
        super(value, options);
    }

    public ProtoSpan(String str) {
        super(str);
    }

    public ProtoSpan(SpanSource source) {
        super(source);
    }

    @Override
    public final ProtoSpan copy() {
        return this;
    }
}
