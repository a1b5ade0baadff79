/*
 * ForwardingSetBase subclass that only passes its delegate set to the base.
 */
package app.core;

import java.util.Set;

public final class SetWrapper extends ForwardingSetBase {
    public SetWrapper(Set delegate) {
        super(delegate);
    }
}
