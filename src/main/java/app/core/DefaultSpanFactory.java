/*
 * A StateEvent subclass whose only constructor passes 0 to StateEvent.
 */
package app.core;

public final class DefaultSpanFactory extends StateEvent {
    public DefaultSpanFactory() {
        super(0);
    }
}
