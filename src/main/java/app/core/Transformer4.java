/*
 * Single-method transform from a TransformRequest to an AdRequest.
 */
package app.core;

public interface Transformer4 {
    AdRequest transform(TransformRequest transformRequest);
}
