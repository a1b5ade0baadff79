package app.core;

/**
 * Supplies an AdParameters style object when asked.
 */
public interface StyleHolder {
    AdParameters getStyle();
}
