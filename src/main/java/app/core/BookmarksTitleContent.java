/*
 * Composable content lambda that draws the bookmarks title string through OutlinedField, passing
 * default values for nearly every optional argument.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BookmarksTitleContent extends Lambda implements Function2 {
    public static final BookmarksTitleContent INSTANCE;

    static {
        INSTANCE = new BookmarksTitleContent();
    }

    public BookmarksTitleContent() {
        super(2);
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        // Standard Compose skip test: when the changed bits masked with 0xB equal 2 and the
        // composer is skipping, nothing relevant changed and skipToGroupEnd reuses the earlier
        // output; any other case emits the label again.
        if (((((Number) changed).intValue() & 0xB) != 2) || !composer.getSkipping()) {
            LocalKey key = ContentLocals.DEFAULT;
            ComposeLabelsKt.OutlinedField(eltatro.T2S.R.string.browser_bookmarks, Context2.DEFAULT.base, 0L, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, null, null,
                    composer,
                    0, 0, 65532);
        } else {
            composer.skipToGroupEnd();
        }

        return UnitValue.INSTANCE;
    }
}
