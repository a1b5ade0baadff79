package app.core;

/**
 * Empty interface; implementing it adds no members or behaviour.
 */
public interface MarkerInterface {
}
