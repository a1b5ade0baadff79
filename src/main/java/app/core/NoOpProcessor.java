/*
 * ArrayTransformer whose process leaves the given samples unchanged.
 */
package app.core;

public final class NoOpProcessor extends ArrayTransformer {
    public NoOpProcessor(TransformSpace parent) {
        super(parent, parent, 1);
    }

    @Override
    public final void process(float[] samples) {
    }
}
