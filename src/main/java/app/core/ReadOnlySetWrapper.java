/*
 * Adds nothing to BaseSet; it only passes the given set to the base constructor.
 */
package app.core;

import java.util.Set;

public final class ReadOnlySetWrapper extends BaseSet {
    public ReadOnlySetWrapper(Set set) {
        super(set);
    }
}
