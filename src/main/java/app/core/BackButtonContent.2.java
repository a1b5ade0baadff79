package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BackButtonContent extends Lambda implements Function2 {
    public static final BackButtonContent INSTANCE;

    static {
        INSTANCE = new BackButtonContent();
    }

    public BackButtonContent() {
        super(2);
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        // Same skip check as the title: the icon is drawn unless both parameters are unchanged and
        // skipping is allowed.
        if (((((Number) changed).intValue() & 0xB) != 2) || !composer.getSkipping()) {
            IconKt.Icon(MpegAudioUtil.arrowBackIcon(),
                    ResourceText.stringResource(eltatro.T2S.R.string.back, composer),
                    null, 0L,
                    composer, 0,
                    12);
        } else {
            composer.skipToGroupEnd();
        }

        return UnitValue.INSTANCE;
    }
}
