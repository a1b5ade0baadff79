package app.core;

/**
 * Declares no members; implementing it only adds this type.
 */
public interface EmptyTag {
}
