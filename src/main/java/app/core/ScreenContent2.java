/*
 * Composable content lambda that emits four toggle rows in order, for match text, content host,
 * replace text and replace hint, each through UiHelpers.ToggleContent with an action bound to the
 * edit screen and the enabled flag. The content host row's action also receives visibleFlag. It
 * skips when the caller's flags show no change and the composer is skipping.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ScreenContent2 extends Lambda implements ComposeFunction2 {
    public final TextProcessEditScreen state;
    public final MutableState<Boolean> enabledFlag;
    public final MutableState<Boolean> visibleFlag;

    public ScreenContent2(MutableState enabledFlag, MutableState visibleFlag, TextProcessEditScreen state) {
        super(3);

        this.state = state;
        this.enabledFlag = enabledFlag;
        this.visibleFlag = visibleFlag;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        LayoutScope scope = (LayoutScope) scopeArg;
        Composer composer = (Composer) composerArg;
        // The flag word masked with 81 equals 16 when the caller reports no relevant change; only
        // then, while the composer is skipping, is the group skipped.
        if (((((Number) changedArg).intValue() & 81) != 16) || !composer.getSkipping()) {
            TextProcessEditScreen screen = this.state;
            MutableState<Boolean> flag = this.enabledFlag;
            UiHelpers.ToggleContent(new MatchLambda(screen, flag), null, false, null, null, TextProcessContent.matchText, composer, 196608, 30);
            // The fields are final, so reading them again before each row yields the same objects.
            flag = this.enabledFlag;
            screen = this.state;
            UiHelpers.ToggleContent(new LoadingResetAction(this.visibleFlag, flag, screen), null, false, null, null, TextProcessContent.contentHost, composer, 196608, 30);
            screen = this.state;
            flag = this.enabledFlag;
            UiHelpers.ToggleContent(new ResetFlagAction2(screen, flag), null, false, null, null, TextProcessContent.replaceText, composer, 196608, 30);
            screen = this.state;
            flag = this.enabledFlag;
            UiHelpers.ToggleContent(new HintLambda(screen, flag), null, false, null, null, TextProcessContent.replaceHint, composer, 196608, 30);
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
