/*
 * Composable content lambda that renders the localized share label as a single Text, through one
 * shared singleton instance.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import eltatro.T2S.R;

public final class ShareButton extends Lambda implements Function3 {
    public static final ShareButton INSTANCE = new ShareButton();

    public ShareButton() {
        super(3);
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Text is emitted unless the masked change flags equal 16 while the composer is skipping;
        // in that case the group is skipped and the earlier output is kept.
        if ((changed & 81) != 16 || !composer.getSkipping()) {
            TextKt.Text(Preconditions.stringResource(R.string.share, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
