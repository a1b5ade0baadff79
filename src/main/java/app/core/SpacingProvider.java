package app.core;

/**
 * Builds spacing modifiers from a base modifier and a size value.
 */
public interface SpacingProvider {

    Context2 padding(Context2 context2, float f);

    Context2 size(Context2 context2, float f);

    Context2 spacer(float f);
}
