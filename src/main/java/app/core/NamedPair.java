/*
 * Abstract pair of strings read through first() and second().
 */
package app.core;

public abstract class NamedPair {
    public abstract String first();

    public abstract String second();
}
