/*
 * Abstract base combining a binder stub with InfoProvider; it adds only a mode constant.
 */
package app.core;

public abstract class DynamiteBaseInfo extends StubBinder implements InfoProvider {

    public static final int MODE_DEFAULT = 0;
}
