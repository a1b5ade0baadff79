/*
 * A key paired with either a string or an image; kind is 1 for a string and 2 for an image, and
 * the other field is null.
 */
package app.core;

public final class TaggedValue {

    public final String key;
    public final String value;
    public final ImageAsset reference;
    public final int kind;

    public TaggedValue(String key, String value) {
        this.kind = 1;
        this.key = key;
        this.value = value;
        this.reference = null;
    }

    public TaggedValue(String key, ImageAsset imageAsset) {
        this.kind = 2;
        this.key = key;
        this.value = null;
        this.reference = imageAsset;
    }
}
