package app.core;

/**
 * Holds two float constants: 2500 for the large chunk size and 1500 for the small one.
 */
public final class SizeConstants2 {
    public static final float CHUNK_SIZE_LARGE = 2500.0f;
    public static final float CHUNK_SIZE_SMALL = 1500.0f;
}
