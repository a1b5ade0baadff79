/*
 * Single-method predicate that takes any object and returns a boolean.
 */
package app.core;

public interface ItemFilter {
   boolean test(Object value);
}
