/*
 * A SetDelegate subclass that only passes its set to the superclass.
 */
package app.core;

import java.util.Set;

public final class SetBackedList extends SetDelegate {
    public SetBackedList(Set objectSet) {
        super(objectSet);
    }
}
