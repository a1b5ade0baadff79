/*
 * Builds one shared lr4 when the class loads, from the FirstArgSelector and IdentityFunction
 * singletons.
 */
package app.core;

public final class PropertyLenses {
    public static final lr4 PROPERTY_LENS;

    static {
        FirstArgSelector firstArgSelector = FirstArgSelector.INSTANCE;
        IdentityFunction identityFunction = IdentityFunction.INSTANCE;

        PROPERTY_LENS = new lr4(firstArgSelector, identityFunction);
    }
}
