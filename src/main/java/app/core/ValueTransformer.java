package app.core;

/**
 * Maps one input value to an output value.
 */
public interface ValueTransformer<I, O> {
    O apply(I input);
}
