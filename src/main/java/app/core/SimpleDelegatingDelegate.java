/*
 * Concrete DelegatingDelegate that only passes its source to the superclass.
 */
package app.core;

public final class SimpleDelegatingDelegate extends DelegatingDelegate {
    public SimpleDelegatingDelegate(DelegateSource source) {
        super(source);
    }
}
