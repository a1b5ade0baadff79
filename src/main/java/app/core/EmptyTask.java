/*
 * TaskBase subclass that adds no members, so it behaves as its base does.
 */
package app.core;

public final class EmptyTask extends TaskBase {}
