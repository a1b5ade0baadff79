/*
 * Set wrapper that adds ComposeHelpers.SECOND_INSTANCE to its backing set each time onEvent fires.
 */
package app.core;

import java.util.Set;

public final class SetBackedCollection extends BaseSet implements OnEventListener {
    public SetBackedCollection(final Set backingSet) {
        super(backingSet);
    }

    @Override
    public final void onEvent() {
        add(ComposeHelpers.SECOND_INSTANCE);
    }
}
