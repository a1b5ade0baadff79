/*
 * SourceProvider that returns the fixed ValueSource3 given at construction.
 */
package app.core;

public final class SourceHolder extends SourceProvider {

    public final ValueSource3 source;

    public SourceHolder(ValueSource3 source) {
        this.source = source;
    }

    @Override
    public ValueSource3 getSource() {
        return source;
    }
}
