/*
 * Draws a back-arrow icon whose content description is the localized back string, looked up with
 * the current composer.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import eltatro.T2S.R;

public final class BackButtonComposable extends Lambda implements Function2 {
    public static final BackButtonComposable INSTANCE = new BackButtonComposable();

    public BackButtonComposable() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Unlike the add icons, this call passes 0 rather than 48 in the flags slot, next to
            // the description that was looked up.
            Icon.Icon(MpegAudioUtil.arrowBackIcon(), Preconditions.getString(R.string.back, composer), null, 0L, composer, 0, 12);
        }
        return UnitValue.INSTANCE;
    }
}
