/*
 * Composable content lambda that renders the export-bookmarks label through OutlinedField with
 * EdgePadding(2, 0, 0, 0) and default values for the remaining arguments.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ExportBookmarksContent extends Lambda implements Function3 {
    public static final ExportBookmarksContent INSTANCE;

    static {
        INSTANCE = new ExportBookmarksContent();
    }

    public ExportBookmarksContent() {
        super(3);
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changed) {
        ComposerScope scope = (ComposerScope) scopeArg;
        Composer composer = (Composer) composerArg;
        // Standard Compose skip test: if changed masked with 0x51 equals 16 and the composer is
        // skipping, skipToGroupEnd reuses the previous output; any other combination draws the
        // label again.
        if (((((Number) changed).intValue() & 0x51) != 16) || !composer.getSkipping()) {
            ComposeLabelsKt.OutlinedField(eltatro.T2S.R.string.browser_bookmark_export,
                    new EdgePadding(2, 0, 0, 0), 0L, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, null, null, composer,
                    48, 0, 65532);
        } else {
            composer.skipToGroupEnd();
        }

        return UnitValue.INSTANCE;
    }
}
