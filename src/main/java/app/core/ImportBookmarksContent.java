/*
 * Composable content lambda that renders the import-bookmarks label through OutlinedField, padded
 * with EdgePadding(2, 0, 0, 0) and otherwise using default arguments.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ImportBookmarksContent extends Lambda implements Function3 {
    public static final ImportBookmarksContent INSTANCE;

    static {
        INSTANCE = new ImportBookmarksContent();
    }

    public ImportBookmarksContent() {
        super(3);
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changed) {
        ComposerScope scope = (ComposerScope) scopeArg;
        Composer composer = (Composer) composerArg;
        // When the masked changed bits equal 16 and the composer reports skipping, the group is
        // skipped unchanged; otherwise the field is emitted.
        if (((((Number) changed).intValue() & 0x51) != 16) || !composer.getSkipping()) {
            ComposeLabelsKt.OutlinedField(eltatro.T2S.R.string.browser_bookmark_import,
                    new EdgePadding(2, 0, 0, 0), 0L, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, null, null, composer,
                    48, 0, 65532);
        } else {
            composer.skipToGroupEnd();
        }

        return UnitValue.INSTANCE;
    }
}
