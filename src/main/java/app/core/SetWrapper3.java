/*
 * Set wrapper that adds nothing to SetWrapperBase beyond its constructor.
 */
package app.core;

import java.util.Set;

public final class SetWrapper3 extends SetWrapperBase {

    public SetWrapper3(Set set) {
        super(set);
    }
}
