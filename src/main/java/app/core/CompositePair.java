/*
 * Holds a FilteredFlow key and a SourceRef value in final fields.
 */
package app.core;

public final class CompositePair {
    public final FilteredFlow key;
    public final SourceRef value;

    public CompositePair(FilteredFlow key, SourceRef value) {
        this.key = key;
        this.value = value;
    }
}
