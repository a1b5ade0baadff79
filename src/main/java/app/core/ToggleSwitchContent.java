/*
 * Compose content that draws an icon and a dropdown surface whose expanded state comes from the
 * enabled holder. The surface holds ToggleMenuItems built from the same holder, colors and theme.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ToggleSwitchContent extends Lambda implements Function2 {
    public final ValueHolder<Boolean> enabled;
    public final BookmarkPage theme;
    public final BookmarkEntry colors;

    /**
     * Arguments come as colors then theme, the reverse of the field order.
     */
    public ToggleSwitchContent(ValueHolder enabled, BookmarkEntry colors, BookmarkPage theme) {
        super(2);
        this.enabled = enabled;
        this.theme = theme;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        // The body is skipped when the change flags show nothing new and the composer allows
        // skipping.
        if((((Number)changedArg).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            IconKt.Icon(Helpers2.iconVector(), null, null, 0L, composer, 48, 12);
            boolean expanded = this.enabled.getValue().booleanValue();
            ValueHolder<Boolean> state = this.enabled;
            composer.startReplaceableGroup(1157296644);
            boolean changed = composer.changed(state);
            Object remembered = composer.rememberedValue();
            // DismissAction is rebuilt only when the holder changes or nothing is remembered yet,
            // so recompositions reuse one instance.
            if(changed || remembered == Composer.Companion.Empty) {
                remembered = new DismissAction(state);
                composer.updateRememberedValue(remembered);
            }

            composer.endReplaceableGroup();
            Function0 onDismiss = (Function0)remembered;
            DimensionSpec size = new DimensionSpec(230, Float.NaN);
            UiHelpers.PlaceholderSurface(expanded, onDismiss, size, 0L, null, ComposableLambdas.composableLambda(composer, 1601460535, new ToggleMenuItems(this.enabled, this.colors, this.theme)), composer, 196992, 24);
        }

        return UnitValue.INSTANCE;
    }
}
