package app.core;

/**
 * Declares no fields or methods, so only its type can carry meaning.
 */
public final class EmptyMarker {}
