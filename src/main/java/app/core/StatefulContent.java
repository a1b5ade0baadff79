/*
 * Composable lambda that renders the bookmark page's list, passing the stored flags with bit 0
 * set.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class StatefulContent extends Lambda implements Function2 {

    public final BookmarkPage stateOwner;
    public final int flags;

    public StatefulContent(BookmarkPage owner, int flags) {
        super(2);
        this.stateOwner = owner;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composerObj, Object changedFlags) {
        Composer composer = (Composer) composerObj;
        ((Number) changedFlags).intValue();
        // OR-ing 1 sets the lowest bit whatever the flags hold: flags 4 pass 5, and flags 5 stay
        // 5. The changed flags given to invoke play no part in the call.
        stateOwner.renderList(
                composer,
                this.flags | 1
        );
        return UnitValue.INSTANCE;
    }
}
