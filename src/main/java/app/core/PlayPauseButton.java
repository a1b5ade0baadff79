/*
 * Composable floating play/pause button. It remembers a boolean state holder, starting at false,
 * across recompositions, and hands it to PlayStateEffect to update and to PlayPauseIcon to read.
 * Clicks go straight to the caller's onClick. When the restart scope exists, it is given a lambda
 * that calls this function again with the same arguments.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;

public final class PlayPauseButton {

    public final Player host;

    public PlayPauseButton(PlayerController player) {
        host = player;
    }

    public final void playPauseButton(Context2 modifier, Function0<UnitValue> onClick, Composer composer, int changed, int flags) {
        ComposerImpl impl = composer.startRestartGroup(-1948400172);
        // Bit 1 of flags means the caller left out the modifier, so the default one is used.
        if ((flags & 1) != 0) {
            modifier = Context2.Companion.DEFAULT;
        }
        // Two replaceable groups are opened here and closed by the two endGroup calls below; they
        // must stay balanced.
        impl.startReplaceableGroup(-314179968);
        impl.startReplaceableGroup(-492369756);
        Object o = impl.rememberedValue();
        // The EMPTY sentinel means this is the first composition, so the state holder is created
        // once and stored.
        if (o == Composer.ComposerEmpty.EMPTY) {
            o = AppUtils4.createDefaultStateHolder(false);
            impl.updateRememberedValue(o);
        }
        impl.endGroup(false);
        ValueHolder holder = (ValueHolder) o;
        // Keyed on the constant Unit, so the key never changes between recompositions.
        EffectRunner.run(UnitValue.INSTANCE, new PlayStateEffect(this, holder), impl);
        impl.endGroup(false);
        ActionButtons.floatingButton(onClick, modifier, null, null, 0L, 0L, null, ComposableLambdaKt.composableLambda(impl, -1593863790,
                new PlayPauseIcon(holder)), impl, changed >> 3 & 14 | 12582912 | changed << 3 & 112, 124);
        RecomposeScope scope = impl.endRestartGroup();
        if (scope != null) {
            Context2 modifierCopy = modifier;
            // Re-runs this composable when the scope is recomposed.
            final class Updater extends Lambda implements Function2 {
                public Updater() {
                    super(2);
                }

                @Override
                public final Object invoke(Object o1, Object o2) {
                    Composer composer = (Composer) o1;
                    ((Number) o2).intValue();
                    playPauseButton(modifierCopy, onClick, composer, changed | 1, flags);
                    return UnitValue.INSTANCE;
                }
            }
            // The restart scope calls this updater to recompose, passing changed with its lowest
            // bit set.
            scope.updater = new Updater();
        }
    }
}
