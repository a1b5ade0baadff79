/*
 * Single-method contract that turns an Original into its Saveable form within an ItemFilter scope.
 */
package app.core;

public interface SaveableConverter<Original, Saveable> {
    Saveable save(ItemFilter scope,Original from);
}
