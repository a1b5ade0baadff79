/*
 * Empty final class with no declared fields, methods or constructors.
 */
package app.core;

public final class Placeholder {
}
