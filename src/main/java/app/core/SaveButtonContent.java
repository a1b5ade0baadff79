/*
 * Button content that lays out, in order, the done-drawable icon described by the save string, an
 * 8-unit spacer in the passed scope, and the save label. saveButton in TextProcessContent wraps
 * it.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class SaveButtonContent extends Lambda implements Function3 {

    public static final SaveButtonContent INSTANCE = new SaveButtonContent();

    public SaveButtonContent() {
        super(3);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int dirty;
        ComposerScope scope = (ComposerScope) obj;
        Composer composer = (Composer) obj2;
        int changed = ((Number) obj3).intValue();
        // Unset scope bits are filled in: 4 when the composer sees the scope as changed, 2
        // otherwise.
        if ((changed & 14) == 0) {
            dirty = (composer.changed(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Example: changed 16 with an unchanged scope gives dirty 18, which skips while the
        // composer is skipping.
        if ((dirty & 91) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return UnitValue.INSTANCE;
        }
        String description = Preconditions.stringResource(eltatro.T2S.R.string.save, composer);
        Content.painterIcon(Painters.painterResource(eltatro.T2S.R.drawable.ic_done_black_24dp, composer), description, null, 0L, composer, 8, 12);
        // The scope bits of dirty are passed on, so the spacer sees the same scope state.
        Spacers.spacer(scope, 8, composer, (dirty & 14) | 48);
        ComposeLabelsKt.OutlinedField(eltatro.T2S.R.string.save, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534);
        return UnitValue.INSTANCE;
    }
}
