/*
 * Value transform that returns its input unchanged, for use where a transform is required but no
 * change is wanted.
 */
package app.core;

public final class IdentityTransform implements ValueTransform {
    @Override
    public final Transformable transform(Transformable value) {
        return value;
    }
}
