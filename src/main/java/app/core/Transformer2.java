/*
 * Declares one operation that maps a Drawable2 to a Drawable2.
 */
package app.core;

public interface Transformer2 {
    Drawable2 transform(Drawable2 drawable);
}
