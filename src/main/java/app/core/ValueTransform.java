/*
 * Single-method callback that maps one object to another, with no typing on either side.
 */
package app.core;

public interface ValueTransform {
    Object transform(Object obj);
}
