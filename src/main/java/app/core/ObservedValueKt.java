/*
 * Composable that remembers a ValueObserverEffect built from the timer, observer, cache and the
 * current LocalView. It installs a restart lambda that calls it again with the same arguments.
 */
package app.core;

import androidx.compose.runtime.Composer;
import android.view.View;

public final class ObservedValueKt {
    public static final void observeValue(final TimerHolder timer, final ComposableCache cache, final ValueObserver observer, Composer $composer, final int $changed) {
        ComposerImpl $composer2 = $composer.startRestartGroup(1113453182);
        View view = (View) $composer2.consume(CompositionLocalsKt.LocalView);
        $composer2.startReplaceableGroup(1618982084);
        // A new effect is remembered whenever the observer, the timer or the view changes.
        boolean invalid = $composer2.changed(observer) | $composer2.changed(timer) | $composer2.changed(view);
        Object remembered = $composer2.rememberedValue();
        // The cache is not part of the key, so a changed cache on its own keeps the effect built
        // earlier with the old cache.
        if (invalid || remembered == Composer.Companion.Empty) {
            $composer2.updateRememberedValue(new ValueObserverEffect(timer, observer, cache, view));
        }
        // Closes the replaceable group opened before the remember block; the start and end must
        // stay paired.
        $composer2.end(false);
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            final class RestartLambda extends Lambda implements Function2 {
                RestartLambda() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composer, Object force) {
                    // Bit 0 of the changed flags is set on restart; this function only forwards
                    // $changed and makes no skip decision from it.
                    observeValue(timer, cache, observer, (Composer) composer, $changed | 1);
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.block = new RestartLambda();
        }
    }
}
