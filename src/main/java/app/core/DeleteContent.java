/*
 * Button content that lays out, in order, a filled delete icon, an 8-unit spacer in the passed
 * scope, and the delete label.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class DeleteContent extends Lambda implements Function3 {

    public static final DeleteContent INSTANCE = new DeleteContent();

    public DeleteContent() {
        super(3);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int dirty;
        ComposerScope scope = (ComposerScope) obj;
        Composer composer = (Composer) obj2;
        int changed = ((Number) obj3).intValue();
        // When the caller left the scope bits unset, they are filled in: 4 if the composer sees
        // the scope as changed, 2 if not.
        if ((changed & 14) == 0) {
            dirty = (composer.changed(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Example: changed 16 with an unchanged scope gives dirty 18, which skips when the
        // composer is skipping. Changed 0 gives dirty 2 and always composes.
        if ((dirty & 91) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return UnitValue.INSTANCE;
        }
        String description = Preconditions.stringResource(eltatro.T2S.R.string.delete, composer);
        Content.vectorIcon(CommonHelpers.getFilledDeleteIcon(), description, null, 0L, composer, 0, 12);
        // The scope bits of dirty are forwarded, so the spacer sees the same scope state.
        Spacers.spacer(scope, 8, composer, (dirty & 14) | 48);
        ComposeLabelsKt.OutlinedField(eltatro.T2S.R.string.delete, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534);
        return UnitValue.INSTANCE;
    }
}
