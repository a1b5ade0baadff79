/*
 * Abstract type that exposes a name and a version string.
 */
package app.core;

public abstract class NamedValue {
    public abstract String getName();

    public abstract String getVersion();

}
