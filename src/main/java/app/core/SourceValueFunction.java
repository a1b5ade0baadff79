/*
 * Function that returns the wrapped ValueProvider's current value on each call, whatever its
 * argument.
 */
package app.core;

public final class SourceValueFunction implements Function {
    public final ValueProvider source;

    public SourceValueFunction(ValueProvider valueProvider) {
        this.source = valueProvider;
    }

    @Override
    public final Object apply(Object obj) {
        return this.source.getValue();
    }
}
