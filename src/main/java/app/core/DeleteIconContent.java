/*
 * Composable that emits only the filled delete icon, described by the delete string.
 * TextProcessContent exposes it as deleteIcon.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DeleteIconContent extends Lambda implements Function2 {

    public static final DeleteIconContent INSTANCE = new DeleteIconContent();

    public DeleteIconContent() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Masked changed flags of 2 together with a skipping composer keep the previous output.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            String description = Preconditions.stringResource(eltatro.T2S.R.string.delete, composer);
            Content.vectorIcon(CommonHelpers.getFilledDeleteIcon(), description, null, 0L, composer, 0, 12);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
