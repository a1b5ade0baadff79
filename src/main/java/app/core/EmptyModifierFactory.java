/*
 * Supplies one shared ContentDrawer that adds nothing and just draws the content it wraps.
 */
package app.core;

import androidx.compose.runtime.Composer;

public final class EmptyModifierFactory implements ScreenState {

    public final static  EmptyModifierFactory INSTANCE = new EmptyModifierFactory();

    @Override
    public final ContentDrawer create(InteractionState modifierCallback, Composer composer) {
        composer.startReplaceableGroup(285654452);
        EmptyModifier modifier = EmptyModifier.INSTANCE;
        composer.endReplaceableGroup();
        return modifier;
    }

    public static final class EmptyModifier implements ContentDrawer {
        public static final  EmptyModifier INSTANCE = new EmptyModifier();


        @Override
        public final void drawContent(DrawScope drawScope) {
            drawScope.drawContent();
        }
    }
}
