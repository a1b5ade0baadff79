/*
 * An immutable holder that pairs a value with its ValueOwner and a string tag.
 */
package app.core;

public final class TaggedValue3 {
    public final String tag;
    public final ValueOwner owner;
    public final Object value;
    public TaggedValue3(Object value, ValueOwner owner, String tag) {
        this.value = value;
        this.owner = owner;
        this.tag = tag;
    }
}
