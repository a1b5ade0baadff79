/*
 * Compose content for a TextProcessEditScreen section, driven by the LayoutStyle read from a
 * composition local. When the bar is on top it shows the help dialog. When the actions are on top
 * it shows a save text button, only while the view model's save-visible flow is true, followed by
 * a rounded save icon button between two 12-unit spacers. The icon button gets a border when the
 * accent colour contrasts poorly with the background.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ThemedSectionContent extends Lambda implements Function3 {
    public final TextProcessEditScreen owner;

    public ThemedSectionContent(TextProcessEditScreen owner) {
        super(3);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        ComposerScope it = (ComposerScope)scopeArg;
        Composer composer = (Composer)composerArg;
        int n = ((Number)changedArg).intValue();
        int changedFlag = n;
        // When the scope argument's change state is still unknown (these bits are zero), it is set
        // to 4 if the composer saw a change and to 2 if not.
        if((n & 0xE) == 0) {
            changedFlag = n | (composer.changed(it) ? 4 : 2);
        }

        // The body is skipped only when the masked flags equal 18, meaning no change was recorded,
        // and the composer allows skipping.
        if((changedFlag & 91) != 18 || !composer.getSkipping()) {
            TextProcessEditScreen.LayoutStyle style = (TextProcessEditScreen.LayoutStyle)composer.consume(this.owner.layoutStyleLocal);
            OutlineStroke border = null;
            // This group is opened and closed whether or not the dialog is shown, so start and end
            // calls stay balanced.
            composer.startReplaceableGroup(-208428952);
            if(style.barInTop) {
                TextProcessEditScreen.HelpDialog(this.owner, null, composer, 64, 1);
            }

            composer.endReplaceableGroup();
            if(style.actionsInTop) {
                composer.startReplaceableGroup(-208428819);
                if(((Boolean)AppUtils3.rememberLiveState(this.owner.viewModel.saveVisibleFlow(), composer).getValue()).booleanValue()) {
                    TextButtons.textButton(new ViewModelProvider4(this.owner), Context2.Context1.INSTANCE, false, null, TextProcessContent.saveText, composer, 24576, 12);
                }

                composer.endReplaceableGroup();
                // Passes the scope's change bits (mask 14) on to both spacers.
                int paddingComposing = changedFlag & 14 | 48;
                Spacers.space(it, 12.0F, composer, paddingComposing);
                long backgroundColor = ((Span)composer.consume(ColorStateHolder.DEFAULT_COLOR_STATE)).start;
                long accentColor = ((ThemeColors)composer.consume(ColorSchemeHolder.COLOR_SCHEME)).accentColor();
                // Adding 0.05 to each relative luminance gives the terms of a WCAG-style contrast
                // ratio.
                float luminance = ColorMath.luminance(backgroundColor) + 0.05F;
                float accentLuminance = ColorMath.luminance(accentColor) + 0.05F;
                composer.startReplaceableGroup(-208428092);
                // Outline the button when the contrast ratio against the background is below 2
                if(Math.max(accentLuminance, luminance) / Math.min(accentLuminance, luminance) < 2.0F) {
                    border = new OutlineStroke(2, new SolidColorBrush(((Span)composer.consume(ColorStateHolder.DEFAULT_COLOR_STATE)).end));
                }

                composer.endReplaceableGroup();
                ButtonColorSet iconButtonColors = IconButtonColorDefaults.colors(((ThemeColors)composer.consume(ColorSchemeHolder.COLOR_SCHEME)).accentColor(), ((ThemeColors)composer.consume(ColorSchemeHolder.COLOR_SCHEME)).onAccentColor(), composer, 32768, 12);
                CornerShape iconButtonShape = CornerShapes.rounded(24);
                Context2.Context1 roleModifier = Context2.Context1.INSTANCE;
                SaveIconAction onClick = new SaveIconAction(this.owner);
                IconButtons.iconButton(onClick, roleModifier, false, null, null, iconButtonShape, border, iconButtonColors, null, TextProcessContent.saveIcon, composer, 805306368, 284);
                Spacers.space(it, 12.0F, composer, paddingComposing);
            }
        } else {
            composer.skipToGroupEnd();
        }

        return UnitValue.INSTANCE;
    }
}
