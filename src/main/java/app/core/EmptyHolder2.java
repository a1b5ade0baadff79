package app.core;

/**
 * Holder with no members.
 */
public final class EmptyHolder2 {}
