/*
 * Builds a color picker out of composable functions: a dialog that reports null when dismissed, a
 * picker body whose header, tabs, pager and button row all read one remembered color state, a
 * palette grid, and a details view that shows the color as hex with red, green and blue sliders.
 * The grid shows either one representative color per palette or, while a palette is held in its
 * open-palette state, that palette's entries. Each composable opens a restart group, compares its
 * inputs through the composer to decide whether it may skip, and on exit registers a block that
 * re-runs it with the same arguments. The two static lists, palettes and primaryColors, are built
 * once when the class loads and are read by the grid and by the search that picks the starting
 * tab.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Holds only static members: the two palette lists and the composable functions that render them.
 * No instance is ever created or used, so every piece of state the picker needs lives in the
 * composer's slots or in the state holders passed between these functions.
 */
public final class ColorPaletteKt {

    /**
     * Nineteen lists of ten colors each, built with ColorKt.Color from long literals. The static
     * block below reads index 5 of every inner list, so each list needs at least six entries.
     * PaletteSection and ColorPickerContent search these lists in order with ItemInfo.valueEquals,
     * so the order of the palettes decides which index is reported when a color appears in more
     * than one of them.
     */
    public static final List<List<ItemInfo>> palettes = CollectionsKt.listOf(CollectionsKt.listOf(new ItemInfo(ColorKt.Color(4294962158L)), new ItemInfo(ColorKt.Color(4294954450L)), new ItemInfo(ColorKt.Color(4293892762L)), new ItemInfo(ColorKt.Color(4293227379L)), new ItemInfo(ColorKt.Color(4293874512L)), new ItemInfo(ColorKt.Color(4294198070L)), new ItemInfo(ColorKt.Color(4293212469L)), new ItemInfo(ColorKt.Color(4292030255L)), new ItemInfo(ColorKt.Color(4291176488L)), new ItemInfo(ColorKt.Color(4290190364L))), CollectionsKt.listOf(new ItemInfo(ColorKt.Color(4294763756L)), new ItemInfo(ColorKt.Color(4294491088L)), new ItemInfo(ColorKt.Color(4294217649L)), new ItemInfo(ColorKt.Color(4293943954L)), new ItemInfo(ColorKt.Color(4293673082L)), new ItemInfo(ColorKt.Color(4293467747L)), new ItemInfo(ColorKt.Color(4292352864L)), new ItemInfo(ColorKt.Color(4290910299L)), new ItemInfo(ColorKt.Color(4289533015L)), new ItemInfo(ColorKt.Color(4287106639L))), CollectionsKt.listOf(new ItemInfo(ColorKt.Color(4294174197L)), new ItemInfo(ColorKt.Color(4292984551L)), new ItemInfo(ColorKt.Color(4291728344L)), new ItemInfo(ColorKt.Color(4290406600L)), new ItemInfo(ColorKt.Color(4289415100L)), new ItemInfo(ColorKt.Color(4288423856L)), new ItemInfo(ColorKt.Color(4287505578L)), new ItemInfo(ColorKt.Color(4286259106L)), new ItemInfo(ColorKt.Color(4285143962L)), new ItemInfo(ColorKt.Color(4283045004L))), CollectionsKt.listOf(new ItemInfo(ColorKt.Color(4293781494L)), new ItemInfo(ColorKt.Color(4291937513L)), new ItemInfo(ColorKt.Color(4289961435L)), new ItemInfo(ColorKt.Color(4287985101L)), new ItemInfo(ColorKt.Color(4286470082L)), new ItemInfo(ColorKt.Color(4284955319L)), new ItemInfo(ColorKt.Color(4284364209L)), new ItemInfo(ColorKt.Color(4283510184L)), new ItemInfo(ColorKt.Color(4282722208L)), new ItemInfo(ColorKt.Color(4281408402L))), CollectionsKt.listOf(new ItemInfo(ColorKt.Color(4293454582L)), new ItemInfo(ColorKt.Color(4291152617L)), new ItemInfo(ColorKt.Color(4288653530L)), new ItemInfo(ColorKt.Color(4286154443L)), new ItemInfo(ColorKt.Color(4284246976L)), new ItemInfo(ColorKt.Color(4282339765L)), new ItemInfo(ColorKt.Color(4281944491L)), new ItemInfo(ColorKt.Color(4281352095L)), new ItemInfo(ColorKt.Color(4280825235L)), new ItemInfo(ColorKt.Color(4279903102L))), CollectionsKt.listOf(new ItemInfo(ColorKt.Color(4293128957L)), new ItemInfo(ColorKt.Color(4290502395L)), new ItemInfo(ColorKt.Color(4287679225L)), new ItemInfo(ColorKt.Color(4284790262L)), new ItemInfo(ColorKt.Color(4282557941L)), new ItemInfo(ColorKt.Color(4280391411L)), new ItemInfo(ColorKt.Color(4280191205L)), new ItemInfo(ColorKt.Color(4279858898L)), new ItemInfo(ColorKt.Color(4279592384L)), new ItemInfo(ColorKt.Color(4279060385L))), CollectionsKt.listOf(new ItemInfo(ColorKt.Color(4292998654L)), new ItemInfo(ColorKt.Color(4289979900L)), new ItemInfo(ColorKt.Color(4286698746L)), new ItemInfo(ColorKt.Color(4283417591L)), new ItemInfo(ColorKt.Color(4280923894L)), new ItemInfo(ColorKt.Color(4278430196L)), new ItemInfo(ColorKt.Color(4278426597L)), new ItemInfo(ColorKt.Color(4278356177L)), new ItemInfo(ColorKt.Color(4278351805L)), new ItemInfo(ColorKt.Color(4278278043L))), CollectionsKt.listOf(new ItemInfo(ColorKt.Color(4292933626L)), new ItemInfo(ColorKt.Color(4289915890L)), new ItemInfo(ColorKt.Color(4286635754L)), new ItemInfo(ColorKt.Color(4283289825L)), new ItemInfo(ColorKt.Color(4280731354L)), new ItemInfo(ColorKt.Color(4278238420L)), new ItemInfo(ColorKt.Color(4278234305L)), new ItemInfo(ColorKt.Color(4278228903L)), new ItemInfo(ColorKt.Color(4278223759L)), new ItemInfo(ColorKt.Color(4278214756L))), CollectionsKt.listOf(new ItemInfo(ColorKt.Color(4292932337L)), new ItemInfo(ColorKt.Color(4289912795L)), new ItemInfo(ColorKt.Color(4286630852L)), new ItemInfo(ColorKt.Color(4283283116L)), new ItemInfo(ColorKt.Color(4280723098L)), new ItemInfo(ColorKt.Color(4278228616L)), new ItemInfo(ColorKt.Color(4278225275L)), new ItemInfo(ColorKt.Color(4278221163L)), new ItemInfo(ColorKt.Color(4278217052L)), new ItemInfo(ColorKt.Color(4278209856L))), CollectionsKt.listOf(new ItemInfo(ColorKt.Color(4293457385L)), new ItemInfo(ColorKt.Color(4291356361L)), new ItemInfo(ColorKt.Color(4289058471L)), new ItemInfo(ColorKt.Color(4286695300L)), new ItemInfo(ColorKt.Color(4284922730L)), new ItemInfo(ColorKt.Color(4283215696L)), new ItemInfo(ColorKt.Color(4282622023L)), new ItemInfo(ColorKt.Color(4281896508L)), new ItemInfo(ColorKt.Color(4281236786L)), new ItemInfo(ColorKt.Color(4279983648L))), CollectionsKt.listOf(new ItemInfo(ColorKt.Color(4294047977L)), new ItemInfo(ColorKt.Color(4292668872L)), new ItemInfo(ColorKt.Color(4291158437L)), new ItemInfo(ColorKt.Color(4289648001L)), new ItemInfo(ColorKt.Color(4288466021L)), new ItemInfo(ColorKt.Color(4287349578L)), new ItemInfo(ColorKt.Color(4286362434L)), new ItemInfo(ColorKt.Color(4285046584L)), new ItemInfo(ColorKt.Color(4283796271L)), new ItemInfo(ColorKt.Color(4281559326L))), CollectionsKt.listOf(new ItemInfo(ColorKt.Color(4294573031L)), new ItemInfo(ColorKt.Color(4293981379L)), new ItemInfo(ColorKt.Color(4293324444L)), new ItemInfo(ColorKt.Color(4292667253L)), new ItemInfo(ColorKt.Color(4292141399L)), new ItemInfo(ColorKt.Color(4291681337L)), new ItemInfo(ColorKt.Color(4290824755L)), new ItemInfo(ColorKt.Color(4289705003L)), new ItemInfo(ColorKt.Color(4288584996L)), new ItemInfo(ColorKt.Color(4286740247L))), CollectionsKt.listOf(new ItemInfo(ColorKt.Color(4294966759L)), new ItemInfo(ColorKt.Color(4294965700L)), new ItemInfo(ColorKt.Color(4294964637L)), new ItemInfo(ColorKt.Color(4294963574L)), new ItemInfo(ColorKt.Color(4294962776L)), new ItemInfo(ColorKt.Color(4294961979L)), new ItemInfo(ColorKt.Color(4294826037L)), new ItemInfo(ColorKt.Color(4294688813L)), new ItemInfo(ColorKt.Color(4294551589L)), new ItemInfo(ColorKt.Color(4294278935L))), CollectionsKt.listOf(new ItemInfo(ColorKt.Color(4294965473L)), new ItemInfo(ColorKt.Color(4294962355L)), new ItemInfo(ColorKt.Color(4294959234L)), new ItemInfo(ColorKt.Color(4294956367L)), new ItemInfo(ColorKt.Color(4294953512L)), new ItemInfo(ColorKt.Color(4294951175L)), new ItemInfo(ColorKt.Color(4294947584L)), new ItemInfo(ColorKt.Color(4294942720L)), new ItemInfo(ColorKt.Color(4294938368L)), new ItemInfo(ColorKt.Color(4294930176L))), CollectionsKt.listOf(new ItemInfo(ColorKt.Color(4294964192L)), new ItemInfo(ColorKt.Color(4294959282L)), new ItemInfo(ColorKt.Color(4294954112L)), new ItemInfo(ColorKt.Color(4294948685L)), new ItemInfo(ColorKt.Color(4294944550L)), new ItemInfo(ColorKt.Color(4294940672L)), new ItemInfo(ColorKt.Color(4294675456L)), new ItemInfo(ColorKt.Color(4294278144L)), new ItemInfo(ColorKt.Color(4293880832L)), new ItemInfo(ColorKt.Color(4293284096L))), CollectionsKt.listOf(new ItemInfo(ColorKt.Color(4294699495L)), new ItemInfo(ColorKt.Color(4294954172L)), new ItemInfo(ColorKt.Color(4294945681L)), new ItemInfo(ColorKt.Color(4294937189L)), new ItemInfo(ColorKt.Color(4294930499L)), new ItemInfo(ColorKt.Color(4294924066L)), new ItemInfo(ColorKt.Color(4294201630L)), new ItemInfo(ColorKt.Color(4293282329L)), new ItemInfo(ColorKt.Color(4292363029L)), new ItemInfo(ColorKt.Color(4290721292L))), CollectionsKt.listOf(new ItemInfo(ColorKt.Color(4293913577L)), new ItemInfo(ColorKt.Color(4292332744L)), new ItemInfo(ColorKt.Color(4290554532L)), new ItemInfo(ColorKt.Color(4288776319L)), new ItemInfo(ColorKt.Color(4287458915L)), new ItemInfo(ColorKt.Color(4286141768L)), new ItemInfo(ColorKt.Color(4285353025L)), new ItemInfo(ColorKt.Color(4284301367L)), new ItemInfo(ColorKt.Color(4283315246L)), new ItemInfo(ColorKt.Color(4282263331L))), CollectionsKt.listOf(new ItemInfo(ColorKt.Color(4294638330L)), new ItemInfo(ColorKt.Color(4294309365L)), new ItemInfo(ColorKt.Color(4293848814L)), new ItemInfo(ColorKt.Color(4292927712L)), new ItemInfo(ColorKt.Color(4290624957L)), new ItemInfo(ColorKt.Color(4288585374L)), new ItemInfo(ColorKt.Color(4285887861L)), new ItemInfo(ColorKt.Color(4284572001L)), new ItemInfo(ColorKt.Color(4282532418L)), new ItemInfo(ColorKt.Color(4280361249L))), CollectionsKt.listOf(new ItemInfo(ColorKt.Color(4293718001L)), new ItemInfo(ColorKt.Color(4291811548L)), new ItemInfo(ColorKt.Color(4289773253L)), new ItemInfo(ColorKt.Color(4287669422L)), new ItemInfo(ColorKt.Color(4286091420L)), new ItemInfo(ColorKt.Color(4284513675L)), new ItemInfo(ColorKt.Color(4283723386L)), new ItemInfo(ColorKt.Color(4282735204L)), new ItemInfo(ColorKt.Color(4281812815L)), new ItemInfo(ColorKt.Color(4280693304L))));

    /**
     * One entry per palette, in the same order, so position i here corresponds to palettes.get(i).
     * PaletteSection depends on this: it shows this list at the top level and marks the entry
     * whose position equals the index of the palette holding the selected color.
     */
    public static final ArrayList<ItemInfo> primaryColors;

    static {
        // The sixth shade of every palette represents that palette.
        ArrayList<ItemInfo> list = new ArrayList<>(IterablesKt.collectionSizeOrDefault(palettes));
        Iterator<List<ItemInfo>> iterator = palettes.iterator();
        while (iterator.hasNext()) {
            // Wraps the copied value in a fresh ItemInfo instead of reusing the palette's object.
            // Entries here therefore match palette entries by value only, which is why the lookups
            // elsewhere compare with valueEquals and never by identity.
            long value = iterator.next().get(5).value;
            list.add(new ItemInfo(value));
        }
        primaryColors = list;
    }

    /**
     * Shows a dialog whose body is a Surface, inset by 16 and given the large shape from the
     * theme, that hosts ColorPickerDialogBody with the initial color, the callback and the change
     * bits. Dismissing the dialog reports null through onResult. In $changed, the bits under mask
     * 14 describe initialColor and those under mask 112 describe onResult. When the caller leaves
     * a field at zero, the composer is asked, and 4 or 32 (changed) or 2 or 16 (same) is recorded
     * in $dirty.
     */
    public static final void ColorPickerDialog(final ItemInfo initialColor, final Function1<? super ItemInfo, Unit> onResult, Composer composer, final int $changed) {
        ComposerImpl $composer = composer.startRestartGroup(2081090356);
        int $dirty;
        if (($changed & 14) == 0) {
            $dirty = ($composer.changed(initialColor) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 112) == 0) {
            $dirty |= $composer.changed(onResult) ? 32 : 16;
        }
        // Mask 91 keeps bit 0 plus parts of both parameter fields. The result equals 18 only when
        // both inputs are recorded as the same (2 and 16) and bit 0 is clear. A restart passes
        // $changed | 1, which makes the masked value odd, so it can never equal 18 and the body
        // runs.
        if (($dirty & 91) == 18 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // The dismiss lambda is cached in the next slot. It is rebuilt only when onResult
            // changes or the slot is still empty on first composition, so Dialog sees the same
            // instance across recompositions and does not treat its dismissal handler as changed.
            $composer.startReplaceableGroup(1157296644);
            boolean resultChanged = $composer.changed(onResult);
            Object onDismiss = $composer.nextSlot();
            if (resultChanged || onDismiss == Composer.Companion.Empty) {
                final class DismissRequest extends Lambda implements Function0 {
                    public DismissRequest() {
                        super(0);
                    }

                    @Override
                    public final Object invoke() {
                        // Dismissal goes through the same callback that carries a chosen color. A
                        // null argument is how the caller can tell that the dialog was closed
                        // without a choice.
                        onResult.invoke(null);
                        return Unit.INSTANCE;
                    }
                }
                onDismiss = new DismissRequest();
                $composer.updateValue(onDismiss);
            }
            // Closes the replaceable group opened above. Every start call in this file has a
            // matching end call, and removing or reordering either one shifts the composer's
            // groups for everything that follows.
            $composer.end(false);
            // Copies the dirty bits into an effectively final local so the nested lambda can
            // forward them to ColorPickerDialogBody, which then knows which of the two inputs were
            // already compared here.
            final int dirty = $dirty;
            final class DialogContent extends Lambda implements Function2 {
                public DialogContent() {
                    super(2);
                }

                @Override
                public final Object invoke(Object p1, Object p2) {
                    Composer innerComposer = (Composer) p1;
                    // Mask 11 keeps bit 0 and the first parameter field. A value of exactly 2
                    // means the inner composer recorded nothing as changed, so this content skips
                    // as long as the composer allows skipping.
                    if ((((Number) p2).intValue() & 11) == 2 && innerComposer.getSkipping()) {
                        innerComposer.skipToGroupEnd();
                    } else {
                        float padding = 16;
                        // The 16 inset applies to all four sides. The shape is read from the
                        // Shapes composition local on each pass, so a theme change reaches the
                        // surface without any change here.
                        SurfaceKt.Surface(new PaddingModifier(padding, padding, padding, padding), ((Shapes) innerComposer.consume(ShapesKt.LocalShapes)).large, 0L, 0L, null, 0.0F,
                                ComposablesKt.composableLambda(innerComposer, 1309258433, new ColorPickerDialogBody(initialColor, onResult, dirty)), innerComposer, 1572870, 60);
                    }
                    return Unit.INSTANCE;
                }
            }
            // The cached dismiss lambda and the wrapped content are handed to Dialog. The flags
            // value 384 marks the content lambda as settled, so it is not compared again.
            DialogKt.Dialog((Function0) onDismiss, null, ComposablesKt.composableLambda($composer, 1077270909, new DialogContent()), $composer, 384, 2);
        }
        // endRestartGroup hands back a scope or null. Only when a scope comes back is a block
        // attached, and that block calls this function again with the captured arguments and bit 0
        // set, so the dialog can recompose on its own.
        RecomposeScopeImpl scope = $composer.endRestartGroup();
        if (scope != null) {
            final class RestartBlock extends Lambda implements Function2 {
                public RestartBlock() {
                    super(2);
                }

                @Override
                public final Object invoke(Object p1, Object p2) {
                    Composer restartComposer = (Composer) p1;
                    ((Number) p2).intValue();
                    ColorPaletteKt.ColorPickerDialog(initialColor, onResult, restartComposer, $changed | 1);
                    return Unit.INSTANCE;
                }
            }
            scope.block = new RestartBlock();
        }
    }

    /**
     * Lays out one channel row: a narrow label, a slider over 0..255 tinted with color, and a
     * 40-wide box that shows the value truncated to an int. $default has one bit per parameter in
     * order (1 value, 2 label, 4 color, 8 modifier, 16 onValueChange). A set bit fills that
     * parameter's field in $dirty so it is not compared, and for the modifier it also swaps in
     * Context2.Companion.INSTANCE before layout.
     */
    public static final void ColorChannelSlider(final float value, final String label, final long color, Context2 modifier, final Function1<? super Float, Unit> onValueChange, Composer composer, final int $changed, final int $default) {
        int $dirty = $changed;
        ComposerImpl $composer = composer.startRestartGroup(-755541104);
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 14) == 0) {
            $dirty = ($composer.changed(value) ? 4 : 2) | $changed;
        }
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 112) == 0) {
            $dirty |= $composer.changed(label) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            $dirty |= 384;
        } else if (($changed & 896) == 0) {
            $dirty |= $composer.changed(color) ? 256 : 128;
        }
        // Kept for the body, because only the modifier has a default value to substitute. The
        // other default bits change the skip bookkeeping but never the values used.
        int modifierDefault = $default & 8;
        Context2 modifier3;
        if (modifierDefault != 0) {
            $dirty |= 3072;
            modifier3 = modifier;
        } else if (($changed & 7168) == 0) {
            modifier3 = modifier;
            $dirty |= $composer.changed(modifier) ? 2048 : 1024;
        } else {
            modifier3 = modifier;
        }
        if (($default & 16) != 0) {
            $dirty |= 24576;
        } else if (($changed & 57344) == 0) {
            $dirty |= $composer.changed(onValueChange) ? 16384 : 8192;
        }
        // Mask 46811 keeps bit 0 and the five three-bit parameter fields. The target 9362 is 2 +
        // 16 + 128 + 1024 + 8192, the same-value bit in every field, so the row skips only when
        // all five inputs are known unchanged. ColorDetails passes 432 with $default 8. This fills
        // the label field (48), the color field (384) and the modifier field (3072) without asking
        // the composer, which leaves only value and onValueChange to be compared.
        if (($dirty & 46811) == 9362 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                modifier3 = Context2.Companion.INSTANCE;
            }
            // The row always fills the available width, so the weighted slider takes whatever
            // space the label, the two spacers and the value box leave over.
            Context2 rowModifier = SizeKt.fillMaxWidth(modifier3);
            BiasAlignment.Vertical centerVertically = Alignment.Companion.CenterVertically;
            $composer.startReplaceableGroup(693286680);
            // Children are placed from the start edge and centered vertically, which lines up the
            // label, slider and number on one axis.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, centerVertically, $composer);
            $composer.startReplaceableGroup(-1323940314);
            CompositionLocal localDensity = CompositionLocalsKt.LocalDensity;
            Density density = (Density) $composer.consume(localDensity);
            CompositionLocal localLayoutDirection = CompositionLocalsKt.LocalLayoutDirection;
            LayoutDirection layoutDirection = (LayoutDirection) $composer.consume(localLayoutDirection);
            CompositionLocal localViewConfiguration = CompositionLocalsKt.LocalViewConfiguration;
            ViewConfiguration viewConfiguration = (ViewConfiguration) $composer.consume(localViewConfiguration);
            ComposeUiNode.companion.getClass();
            LayoutNode.ConstructorLambda constructor = ComposeUiNode.Companion.Constructor;
            ComposableLambdaImpl rowMaterializer = ComposablesKt.materializerOf(rowModifier);
            // The node sequence that follows repeats for every layout in this file. It checks the
            // applier, opens a reusable node, creates the node on first insertion or reuses it on
            // recomposition, then pushes the measure policy, density, layout direction and view
            // configuration before materializing the modifier. Changing the order of these calls
            // breaks the pairing with the group ends further down.
            if (!($composer.applier instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            $composer.reusing = false;
            ComposeUiNode.Companion.SetMeasurePolicyLambda setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy;
            Updater.set($composer, rowPolicy, setMeasurePolicy);
            ComposeUiNode.Companion.SetDensityLambda setDensity = ComposeUiNode.Companion.SetDensity;
            Updater.set($composer, density, setDensity);
            ComposeUiNode.Companion.SetLayoutDirectionLambda setLayoutDirection = ComposeUiNode.Companion.SetLayoutDirection;
            Updater.set($composer, layoutDirection, setLayoutDirection);
            ComposeUiNode.Companion.SetViewConfigurationLambda setViewConfiguration = ComposeUiNode.Companion.SetViewConfiguration;
            MaterializeOutlines.materialize(0, rowMaterializer, ViewConfigUpdater.update($composer, viewConfiguration, setViewConfiguration, $composer), $composer, 2058660585, -678309503);
            CompositionLocal localTypography = ThemeTypographyKt.LocalTypography;
            TextStyle labelStyle = ((ThemeTypography) $composer.consume(localTypography)).body;
            // Both the label and the number use 16 sp with the theme body style and text color.
            // The label box is fixed at width 10, which is sized for the one-letter labels R, G
            // and B that ColorDetails passes in.
            long labelSize = ComposeExtensions.sp(16);
            CompositionLocal localColors = ThemeColorsKt.LocalColors;
            long textColor = ((ThemeColors) $composer.consume(localColors)).getTextColor();
            Context2.Companion companion = Context2.Companion.INSTANCE;
            // The expression $dirty >> 3 & 14 moves the label's change bits from the second field
            // into the first, which is the field Text reads for its text argument.
            TextKt.Text(label, SizeKt.width(companion, 10), textColor, labelSize, null, null, null, 0L, null, null, 0L, 0, false, 0, null, labelStyle, $composer,
                    $dirty >> 3 & 14 | 3120, 0, 32752);
            float spacing = 16;
            SpacerKt.Spacer(SizeKt.width(companion, spacing), $composer, 6);
            // The slider runs from 0 to 255 with 255 passed as the step count. This range matches
            // the channel values that ColorDetails feeds in after multiplying each channel by 255.
            FloatRange valueRange = new FloatRange(0.0F, 255.0F);
            if ((1.0F > 0.0 ? 1 : 0) == 0) {
                String message = StringConcat.concat("invalid weight ", 1.0F, "; must be greater than zero");
                throw new IllegalArgumentException(message.toString());
            }
            // A weight of 1 with fill set makes the slider take all of the width left in the row
            // once the fixed-width children are placed.
            LayoutWeightModifier weight = new LayoutWeightModifier(1.0F, true);
            long inactiveColor = ItemInfo.InactiveTrack;
            // The value and onValueChange inputs go straight to Slider, and the row keeps no state
            // of its own. Moving the thumb only has a lasting effect if onValueChange updates
            // whatever the caller passes back in as value.
            SliderKt.Slider(value, onValueChange, weight, false, valueRange, 255, null, null,
                    SliderDefaults.colors(color, color, inactiveColor, inactiveColor, $composer, $dirty >> 6 & 14 | 14155776 | $dirty & 896, 826), $composer,
                    $dirty & 14 | 196608 | $dirty >> 9 & 112, 200);
            SpacerKt.Spacer(SizeKt.width(companion, spacing), $composer, 6);
            // The readout box is fixed at width 40, with ValueBoxModifier applied after the width,
            // so the numbers do not push the slider around as their digit count changes.
            Context2 valueBoxModifier = SizeKt.width(companion, 40).then(new ValueBoxModifier());
            $composer.startReplaceableGroup(733328855);
            MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.TopStart, false, $composer);
            $composer.startReplaceableGroup(-1323940314);
            Density boxDensity = (Density) $composer.consume(localDensity);
            LayoutDirection boxLayoutDirection = (LayoutDirection) $composer.consume(localLayoutDirection);
            ViewConfiguration boxViewConfiguration = (ViewConfiguration) $composer.consume(localViewConfiguration);
            ComposableLambdaImpl boxMaterializer = ComposablesKt.materializerOf(valueBoxModifier);
            if (!($composer.applier instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            $composer.reusing = false;
            MaterializeOutlines.materialize(0, boxMaterializer, NodeUpdater.updateAll($composer, boxPolicy, setMeasurePolicy, $composer, boxDensity, setDensity, $composer, boxLayoutDirection, setLayoutDirection, $composer, boxViewConfiguration, setViewConfiguration, $composer), $composer, 2058660585, -2137368960);
            // The cast (int) value truncates toward zero, so a value of 127.9 shows as 127.
            TextKt.Text(String.valueOf((int) value), null, ((ThemeColors) $composer.consume(localColors)).getTextColor(), ComposeExtensions.sp(16), null, null, null, 0L, null, null, 0L,
                    0, false, 0, null, ((ThemeTypography) $composer.consume(localTypography)).body, $composer, 3072, 0, 32754);
            // These group ends and the two end(false) calls close the box node, the row node and
            // their replaceable groups, in the reverse of the order they were opened.
            GroupEndOutlines.endGroups($composer, false, false, true, false);
            GroupEndOutlines.endGroups($composer, false, false, false, true);
            $composer.end(false);
            $composer.end(false);
        }
        RecomposeScopeImpl scope = $composer.endRestartGroup();
        if (scope != null) {
            // Captures modifier3, which holds INSTANCE only if the body ran with the default bit
            // set. $default is forwarded unchanged, so a restart resolves the default the same way
            // either way.
            final Context2 restartModifier = modifier3;
            final class RestartBlock extends Lambda implements Function2 {
                public RestartBlock() {
                    super(2);
                }

                @Override
                public final Object invoke(Object p1, Object p2) {
                    Composer restartComposer = (Composer) p1;
                    ((Number) p2).intValue();
                    ColorPaletteKt.ColorChannelSlider(value, label, color, restartModifier, onValueChange, restartComposer, $changed | 1, $default);
                    return Unit.INSTANCE;
                }
            }
            scope.block = new RestartBlock();
        }
    }

    /**
     * Lays out items as a column of rows, with five circles per row. Each circle is sized from the
     * constraints of the enclosing box and marked selected when its running position equals
     * selectedIndex, so passing -1 marks none of them. A click reports the position and the color
     * through onItemClick.
     */
    public static final void PaletteRow(final List<ItemInfo> items, final int selectedIndex, final Function2<? super Integer, ? super ItemInfo, Unit> onItemClick, Composer composer, final int $changed) {
        ComposerImpl $composer = composer.startRestartGroup(1164658989);
        final class RowsContent extends Lambda implements Function3 {
            public RowsContent() {
                super(3);
            }

            @Override
            public final Object invoke(Object p1, Object p2, Object p3) {
                BoxWithConstraintsScope constraints = (BoxWithConstraintsScope) p1;
                Composer innerComposer = (Composer) p2;
                int innerChanged = ((Number) p3).intValue();
                // The constraints scope is compared only when the caller left its field at zero.
                // The content skips only when that comparison records the same value and the
                // composer allows skipping.
                if ((((innerChanged & 14) == 0 ? innerChanged | (innerComposer.changed(constraints) ? 4 : 2) : innerChanged) & 91) == 18 && innerComposer.getSkipping()) {
                    innerComposer.skipToGroupEnd();
                } else {
                    float length;
                    float count;
                    // When the box is wider than tall, the circle size is the height divided by 4;
                    // otherwise it is the width divided by 5. For example, a 360 by 640 box gives
                    // 360 / 5 = 72 per circle, and an 800 by 400 box gives 400 / 4 = 100.
                    if (Float.compare(constraints.getMaxWidth(), constraints.getMaxHeight()) > 0) {
                        length = constraints.getMaxHeight();
                        count = 4;
                    } else {
                        length = constraints.getMaxWidth();
                        count = 5;
                    }
                    float circleSize = length / count;
                    // The captured parameters are copied into locals before the loops so that the
                    // handlers built inside them use the values from this pass.
                    List<ItemInfo> list = items;
                    int selected = selectedIndex;
                    Function2<? super Integer, ? super ItemInfo, Unit> onClick = onItemClick;
                    innerComposer.startReplaceableGroup(-483455358);
                    Context2.Companion columnModifier = Context2.Companion.INSTANCE;
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Companion.Start, innerComposer);
                    innerComposer.startReplaceableGroup(-1323940314);
                    Density density = (Density) innerComposer.consume(CompositionLocalsKt.LocalDensity);
                    LayoutDirection layoutDirection = (LayoutDirection) innerComposer.consume(CompositionLocalsKt.LocalLayoutDirection);
                    ViewConfiguration viewConfiguration = (ViewConfiguration) innerComposer.consume(CompositionLocalsKt.LocalViewConfiguration);
                    ComposeUiNode.companion.getClass();
                    LayoutNode.ConstructorLambda constructor = ComposeUiNode.Companion.Constructor;
                    ComposableLambdaImpl columnMaterializer = ComposablesKt.materializerOf(columnModifier);
                    if (!(innerComposer.getApplier() instanceof Applier)) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    innerComposer.startReusableNode();
                    if (innerComposer.getInserting()) {
                        innerComposer.createNode(constructor);
                    } else {
                        innerComposer.useNode();
                    }
                    innerComposer.disableReusing();
                    Updater.set(innerComposer, columnPolicy, ComposeUiNode.Companion.SetMeasurePolicy);
                    Updater.set(innerComposer, density, ComposeUiNode.Companion.SetDensity);
                    Updater.set(innerComposer, layoutDirection, ComposeUiNode.Companion.SetLayoutDirection);
                    ComposerMaterializeOutlines.materialize(0, columnMaterializer, ComposerViewConfigUpdater.update(innerComposer, viewConfiguration, ComposeUiNode.Companion.SetViewConfiguration, innerComposer), innerComposer, 2058660585, -1163856341);
                    // One iterator and one running index are shared by the outer and inner loops.
                    // Each row therefore resumes where the previous one stopped, and positions
                    // count across rows: ten items give rows 0–4 and 5–9, and nineteen give rows
                    // of 5, 5, 5 and 4. An empty list produces an empty column.
                    Iterator<ItemInfo> iterator = list.iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        innerComposer.startReplaceableGroup(693286680);
                        Context2.Companion rowModifier = Context2.Companion.INSTANCE;
                        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, Alignment.Companion.Top, innerComposer);
                        innerComposer.startReplaceableGroup(-1323940314);
                        Density rowDensity = (Density) innerComposer.consume(CompositionLocalsKt.LocalDensity);
                        LayoutDirection rowLayoutDirection = (LayoutDirection) innerComposer.consume(CompositionLocalsKt.LocalLayoutDirection);
                        ViewConfiguration rowViewConfiguration = (ViewConfiguration) innerComposer.consume(CompositionLocalsKt.LocalViewConfiguration);
                        ComposeUiNode.companion.getClass();
                        LayoutNode.ConstructorLambda rowConstructor = ComposeUiNode.Companion.Constructor;
                        ComposableLambdaImpl rowMaterializer = ComposablesKt.materializerOf(rowModifier);
                        if (!(innerComposer.getApplier() instanceof Applier)) {
                            ComposablesKt.invalidApplier();
                            throw null;
                        }
                        innerComposer.startReusableNode();
                        if (innerComposer.getInserting()) {
                            innerComposer.createNode(rowConstructor);
                        } else {
                            innerComposer.useNode();
                        }
                        innerComposer.disableReusing();
                        Updater.set(innerComposer, rowPolicy, ComposeUiNode.Companion.SetMeasurePolicy);
                        Updater.set(innerComposer, rowDensity, ComposeUiNode.Companion.SetDensity);
                        Updater.set(innerComposer, rowLayoutDirection, ComposeUiNode.Companion.SetLayoutDirection);
                        ComposerMaterializeOutlines.materialize(0, rowMaterializer, ComposerViewConfigUpdater.update(innerComposer, rowViewConfiguration, ComposeUiNode.Companion.SetViewConfiguration, innerComposer), innerComposer, 2058660585, -678309503);
                        innerComposer.startReplaceableGroup(2005340688);
                        // Each row holds up to five circles.
                        while (iterator.hasNext()) {
                            long itemColor = iterator.next().value;
                            // Selection is decided by position alone, not by comparing colors, so
                            // the caller must pass the index in this same list.
                            boolean isSelected = selected == index;
                            Integer boxedIndex = index;
                            // The color is wrapped in an ItemInfo so the composer can compare it
                            // as one of the keys of the remembered click handler.
                            ItemInfo item = new ItemInfo(itemColor);
                            innerComposer.startReplaceableGroup(1618982084);
                            boolean onClickChanged = innerComposer.changed(onClick);
                            // The non-short-circuit | makes all three key checks run on every
                            // pass. The handler is therefore rebuilt whenever the position, the
                            // callback or the color differs from the last pass.
                            boolean invalid = innerComposer.changed(boxedIndex) | onClickChanged | innerComposer.changed(item);
                            Object clickHandler = innerComposer.rememberedValue();
                            if (invalid || clickHandler == Composer.Companion.Empty) {
                                // The handler is given the position, the raw color and the row's
                                // callback. Otherwise the remembered instance is reused, so
                                // ColorCircle sees a stable onClick.
                                clickHandler = new PaletteItemClick(index, itemColor, onClick);
                                innerComposer.updateRememberedValue(clickHandler);
                            }
                            innerComposer.endReplaceableGroup();
                            ColorPaletteKt.ColorCircle(itemColor, circleSize, isSelected, (Function0) clickHandler, innerComposer, 0);
                            index++;
                            // After every fifth circle (index 5, 10, 15 and so on), the inner loop
                            // stops and the outer loop opens a new row for the remaining items.
                            if (Math.floorMod(index, 5) == 0) {
                                break;
                            }
                        }
                        // These calls close, in reverse order, the groups and the node opened for
                        // this row. Their count must match the starts above, or the next row's
                        // groups would nest inside this one.
                        innerComposer.endReplaceableGroup();
                        innerComposer.endReplaceableGroup();
                        innerComposer.endReplaceableGroup();
                        innerComposer.endNode();
                        innerComposer.endReplaceableGroup();
                        innerComposer.endReplaceableGroup();
                    }
                    ColumnEndOutlines.endColumn(innerComposer);
                }
                return Unit.INSTANCE;
            }
        }
        // BoxWithConstraints supplies the measured limits that RowsContent uses for sizing. The
        // flags value 3072 marks the content lambda as settled.
        BoxWithConstraintsKt.BoxWithConstraints(null, null, false, ComposablesKt.composableLambda($composer, -253062781, new RowsContent()), $composer, 3072, 7);
        RecomposeScopeImpl scope = $composer.endRestartGroup();
        if (scope != null) {
            final class RestartBlock extends Lambda implements Function2 {
                public RestartBlock() {
                    super(2);
                }

                @Override
                public final Object invoke(Object p1, Object p2) {
                    Composer restartComposer = (Composer) p1;
                    ((Number) p2).intValue();
                    ColorPaletteKt.PaletteRow(items, selectedIndex, onItemClick, restartComposer, $changed | 1);
                    return Unit.INSTANCE;
                }
            }
            scope.block = new RestartBlock();
        }
    }

    /**
     * Draws one clickable circle of the given size. The painting itself is delegated to
     * ColorCircleDrawer, which receives the selected flag and the color.
     */
    public static final void ColorCircle(final long color, final float size, final boolean selected, final Function0 onClick, Composer composer, final int $changed) {
        ComposerImpl $composer = composer.startRestartGroup(-1973927033);
        int $dirty;
        if (($changed & 14) == 0) {
            $dirty = ($composer.changed(color) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 112) == 0) {
            $dirty |= $composer.changed(size) ? 32 : 16;
        }
        if (($changed & 896) == 0) {
            $dirty |= $composer.changed(selected) ? 256 : 128;
        }
        // Mask 5851 keeps bit 0 and four parameter fields. The target 1170 is 2 + 16 + 128 + 1024,
        // the same-value bit for color, size, selected and onClick. PaletteRow passes 0, so all
        // four are compared through the composer on every pass.
        if (((($changed & 7168) == 0 ? $dirty | ($composer.changed(onClick) ? 2048 : 1024) : $dirty) & 5851) == 1170 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Both the width and the height are fixed to size, which makes each circle exactly one
            // cell of the grid.
            SizeModifier sizeModifier = new SizeModifier(size, size, size, size, true);
            $composer.startReplaceableGroup(-492369756);
            // The interaction source has no keys. It is created once on first composition and kept
            // in its slot for as long as this circle stays in the composition.
            Object interactionSource = $composer.nextSlot();
            Object empty = Composer.Companion.Empty;
            if (interactionSource == empty) {
                interactionSource = new MutableInteractionSourceImpl();
                $composer.updateValue(interactionSource);
            }
            $composer.end(false);
            // Clicks go to the handler remembered by PaletteRow. The interaction source is passed
            // explicitly so the same instance is reused on every pass.
            Context2 clickableModifier = ClickableKt.clickable(sizeModifier, (MutableInteractionSource) interactionSource, null, false, null, onClick, 28);
            Boolean boxedSelected = selected;
            ItemInfo boxedColor = new ItemInfo(color);
            $composer.startReplaceableGroup(511388516);
            // The draw block is rebuilt only when the selection or the color changes. Size is not
            // a key, because ColorCircleDrawer is never given it.
            boolean invalid = $composer.changed(boxedSelected) | $composer.changed(boxedColor);
            Object drawBlock = $composer.nextSlot();
            if (invalid || drawBlock == empty) {
                drawBlock = new ColorCircleDrawer(selected, color);
                $composer.updateValue(drawBlock);
            }
            $composer.end(false);
            CanvasKt.Canvas(clickableModifier, (Function1) drawBlock, $composer, 0);
        }
        RecomposeScopeImpl scope = $composer.endRestartGroup();
        if (scope != null) {
            scope.block = new Function2() {
                @Override
                public final Object invoke(Object p1, Object p2) {
                    ColorPaletteKt.ColorCircle(color, size, selected, onClick, (Composer) p1, $changed | 1);
                    return Unit.INSTANCE;
                }
            };
        }
    }

    /**
     * Builds the picker body: a header column tinted with the animated current color that holds
     * headerContent and a tab row, a thin divider, a weighted area hosting PickerTabContent, and a
     * row with a dismiss text button and a confirm button. Every part reads one remembered state
     * seeded from initialColor.
     */
    public static final void ColorPickerContent(final ItemInfo initialColor, final Function1 onResult, Composer composer, final int $changed) {
        ComposerImpl $composer = composer.startRestartGroup(1065270921);
        int $dirty;
        if (($changed & 14) == 0) {
            $dirty = ($composer.changed(initialColor) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        // Uses the same two-input skip rule as ColorPickerDialog: the masked bits must equal 18,
        // with bit 0 clear.
        if (((($changed & 112) == 0 ? $dirty | ($composer.changed(onResult) ? 32 : 16) : $dirty) & 91) == 18 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            $composer.startReplaceableGroup(-483455358);
            Context2.Companion outerModifier = Context2.Companion.INSTANCE;
            MeasurePolicy outerPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Companion.Start, $composer);
            $composer.startReplaceableGroup(-1323940314);
            Density outerDensity = (Density) $composer.consume(CompositionLocalsKt.LocalDensity);
            LayoutDirection outerLayoutDirection = (LayoutDirection) $composer.consume(CompositionLocalsKt.LocalLayoutDirection);
            ViewConfiguration outerViewConfiguration = (ViewConfiguration) $composer.consume(CompositionLocalsKt.LocalViewConfiguration);
            ComposeUiNode.companion.getClass();
            LayoutNode.ConstructorLambda outerConstructor = ComposeUiNode.Companion.Constructor;
            ComposableLambdaImpl outerMaterializer = ComposablesKt.materializerOf(outerModifier);
            if (!($composer.applier instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(outerConstructor);
            } else {
                $composer.useNode();
            }
            $composer.reusing = false;
            Updater.set($composer, outerPolicy, ComposeUiNode.Companion.SetMeasurePolicy);
            Updater.set($composer, outerDensity, ComposeUiNode.Companion.SetDensity);
            Updater.set($composer, outerLayoutDirection, ComposeUiNode.Companion.SetLayoutDirection);
            MaterializeOutlines.materialize(0, outerMaterializer, ViewConfigUpdater.update($composer, outerViewConfiguration, ComposeUiNode.Companion.SetViewConfiguration, $composer), $composer, 2058660585, -1163856341);
            $composer.startReplaceableGroup(-492369756);
            // The state is created from initialColor only while the slot is empty. An initialColor
            // that changes on a later recomposition therefore does not reset it, and edits made
            // through colorState survive recompositions.
            Object colorStateSlot = $composer.nextSlot();
            Object empty = Composer.Companion.Empty;
            if (colorStateSlot == empty) {
                colorStateSlot = ComposeFunctions.mutableStateOf(initialColor);
                $composer.updateValue(colorStateSlot);
            }
            $composer.end(false);
            ValueHolder colorState = (ValueHolder) colorStateSlot;
            ItemInfo current = (ItemInfo) colorState.getValue();
            // A null color, which a null initialColor produces, falls back to ItemInfo.Default for
            // both the header color and the contrast color.
            long colorValue = current != null ? current.value : ItemInfo.Default;
            // Both colors animate toward their targets, so the header and the buttons fade rather
            // than jump when the selection changes. The second target is
            // PickerHelpers.contrastColor applied to the ARGB int of the current color.
            State animatedPrimary = SingleValueAnimationKt.animateColorAsState(colorValue, null, $composer, 0, 6);
            State animatedSecondary = SingleValueAnimationKt.animateColorAsState(ColorKt.Color(PickerHelpers.contrastColor(ColorKt.toArgb(colorValue))), null, $composer, 0, 6);
            Context context = (Context) $composer.consume(AndroidCompositionLocals.LocalContext);
            $composer.startReplaceableGroup(-492369756);
            // Tab titles are resolved from string resources once, using the context read during
            // first composition, and the list is kept in the slot for later passes.
            Object tabTitlesSlot = $composer.nextSlot();
            if (tabTitlesSlot == empty) {
                int[] tabs = UnboxedEnums.values(2);
                ArrayList titles = new ArrayList<>(tabs.length);
                for (int tab : tabs) {
                    titles.add(context.getString(PickerTab.titleRes(tab)));
                }
                $composer.updateValue(titles);
                tabTitlesSlot = titles;
            }
            $composer.end(false);
            List tabTitles = (List) tabTitlesSlot;
            // A color outside every palette opens on the second tab.
            int initialPage;
            // The labeled break leaves both loops at the first match. A color found in any palette
            // starts on the first tab, and a null initialColor also stays on the first tab.
            if (initialColor != null) {
                boolean inPalettes = false;
                search:
                for (List<ItemInfo> palette : palettes) {
                    for (ItemInfo swatch : palette) {
                        if (ItemInfo.valueEquals(swatch.value, initialColor)) {
                            inPalettes = true;
                            break search;
                        }
                    }
                }
                if (!inPalettes) {
                    initialPage = 1;
                } else {
                    initialPage = 0;
                }
            } else {
                initialPage = 0;
            }
            // The initial page is used when the pager state is first remembered, so the tab choice
            // above matters only on entry.
            PagerState pagerState = PickerHelpers.rememberPagerState(initialPage, $composer, 0);
            Context2.Companion companion = Context2.Companion.INSTANCE;
            FillModifier fillWidth = SizeKt.FillWholeMaxWidth;
            // The background is built from the animated primary value, which is read on each
            // recomposition as the animation advances.
            Context2 headerModifier = ComposeFunctions.background(fillWidth, ((ItemInfo) animatedPrimary.getValue()).value);
            $composer.startReplaceableGroup(-483455358);
            MeasurePolicy headerPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Companion.Start, $composer);
            $composer.startReplaceableGroup(-1323940314);
            CompositionLocal localDensity = CompositionLocalsKt.LocalDensity;
            Density headerDensity = (Density) $composer.consume(localDensity);
            CompositionLocal localLayoutDirection = CompositionLocalsKt.LocalLayoutDirection;
            LayoutDirection headerLayoutDirection = (LayoutDirection) $composer.consume(localLayoutDirection);
            CompositionLocal localViewConfiguration = CompositionLocalsKt.LocalViewConfiguration;
            ViewConfiguration headerViewConfiguration = (ViewConfiguration) $composer.consume(localViewConfiguration);
            ComposeUiNode.companion.getClass();
            LayoutNode.ConstructorLambda constructor = ComposeUiNode.Companion.Constructor;
            ComposableLambdaImpl headerMaterializer = ComposablesKt.materializerOf(headerModifier);
            if (!($composer.applier instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            $composer.reusing = false;
            ComposeUiNode.Companion.SetMeasurePolicyLambda setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy;
            Updater.set($composer, headerPolicy, setMeasurePolicy);
            ComposeUiNode.Companion.SetDensityLambda setDensity = ComposeUiNode.Companion.SetDensity;
            Updater.set($composer, headerDensity, setDensity);
            ComposeUiNode.Companion.SetLayoutDirectionLambda setLayoutDirection = ComposeUiNode.Companion.SetLayoutDirection;
            Updater.set($composer, headerLayoutDirection, setLayoutDirection);
            ComposeUiNode.Companion.SetViewConfigurationLambda setViewConfiguration = ComposeUiNode.Companion.SetViewConfiguration;
            MaterializeOutlines.materialize(0, headerMaterializer, ViewConfigUpdater.update($composer, headerViewConfiguration, setViewConfiguration, $composer), $composer, 2058660585, -1163856341);
            BiasAlignment.Horizontal centerHorizontally = Alignment.Companion.CenterHorizontally;
            // The header content is a shared singleton lambda, centered horizontally inside a box
            // that measures its own constraints.
            BoxWithConstraintsKt.BoxWithConstraints(new HorizontalAlignModifier(centerHorizontally), null, false, ComposableSingletons$ColorPaletteKt.headerContent, $composer, 3072, 6);
            // The selected tab follows pagerState.getCurrentPage(). ItemInfo.TabRowBackground and
            // the animated secondary color are passed as the row's colors, and both TabIndicator
            // and PickerTabs receive the same pager state.
            TabRowKt.TabRow(pagerState.getCurrentPage(), null, ItemInfo.TabRowBackground, ((ItemInfo) animatedSecondary.getValue()).value, 0.0F, ComposablesKt.composableLambda($composer, 173680213, new TabIndicator(pagerState)), null,
                    ComposablesKt.composableLambda($composer, -893233067, new PickerTabs(tabTitles, pagerState)), $composer, 12779904, 82);
            // Closes the header column opened above, before the divider, so that the divider sits
            // outside the tinted background.
            GroupEndOutlines.endGroups($composer, false, false, true, false);
            $composer.end(false);
            float lineWidth = 1;
            // A divider of height 1 across the full width, using the theme divider color passed
            // through ItemInfo.copy with 0.18.
            SpacerKt.Spacer(ComposeFunctions.background(SizeKt.height(fillWidth, lineWidth), ItemInfo.copy(((ThemeColors) $composer.consume(ThemeColorsKt.LocalColors)).getDividerColor(), 0.18F, 0.0F, 0.0F, 0.0F, 14)), $composer, 0);
            double weight = 1.0F;
            if ((weight > 0.0 ? 1 : 0) == 0) {
                throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero".toString());
            }
            // A weight of 1 without fill lets the tab area take the height left between the header
            // and the buttons. PickerTabContent is given the titles, the pager state and
            // colorState.
            BoxWithConstraintsKt.BoxWithConstraints(new LayoutWeightModifier(1.0F, false), null, false, ComposablesKt.composableLambda($composer, -182839467, new PickerTabContent(tabTitles, pagerState, colorState)), $composer, 3072, 6);
            float buttonSpacing = 8;
            // The button row is padded 16 horizontally and 8 vertically, and the same 8 is reused
            // as the gap between the two buttons.
            Context2 buttonRowModifier = PaddingKt.paddingSymmetric(companion, 16, buttonSpacing);
            $composer.startReplaceableGroup(693286680);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, Alignment.Companion.Top, $composer);
            $composer.startReplaceableGroup(-1323940314);
            Density rowDensity = (Density) $composer.consume(localDensity);
            LayoutDirection rowLayoutDirection = (LayoutDirection) $composer.consume(localLayoutDirection);
            ViewConfiguration rowViewConfiguration = (ViewConfiguration) $composer.consume(localViewConfiguration);
            ComposableLambdaImpl rowMaterializer = ComposablesKt.materializerOf(buttonRowModifier);
            if (!($composer.applier instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            $composer.reusing = false;
            MaterializeOutlines.materialize(0, rowMaterializer, NodeUpdater.updateAll($composer, rowPolicy, setMeasurePolicy, $composer, rowDensity, setDensity, $composer, rowLayoutDirection, setLayoutDirection, $composer, rowViewConfiguration, setViewConfiguration, $composer), $composer, 2058660585, -678309503);
            $composer.startReplaceableGroup(1157296644);
            boolean resultChanged = $composer.changed(onResult);
            // The cached dismiss handler is rebuilt only when onResult changes. DismissClick is
            // given onResult alone.
            Object dismissClick = $composer.nextSlot();
            if (resultChanged || dismissClick == Composer.Companion.Empty) {
                dismissClick = new DismissClick(onResult);
                $composer.updateValue(dismissClick);
            }
            $composer.end(false);
            ButtonKt.TextButton((Function0) dismissClick, null, null, ComposableSingletons$ColorPaletteKt.dismissButtonContent, $composer, 510);
            SpacerKt.Spacer(SizeKt.width(companion, buttonSpacing), $composer, 6);
            $composer.startReplaceableGroup(511388516);
            // The confirm handler is keyed on both onResult and the state holder, so it is rebuilt
            // if either instance changes. It is given the holder itself, not a snapshot of the
            // color.
            boolean confirmChanged = $composer.changed(onResult) | $composer.changed(colorState);
            Object confirmClick = $composer.nextSlot();
            if (confirmChanged || confirmClick == Composer.Companion.Empty) {
                confirmClick = new ConfirmClick(colorState, onResult);
                $composer.updateValue(confirmClick);
            }
            $composer.end(false);
            Function0 onConfirm = (Function0) confirmClick;
            if ((weight > 0.0 ? 1 : 0) == 0) {
                String message = StringConcat.concat("invalid weight ", 1.0F, "; must be greater than zero");
                throw new IllegalArgumentException(message.toString());
            }
            LayoutWeightModifier buttonWeight = new LayoutWeightModifier(1.0F, true);
            // The border takes the animated secondary color passed through ItemInfo.copy with 0.4,
            // so it tracks the contrast color as that color animates.
            long borderColor = ItemInfo.copy(((ItemInfo) animatedSecondary.getValue()).value, 0.4F, 0.0F, 0.0F, 0.0F, 14);
            BorderStroke border = new BorderStroke(lineWidth, new SolidColor(borderColor));
            PaddingValues contentPadding = ButtonDefaults.ContentPadding;
            // The confirm button fills the rest of the row by weight and uses the animated primary
            // and secondary colors, so it matches the header above it.
            ButtonKt.Button(onConfirm, buttonWeight, false, null, border, ButtonDefaults.buttonColors(((ItemInfo) animatedPrimary.getValue()).value, ((ItemInfo) animatedSecondary.getValue()).value, $composer, 4), ComposableSingletons$ColorPaletteKt.confirmButtonContent,
                    $composer, 805306368, 316);
            GroupEndOutlines.endGroups($composer, false, false, true, false);
            GroupEndOutlines.endGroups($composer, false, false, false, true);
            $composer.end(false);
            $composer.end(false);
        }
        RecomposeScopeImpl scope = $composer.endRestartGroup();
        if (scope != null) {
            scope.block = new Function2() {
                @Override
                public final Object invoke(Object p1, Object p2) {
                    ColorPaletteKt.ColorPickerContent(initialColor, onResult, (Composer) p1, $changed | 1);
                    return Unit.INSTANCE;
                }
            };
        }
    }

    /**
     * Shows the palette grid inside 16 padding. While openPalette holds null, the grid shows
     * primaryColors; otherwise it shows the held list followed by a centered back button. The
     * index of the selected color is worked out for whichever list is shown and then passed to
     * PaletteRow.
     */
    public static final void PaletteSection(final ValueHolder colorState, Composer composer, final int $changed) {
        ComposerImpl $composer = composer.startRestartGroup(101527713);
        if (((($changed & 14) == 0 ? ($composer.changed(colorState) ? 4 : 2) | $changed : $changed) & 11) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            float spacing = 16;
            PaddingModifier paddingModifier = new PaddingModifier(spacing, spacing, spacing, spacing);
            $composer.startReplaceableGroup(-483455358);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Companion.Start, $composer);
            $composer.startReplaceableGroup(-1323940314);
            Density density = (Density) $composer.consume(CompositionLocalsKt.LocalDensity);
            LayoutDirection layoutDirection = (LayoutDirection) $composer.consume(CompositionLocalsKt.LocalLayoutDirection);
            ViewConfiguration viewConfiguration = (ViewConfiguration) $composer.consume(CompositionLocalsKt.LocalViewConfiguration);
            ComposeUiNode.companion.getClass();
            LayoutNode.ConstructorLambda constructor = ComposeUiNode.Companion.Constructor;
            ComposableLambdaImpl columnMaterializer = ComposablesKt.materializerOf(paddingModifier);
            if (!($composer.applier instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            $composer.reusing = false;
            Updater.set($composer, columnPolicy, ComposeUiNode.Companion.SetMeasurePolicy);
            Updater.set($composer, density, ComposeUiNode.Companion.SetDensity);
            Updater.set($composer, layoutDirection, ComposeUiNode.Companion.SetLayoutDirection);
            MaterializeOutlines.materialize(0, columnMaterializer, ViewConfigUpdater.update($composer, viewConfiguration, ComposeUiNode.Companion.SetViewConfiguration, $composer), $composer, 2058660585, -1163856341);
            $composer.startReplaceableGroup(-492369756);
            Object paletteSlot = $composer.nextSlot();
            if (paletteSlot == Composer.Companion.Empty) {
                // openPalette starts as null and is remembered here, independent of colorState, so
                // the choice of which list to show belongs to this section alone.
                paletteSlot = ComposeFunctions.mutableStateOf(null);
                $composer.updateValue(paletteSlot);
            }
            $composer.end(false);
            ValueHolder openPalette = (ValueHolder) paletteSlot;
            ItemInfo selected = (ItemInfo) colorState.getValue();
            // The open palette is read twice: once here, with primaryColors as the fallback for
            // display, and once below without a fallback, to decide how selectedIndex is computed.
            List items = (List) openPalette.getValue();
            if (items == null) {
                items = primaryColors;
            }
            List openItems = (List) openPalette.getValue();
            // Index of the selected color in the open palette, or of the palette holding it.
            int selectedIndex;
            found:
            {
                // In the open view, a selection at the fourth entry yields 3. At the top level, a
                // selection found in the third palette yields 2, which is also that palette's
                // position in primaryColors. Falling out of either loop without a match reaches
                // the -1 below.
                if (openItems != null) {
                    selectedIndex = 0;
                    for (ItemInfo item : (List<ItemInfo>) openItems) {
                        if (ItemInfo.valueEquals(item.value, selected)) {
                            // break found skips the -1 assignment and keeps the index at which the
                            // match was seen.
                            break found;
                        }
                        selectedIndex++;
                    }
                } else {
                    selectedIndex = 0;
                    for (List<ItemInfo> palette : palettes) {
                        boolean contains = false;
                        for (ItemInfo item : palette) {
                            if (ItemInfo.valueEquals(item.value, selected)) {
                                contains = true;
                                break;
                            }
                        }
                        if (contains) {
                            break found;
                        }
                        selectedIndex++;
                    }
                }
                selectedIndex = -1;
            }
            $composer.startReplaceableGroup(511388516);
            // The item click handler is rebuilt when either state holder changes.
            // PaletteItemSelected receives both holders.
            boolean invalid = $composer.changed(colorState) | $composer.changed(openPalette);
            Object onItemClick = $composer.nextSlot();
            if (invalid || onItemClick == Composer.Companion.Empty) {
                onItemClick = new PaletteItemSelected(colorState, openPalette);
                $composer.updateValue(onItemClick);
            }
            $composer.end(false);
            // The flags value 8 fills the items field, so PaletteRow does not compare the list
            // through the composer and runs its row layout on every pass.
            PaletteRow(items, selectedIndex, (Function2) onItemClick, $composer, 8);
            // The back button and the spacer before it exist only while a palette is open. At the
            // top level they are left out of the composition entirely.
            if ((List) openPalette.getValue() != null) {
                SpacerKt.Spacer(new SizeModifier(0.0F, spacing, 0.0F, spacing, true, 5), $composer, 6);
                BiasAlignment.Horizontal centerHorizontally = Alignment.Companion.CenterHorizontally;
                HorizontalAlignModifier alignModifier = new HorizontalAlignModifier(centerHorizontally);
                $composer.startReplaceableGroup(1157296644);
                boolean paletteChanged = $composer.changed(openPalette);
                Object onBack = $composer.nextSlot();
                if (paletteChanged || onBack == Composer.Companion.Empty) {
                    // PaletteBackClick is given only openPalette and is rebuilt only when that
                    // holder changes.
                    onBack = new PaletteBackClick(openPalette);
                    $composer.updateValue(onBack);
                }
                $composer.end(false);
                ButtonKt.TextButton((Function0) onBack, alignModifier, null, ComposableSingletons$ColorPaletteKt.backButtonContent, $composer, 508);
            }
            GroupEndOutlines.endGroups($composer, false, false, true, false);
            $composer.end(false);
        }
        RecomposeScopeImpl scope = $composer.endRestartGroup();
        if (scope != null) {
            scope.block = new Function2() {
                @Override
                public final Object invoke(Object p1, Object p2) {
                    ColorPaletteKt.PaletteSection(colorState, (Composer) p1, $changed | 1);
                    return Unit.INSTANCE;
                }
            };
        }
    }

    /**
     * Shows the current color as a hex heading followed by three channel sliders, in a scrollable
     * column padded 16. Each slider reads one channel of the color from colorState, scaled to
     * 0..255, and reports changes through a handler that is given colorState.
     */
    public static final void ColorDetails(final ValueHolder colorState, Composer composer, final int $changed) {
        ComposerImpl $composer = composer.startRestartGroup(916794995);
        if (((($changed & 14) == 0 ? ($composer.changed(colorState) ? 4 : 2) | $changed : $changed) & 11) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            Context2.Companion companion = Context2.Companion.INSTANCE;
            // Scrolling is applied before the padding, so the padding scrolls together with the
            // content. The scroll state is remembered across recompositions.
            Context2 columnModifier = PaddingKt.padding(ComposeExtensions.verticalScroll(companion, ComposeExtensions.rememberScrollState($composer)), 16);
            $composer.startReplaceableGroup(-483455358);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Companion.Start, $composer);
            $composer.startReplaceableGroup(-1323940314);
            CompositionLocal localDensity = CompositionLocalsKt.LocalDensity;
            Density density = (Density) $composer.consume(localDensity);
            CompositionLocal localLayoutDirection = CompositionLocalsKt.LocalLayoutDirection;
            LayoutDirection layoutDirection = (LayoutDirection) $composer.consume(localLayoutDirection);
            CompositionLocal localViewConfiguration = CompositionLocalsKt.LocalViewConfiguration;
            ViewConfiguration viewConfiguration = (ViewConfiguration) $composer.consume(localViewConfiguration);
            ComposeUiNode.companion.getClass();
            LayoutNode.ConstructorLambda constructor = ComposeUiNode.Companion.Constructor;
            ComposableLambdaImpl columnMaterializer = ComposablesKt.materializerOf(columnModifier);
            if (!($composer.applier instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            $composer.reusing = false;
            ComposeUiNode.Companion.SetMeasurePolicyLambda setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy;
            Updater.set($composer, columnPolicy, setMeasurePolicy);
            ComposeUiNode.Companion.SetDensityLambda setDensity = ComposeUiNode.Companion.SetDensity;
            Updater.set($composer, density, setDensity);
            ComposeUiNode.Companion.SetLayoutDirectionLambda setLayoutDirection = ComposeUiNode.Companion.SetLayoutDirection;
            Updater.set($composer, layoutDirection, setLayoutDirection);
            ComposeUiNode.Companion.SetViewConfigurationLambda setViewConfiguration = ComposeUiNode.Companion.SetViewConfiguration;
            MaterializeOutlines.materialize(0, columnMaterializer, ViewConfigUpdater.update($composer, viewConfiguration, setViewConfiguration, $composer), $composer, 2058660585, -1163856341);
            ItemInfo value = (ItemInfo) colorState.getValue();
            // A null state value falls back to ItemInfo.Default, so the heading and sliders always
            // have a color to show.
            long color = value != null ? value.value : ItemInfo.Default;
            // The heading box is 56 high and centered horizontally, and the text inside it is
            // centered again through BoxChildData.
            Context2 heightModifier = SizeKt.height(companion, 56);
            BiasAlignment.Horizontal centerHorizontally = Alignment.Companion.CenterHorizontally;
            Context2 boxModifier = heightModifier.then(new HorizontalAlignModifier(centerHorizontally));
            $composer.startReplaceableGroup(733328855);
            MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.TopStart, false, $composer);
            $composer.startReplaceableGroup(-1323940314);
            Density boxDensity = (Density) $composer.consume(localDensity);
            LayoutDirection boxLayoutDirection = (LayoutDirection) $composer.consume(localLayoutDirection);
            ViewConfiguration boxViewConfiguration = (ViewConfiguration) $composer.consume(localViewConfiguration);
            ComposableLambdaImpl boxMaterializer = ComposablesKt.materializerOf(boxModifier);
            if (!($composer.applier instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            $composer.reusing = false;
            boxMaterializer.invoke(NodeUpdater.updateAll($composer, boxPolicy, setMeasurePolicy, $composer, boxDensity, setDensity, $composer, boxLayoutDirection, setLayoutDirection, $composer, boxViewConfiguration, setViewConfiguration, $composer), $composer, 0);
            $composer.startReplaceableGroup(2058660585);
            $composer.startReplaceableGroup(-2137368960);
            // ARGB hex padded to six digits; the first two characters are dropped.
            StringBuilder builder = new StringBuilder("# ");
            // Integer.toHexString drops leading zeros. A color with full alpha is negative as an
            // int, so it yields eight digits. The fixed English locale keeps the letters A to F in
            // upper case whatever the device language is.
            String hex = Integer.toHexString(ColorKt.toArgb(color)).toUpperCase(Locale.ENGLISH);
            CharSequence padded;
            // With eight digits, for example FF3366CC, no padding is added and substring(2) leaves
            // 3366CC, giving "# 3366CC". A short string such as ABC is padded to 000ABC and then
            // cut to 0ABC.
            if (6 <= hex.length()) {
                padded = hex.subSequence(0, hex.length());
            } else {
                StringBuilder zeros = new StringBuilder(6);
                // IntRange(1, n) is inclusive at both ends, so the loop appends exactly 6 -
                // hex.length() zeros before the digits.
                IntIterator iterator = new IntRange(1, 6 - hex.length()).iterator();
                while (iterator.hasNext) {
                    iterator.nextInt();
                    zeros.append('0');
                }
                zeros.append((CharSequence) hex);
                padded = zeros;
            }
            String text = builder.append(padded.toString().substring(2)).toString();
            BiasAlignment center = Alignment.Companion.Center;
            TextKt.Text(text, new BoxChildData(center, false), 0L, ComposeExtensions.sp(22), null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                    $composer, 3072, 0, 65524);
            GroupEndOutlines.endGroups($composer, false, false, true, false);
            $composer.end(false);
            // ItemInfo.red is multiplied by 255 before it reaches the slider, whose range is
            // 0..255. The green and blue channels below are scaled the same way.
            float red = ItemInfo.red(color);
            float scale = 255;
            float redValue = red * scale;
            long redColor = ItemInfo.Red;
            // Each channel handler is cached in its own group and rebuilt only when the state
            // holder changes. The three groups follow one another in a fixed order, so their slots
            // never swap.
            $composer.startReplaceableGroup(1157296644);
            boolean redChanged = $composer.changed(colorState);
            Object onRedChange = $composer.nextSlot();
            if (redChanged || onRedChange == Composer.Companion.Empty) {
                onRedChange = new RedChannelChange(colorState);
                $composer.updateValue(onRedChange);
            }
            $composer.end(false);
            // Passing 432 with $default 8 marks the label and color fields as settled and lets the
            // modifier take its default, so only the value and the handler are compared inside the
            // slider.
            ColorChannelSlider(redValue, "R", redColor, null, (Function1) onRedChange, $composer, 432, 8);
            float greenValue = ItemInfo.green(color) * scale;
            long greenColor = ItemInfo.Green;
            $composer.startReplaceableGroup(1157296644);
            boolean greenChanged = $composer.changed(colorState);
            Object onGreenChange = $composer.nextSlot();
            if (greenChanged || onGreenChange == Composer.Companion.Empty) {
                onGreenChange = new GreenChannelChange(colorState);
                $composer.updateValue(onGreenChange);
            }
            $composer.end(false);
            ColorChannelSlider(greenValue, "G", greenColor, null, (Function1) onGreenChange, $composer, 432, 8);
            float blueValue = ItemInfo.blue(color) * scale;
            long blueColor = ItemInfo.Blue;
            $composer.startReplaceableGroup(1157296644);
            boolean blueChanged = $composer.changed(colorState);
            Object onBlueChange = $composer.nextSlot();
            if (blueChanged || onBlueChange == Composer.Companion.Empty) {
                onBlueChange = new BlueChannelChange(colorState);
                $composer.updateValue(onBlueChange);
            }
            $composer.end(false);
            ColorChannelSlider(blueValue, "B", blueColor, null, (Function1) onBlueChange, $composer, 432, 8);
            // Closes the scrolling column after the three sliders, matching the column and node
            // opened at the top of this branch.
            GroupEndOutlines.endGroups($composer, false, false, true, false);
            $composer.end(false);
        }
        RecomposeScopeImpl scope = $composer.endRestartGroup();
        if (scope != null) {
            // Re-runs this view with the same state holder and bit 0 set, so the sliders and the
            // heading can recompose on their own when the color state changes.
            scope.block = new Function2() {
                @Override
                public final Object invoke(Object p1, Object p2) {
                    ColorPaletteKt.ColorDetails(colorState, (Composer) p1, $changed | 1);
                    return Unit.INSTANCE;
                }
            };
        }
    }
}
