/*
 * Holds the platform scroll friction and a composable helper that remembers a fling decay
 * animation for the current screen density.
 */
package app.core;

import android.view.ViewConfiguration;

public final class ScrollDefaults {

    public static final float scrollFriction = ViewConfiguration.getScrollFriction();

    public static final DecaySpec rememberDecayAnimation(ComposeContext composer) {
        composer.startReplaceableGroup(904445851);
        ColorSource density = (ColorSource) composer.consume(CompositionLocals.localDensity);

        // The animation is rebuilt when the density value changes, or on first composition when
        // rememberedValue returns the empty sentinel; otherwise the stored instance is reused.
        // Each startReplaceableGroup is matched by an endReplaceableGroup before the method
        // returns.
        composer.startReplaceableGroup(1157296644);
        boolean changed = composer.changed(Float.valueOf(density.getDensity()));

        Object next = composer.rememberedValue();

        if (changed || next == ComposeContext.Companion.empty) {
            next = new GenericDecayAnimation<>(new FlingDecaySpec(density));
            composer.updateRememberedValue(next);
        }
        composer.endReplaceableGroup();
        DecaySpec factory = (DecaySpec) next;
        composer.endReplaceableGroup();
        return factory;
    }


}
