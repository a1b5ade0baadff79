/*
 * Renders the dialog body for a bookmark page inside a Compose scope. It collects the host view
 * model's state flow into a holder and remembers a Boolean holder that starts false and survives
 * recompositions. It passes both, with the host, to the dialog content, and hands a remembered
 * callback to DialogHost.show.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class DialogVisibilityLambda extends Lambda implements Function3 {
    public final BookmarkPage host;

    public DialogVisibilityLambda(BookmarkPage host) {
        super(3);
        this.host = host;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        ComposerScope composerScope = (ComposerScope) p1;
        Composer composer = (Composer) p2;
        int intValue = ((Number) p3).intValue();
        // The call is skipped only when the masked flags equal 18. For example, a caller value of
        // 16 with an unchanged scope gains bit 2, giving 18, so the work is skipped if the
        // composer is skipping. A caller value of 0 gives 2, which is not 18, so it recomposes.
        if ((((intValue & 14) == 0 ? intValue | (composer.changed(composerScope) ? 4 : 2) : intValue) & 91) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ValueHolder rememberStateFromFlow = AppUtils3.rememberStateFromFlow(host.viewModel.stateFlow(), composer);
            composer.startReplaceGroup(-492369756);
            Object rememberedValue = composer.rememberedValue();
            Composer.ComposerEmpty.Marker obj = Composer.ComposerEmpty.EMPTY;
            // The Boolean holder is created only on first composition and reused after that, so
            // the flag keeps its value across recompositions.
            if (rememberedValue == obj) {
                rememberedValue = SnapshotStates.createDefaultStateHolder(Boolean.FALSE);
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceGroup();
            ValueHolder valueHolder = (ValueHolder) rememberedValue;
            composer.startReplaceGroup(1157296644);
            boolean changedInstance = composer.changed(valueHolder);
            Object rememberedValue2 = composer.rememberedValue();
            // The callback is rebuilt whenever the holder instance changes, so it never refers to
            // a stale holder.
            if (changedInstance || rememberedValue2 == obj) {
                rememberedValue2 = new TrueFlagSetter(valueHolder);
                composer.updateRememberedValue(rememberedValue2);
            }
            composer.endReplaceGroup();
            DialogHost.show((Function0) rememberedValue2,
                AppUtils2.paddingAll(ModifierBuilder.alignModifier(composerScope.modifierFor(Context2.Companion.DEFAULT), 48), 12), false, null,
                ComposableLambdas.composableLambda(composer, -2080810459, new DialogContent(valueHolder, rememberStateFromFlow, host)), composer, 24576, 12);
        }
        return UnitValue.INSTANCE;
    }
}
