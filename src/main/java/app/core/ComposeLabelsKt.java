/*
 * Builds small composable UI pieces: a clickable panel showing a padded icon beside a text, an
 * icon loaded from a resource id, and a text loaded from a string resource id with the full set of
 * text-style options. Every method opens a restart group on the composer, resolves any argument
 * flagged in defaultBits, draws through Icon, Text or ToggleContent, and then closes the group.
 * When the composer hands back a restart scope, each method stores a lambda there that calls
 * itself again with the resolved arguments and bit 0 set in changedBits. Panel draws its icon
 * through CaptionText.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class ComposeLabelsKt {
    /**
     * Bit 4 of defaultBits marks the modifier as omitted. Unlike LabelWithIcon and OutlinedField,
     * this method builds no dirty mask and never calls skipToGroupEnd itself, so its body runs on
     * every call; only the content lambda can skip.
     */
    public static final void Panel(final DrawableNode drawable, final String text, Context2 modifier, final Callback0<UnitValue> onClick, UiComposer composer, final int changedBits, final int defaultBits) {
        Context2 modifier1;
        UiComposerImpl composerImpl = composer.startRestartGroup(1737221503);
        if ((defaultBits & 4) != 0) {
            modifier1 = Context2.Companion.DEFAULT;
        } else {
            modifier1 = modifier;
        }
        // Content for the toggle: the icon, then the text. It skips only when its changed argument
        // has bit 16 set, bits 1 and 64 clear, and the composer reports it may skip. The drawable
        // and text come from the enclosing call, not from the lambda's arguments.
        final class PanelContent extends Lambda implements Callback3 {
            PanelContent() {
                super(3);
            }

            @Override
            public final Object invoke(Object scope, Object composerArg, Object changed) {
                UiComposer composer2 = (UiComposer) composerArg;
                if ((((Number) changed).intValue() & 81) == 16 && composer2.isSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    ComposeLabelsKt.CaptionText(drawable, null, 0L, composer2, 56, 4);
                    // (changedBits >> 3) & 14 moves the text argument's bits (16 to 64) down into
                    // Text's first slot (2 to 8). 48 is 6 shifted into the second slot for the
                    // padding built here. 65532 has bits 2 to 15 set, flagging every later Text
                    // argument as defaulted.
                    TextComposables.Text(text, new PaddingSpec(2, 0, 0, 0), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer2, 48 | ((changedBits >> 3) & 14), 0, 65532);
                }
                return UnitValue.INSTANCE;
            }
        }
        // Flags for ToggleContent: onClick's bits (1024 to 4096) shift right by 9 into the first
        // slot, and the modifier's bits (128 to 512) shift right by 3 into the second. 199680 is
        // 3072 plus 196608, the value 6 placed in the fourth and sixth slots for the padding and
        // content lambda built here.
        UiHelpers.ToggleContent(onClick, modifier1, false, AppUtils2.paddingValues(4, 0.0f, 16, 0.0f, 10), null, ComposableLambdas.composableLambda(composerImpl, 394819644, new PanelContent()), composerImpl, ((changedBits >> 9) & 14) | 199680 | ((changedBits >> 3) & 112), 20);
        // A null scope leaves nowhere to store the restart lambda, so the method just ends.
        RestartScope restartScope = composerImpl.endRestartGroup();
        if (restartScope == null) {
            return;
        }
        // The resolved modifier goes into a final local for the restart lambda to capture.
        final Context2 modifier2 = modifier1;
        final class PanelRestart extends Lambda implements Callback2 {
            PanelRestart() {
                super(2);
            }

            @Override
            public final Object invoke(Object composerArg, Object changed) {
                UiComposer composer2 = (UiComposer) composerArg;
                ComposeLabelsKt.Panel(drawable, text, modifier2, onClick, composer2, changedBits | 1, defaultBits);
                return UnitValue.INSTANCE;
            }
        }
        restartScope.updateScope = new PanelRestart();
    }

    /**
     * Draws the icon for resource iconRes. defaultBits flags omitted arguments (1 iconRes, 2
     * modifier, 4 description, 8 tint), which resolve to DEFAULT, null and the ambient content
     * color. dirty starts as changedBits, and any slot the caller left at zero is filled by asking
     * the composer: 4 if the argument changed, 2 if not, 6 when defaulted.
     */
    public static final void LabelWithIcon(final int iconRes, Context2 modifier, String contentDescription, long tint, UiComposer composer, final int changedBits, final int defaultBits) {
        int dirty = changedBits;
        UiComposerImpl composerImpl = composer.startRestartGroup(-1622477741);
        // Each argument owns a few bits of the changed mask: unknown, unchanged, changed or defaulted.
        if ((defaultBits & 1) != 0) {
            dirty = changedBits | 6;
        } else if ((changedBits & 14) == 0) {
            dirty = (composerImpl.changed(iconRes) ? 4 : 2) | changedBits;
        }
        int modifierDefault = defaultBits & 2;
        Context2 modifier1 = modifier;
        if (modifierDefault != 0) {
            dirty |= 48;
        } else if ((changedBits & 112) == 0) {
            dirty |= composerImpl.changed(modifier) ? 32 : 16;
        }
        int descriptionDefault = defaultBits & 4;
        String description = contentDescription;
        if (descriptionDefault != 0) {
            dirty |= 384;
        } else if ((changedBits & 896) == 0) {
            dirty |= composerImpl.changed(contentDescription) ? 256 : 128;
        }
        if ((changedBits & 7168) == 0) {
            // A defaulted tint always reports unchanged (1024), since its value is only read from
            // the composer later; otherwise the composer's change check decides.
            dirty |= ((defaultBits & 8) == 0 && composerImpl.changed(tint)) ? 2048 : 1024;
        }
        // 5851 keeps bit 0 plus the low and high bit of each three-bit slot; matching 1170 (2 + 16
        // + 128 + 1024) needs every low bit set, every high bit clear and bit 0 clear. A slot at 2
        // or 6 therefore allows skipping, while a slot at 4 or any restart call (bit 0) forces the
        // body to run.
        if ((dirty & 5851) == 1170 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startDefaults();
            // On a restart whose defaults are still valid, the arguments already carry the values
            // resolved by the earlier call, so resolution is skipped. Tint's slot bits are cleared
            // because its value came from the composer, not the caller.
            if ((changedBits & 1) != 0 && !composerImpl.isDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                if ((defaultBits & 8) != 0) {
                    dirty &= -7169;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier1 = Context2.Companion.DEFAULT;
                }
                if (descriptionDefault != 0) {
                    description = null;
                }
                if ((defaultBits & 8) != 0) {
                    // The default tint is derived from the composer's ambient content color and
                    // content alpha. Its slot bits are then cleared, because the caller's change
                    // report no longer describes this value.
                    tint = ItemInfo.copy(((ItemInfo) composerImpl.consume(LocalColors.LocalContentColor)).value, ((Number) composerImpl.consume(LocalAlphas.LocalContentAlpha)).floatValue(), 0.0f, 0.0f, 0.0f, 14);
                    dirty &= -7169;
                }
            }
            composerImpl.endDefaults();
            // Icon takes the description before the modifier. So the description's bits (128 to
            // 512) shift right 3 into the second slot, and the modifier's (16 to 64) shift left 3
            // into the third. Tint stays in the fourth slot, and 8 sits in the first slot for the
            // painter.
            IconComposables.Icon(Theme.painterResource(iconRes, composerImpl), description, modifier1, tint, composerImpl, ((dirty >> 3) & 112) | 8 | ((dirty << 3) & 896) | (dirty & 7168), 0);
        }
        RestartScope restartScope = composerImpl.endRestartGroup();
        if (restartScope == null) {
            return;
        }
        // Final copies of the resolved arguments for the restart lambda. Because the restart sets
        // bit 0 and skips default resolution, these values are reused as they stand.
        final Context2 modifier2 = modifier1;
        final String description2 = description;
        final long tint2 = tint;
        final class LabelWithIconRestart extends Lambda implements Callback2 {
            LabelWithIconRestart() {
                super(2);
            }

            @Override
            public final Object invoke(Object composerArg, Object changed) {
                UiComposer composer2 = (UiComposer) composerArg;
                ComposeLabelsKt.LabelWithIcon(iconRes, modifier2, description2, tint2, composer2, changedBits | 1, defaultBits);
                return UnitValue.INSTANCE;
            }
        }
        restartScope.updateScope = new LabelWithIconRestart();
    }

    /**
     * Draws the string for resource resId through Text, passing each style option on. Sixteen
     * arguments need two change masks: changedBits holds resId through textAlign in ten slots, and
     * changedBits1 holds lineHeight through style in six. defaultBits uses one bit per argument,
     * from 1 for resId to 32768 for style.
     */
    public static final void OutlinedField(final int resId, Context2 modifier, long color, long fontSize, FontStyleValue fontStyle, FontWeightValue fontWeight, FontFamilyValue fontFamily, long letterSpacing, TextDecorationValue textDecoration, TextAlignValue textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, Callback1<? super Timeline2, UnitValue> onTextLayout, TextStyleValue style, UiComposer composer, final int changedBits, final int changedBits1, final int defaultBits) {
        int dirty = changedBits;
        int dirty1 = changedBits1;
        UiComposerImpl composerImpl = composer.startRestartGroup(394316281);
        if ((defaultBits & 1) != 0) {
            dirty = changedBits | 6;
        } else if ((changedBits & 14) == 0) {
            dirty = (composerImpl.changed(resId) ? 4 : 2) | changedBits;
        }
        int modifierDefault = defaultBits & 2;
        if (modifierDefault != 0) {
            dirty |= 48;
        } else if ((changedBits & 112) == 0) {
            dirty |= composerImpl.changed(modifier) ? 32 : 16;
        }
        int colorDefault = defaultBits & 4;
        if (colorDefault != 0) {
            dirty |= 384;
        } else if ((changedBits & 896) == 0) {
            dirty |= composerImpl.changed(color) ? 256 : 128;
        }
        int fontSizeDefault = defaultBits & 8;
        if (fontSizeDefault != 0) {
            dirty |= 3072;
        } else if ((changedBits & 7168) == 0) {
            dirty |= composerImpl.changed(fontSize) ? 2048 : 1024;
        }
        int fontStyleDefault = defaultBits & 16;
        if (fontStyleDefault != 0) {
            dirty |= 24576;
        } else if ((changedBits & 57344) == 0) {
            dirty |= composerImpl.changed(fontStyle) ? 16384 : 8192;
        }
        int fontWeightDefault = defaultBits & 32;
        if (fontWeightDefault != 0) {
            dirty |= 196608;
        } else if ((changedBits & 458752) == 0) {
            dirty |= composerImpl.changed(fontWeight) ? 131072 : 65536;
        }
        int fontFamilyDefault = defaultBits & 64;
        if (fontFamilyDefault != 0) {
            dirty |= 1572864;
        } else if ((changedBits & 3670016) == 0) {
            dirty |= composerImpl.changed(fontFamily) ? 1048576 : 524288;
        }
        int letterSpacingDefault = defaultBits & 128;
        if (letterSpacingDefault != 0) {
            dirty |= 12582912;
        } else if ((changedBits & 29360128) == 0) {
            dirty |= composerImpl.changed(letterSpacing) ? 8388608 : 4194304;
        }
        int decorationDefault = defaultBits & 256;
        if (decorationDefault != 0) {
            dirty |= 100663296;
        } else if ((changedBits & 234881024) == 0) {
            dirty |= composerImpl.changed(textDecoration) ? 67108864 : 33554432;
        }
        int textAlignDefault = defaultBits & 512;
        if (textAlignDefault != 0) {
            dirty |= 805306368;
        } else if ((changedBits & 1879048192) == 0) {
            dirty |= composerImpl.changed(textAlign) ? 536870912 : 268435456;
        }
        int lineHeightDefault = defaultBits & 1024;
        if (lineHeightDefault != 0) {
            dirty1 = changedBits1 | 6;
        } else if ((changedBits1 & 14) == 0) {
            dirty1 = changedBits1 | (composerImpl.changed(lineHeight) ? 4 : 2);
        }
        int overflowDefault = defaultBits & 2048;
        if (overflowDefault != 0) {
            dirty1 |= 48;
        } else if ((changedBits1 & 112) == 0) {
            dirty1 |= composerImpl.changed(overflow) ? 32 : 16;
        }
        int softWrapDefault = defaultBits & 4096;
        if (softWrapDefault != 0) {
            dirty1 |= 384;
        } else if ((changedBits1 & 896) == 0) {
            dirty1 |= composerImpl.changed(softWrap) ? 256 : 128;
        }
        int maxLinesDefault = defaultBits & 8192;
        if (maxLinesDefault != 0) {
            dirty1 |= 3072;
        } else if ((changedBits1 & 7168) == 0) {
            dirty1 |= composerImpl.changed(maxLines) ? 2048 : 1024;
        }
        int onTextLayoutDefault = defaultBits & 16384;
        if (onTextLayoutDefault != 0) {
            dirty1 |= 24576;
        } else if ((changedBits1 & 57344) == 0) {
            dirty1 |= composerImpl.changed(onTextLayout) ? 16384 : 8192;
        }
        if ((changedBits1 & 458752) == 0) {
            // A defaulted style counts as unchanged, since its real value is read from the
            // composer's text style later.
            dirty1 |= (defaultBits & 32768) != 0 || !composerImpl.changed(style) ? 65536 : 131072;
        }
        Context2 modifier1;
        FontStyleValue fontStyle1;
        FontWeightValue fontWeight1;
        FontFamilyValue fontFamily1;
        TextDecorationValue textDecoration1;
        TextAlignValue textAlign1;
        Callback1<? super Timeline2, UnitValue> onTextLayout1;
        TextStyleValue style1;
        // Skips only when every slot in both masks reads 2 or 6 and bit 0 is clear. This is
        // LabelWithIcon's test widened to more slots: 306783378 and 74898 are the value 2 repeated
        // in ten and six slots, under the masks 1533916891 and 374491.
        if ((dirty & 1533916891) == 306783378 && (dirty1 & 374491) == 74898 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd();
            // On a skip, the arguments pass through unresolved and are what the restart lambda
            // captures.
            modifier1 = modifier;
            fontStyle1 = fontStyle;
            fontWeight1 = fontWeight;
            fontFamily1 = fontFamily;
            textDecoration1 = textDecoration;
            textAlign1 = textAlign;
            onTextLayout1 = onTextLayout;
            style1 = style;
        } else {
            composerImpl.startDefaults();
            if ((changedBits & 1) != 0 && !composerImpl.isDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                if ((defaultBits & 32768) != 0) {
                    dirty1 &= -458753;
                }
                modifier1 = modifier;
                fontStyle1 = fontStyle;
                fontWeight1 = fontWeight;
                fontFamily1 = fontFamily;
                textDecoration1 = textDecoration;
                textAlign1 = textAlign;
                onTextLayout1 = onTextLayout;
                style1 = style;
            } else {
                // Omitted arguments take fixed defaults: the unspecified constants for color, font
                // size, letter spacing and line height, overflow 1, softWrap true, maxLines
                // Integer.MAX_VALUE, and a callback that ignores its value for onTextLayout.
                modifier1 = modifierDefault != 0 ? Context2.Companion.DEFAULT : modifier;
                color = colorDefault != 0 ? ItemInfo.UNSPECIFIED : color;
                fontSize = fontSizeDefault != 0 ? Defaults.UNSPECIFIED : fontSize;
                fontStyle1 = fontStyleDefault != 0 ? null : fontStyle;
                fontWeight1 = fontWeightDefault != 0 ? null : fontWeight;
                fontFamily1 = fontFamilyDefault != 0 ? null : fontFamily;
                letterSpacing = letterSpacingDefault != 0 ? Defaults.UNSPECIFIED : letterSpacing;
                textDecoration1 = decorationDefault != 0 ? null : textDecoration;
                textAlign1 = textAlignDefault != 0 ? null : textAlign;
                lineHeight = lineHeightDefault != 0 ? Defaults.UNSPECIFIED : lineHeight;
                overflow = overflowDefault != 0 ? 1 : overflow;
                if (softWrapDefault != 0) {
                    softWrap = true;
                }
                maxLines = maxLinesDefault != 0 ? Integer.MAX_VALUE : maxLines;
                onTextLayout1 = onTextLayoutDefault != 0 ? IgnoreValueCallback.INSTANCE : onTextLayout;
                if ((defaultBits & 32768) != 0) {
                    // Style falls back to the composer's LocalTextStyle. Its slot bits in dirty1
                    // are then cleared, because the caller's change report no longer fits the
                    // value.
                    style1 = (TextStyleValue) composerImpl.consume(TextComposables.LocalTextStyle);
                    dirty1 &= -458753;
                } else {
                    style1 = style;
                }
            }
            composerImpl.endDefaults();
            // Text's first argument is the string resolved here, not resId. So resId's slot (dirty
            // & 14) is dropped, and every other slot in both masks is passed on in place.
            TextComposables.Text(ResourceStrings.resolve(resId, composerImpl), modifier1, color, fontSize, fontStyle1, fontWeight1, fontFamily1, letterSpacing, textDecoration1, textAlign1, lineHeight, overflow, softWrap, maxLines, onTextLayout1, style1, composerImpl, (dirty & 112) | (dirty & 896) | (dirty & 7168) | (dirty & 57344) | (dirty & 458752) | (dirty & 3670016) | (dirty & 29360128) | (dirty & 234881024) | (dirty & 1879048192), (dirty1 & 14) | (dirty1 & 112) | (dirty1 & 896) | (dirty1 & 7168) | (dirty1 & 57344) | (dirty1 & 458752), 0);
        }
        RestartScope restartScope = composerImpl.endRestartGroup();
        if (restartScope == null) {
            return;
        }
        final Context2 modifier2 = modifier1;
        final long color2 = color;
        final long fontSize2 = fontSize;
        final FontStyleValue fontStyle2 = fontStyle1;
        final FontWeightValue fontWeight2 = fontWeight1;
        final FontFamilyValue fontFamily2 = fontFamily1;
        final long letterSpacing2 = letterSpacing;
        final TextDecorationValue textDecoration2 = textDecoration1;
        final TextAlignValue textAlign2 = textAlign1;
        final long lineHeight2 = lineHeight;
        final int overflow2 = overflow;
        final boolean softWrap2 = softWrap;
        final int maxLines2 = maxLines;
        final Callback1<? super Timeline2, UnitValue> onTextLayout2 = onTextLayout1;
        final TextStyleValue style2 = style1;
        final class OutlinedFieldRestart extends Lambda implements Callback2 {
            OutlinedFieldRestart() {
                super(2);
            }

            @Override
            public final Object invoke(Object composerArg, Object changed) {
                UiComposer composer2 = (UiComposer) composerArg;
                ComposeLabelsKt.OutlinedField(resId, modifier2, color2, fontSize2, fontStyle2, fontWeight2, fontFamily2, letterSpacing2, textDecoration2, textAlign2, lineHeight2, overflow2, softWrap2, maxLines2, onTextLayout2, style2, composer2, changedBits | 1, changedBits1, defaultBits);
                return UnitValue.INSTANCE;
            }
        }
        restartScope.updateScope = new OutlinedFieldRestart();
    }

    /**
     * Draws the drawable as an icon, sized 48 with padding 12. Only tint can be defaulted (bit 4);
     * it falls back to the ambient content color and alpha, and its slot bits (896) are then
     * cleared. No dirty check is made, so the body runs on every call.
     */
    public static final void CaptionText(final DrawableNode drawable, final String contentDescription, long tint, UiComposer composer, final int changedBits, final int defaultBits) {
        int dirty;
        UiComposerImpl composerImpl = composer.startRestartGroup(1620027054);
        if ((defaultBits & 4) != 0) {
            tint = ItemInfo.copy(((ItemInfo) composerImpl.consume(LocalColors.LocalContentColor)).value, ((Number) composerImpl.consume(LocalAlphas.LocalContentAlpha)).floatValue(), 0.0f, 0.0f, 0.0f, 14);
            dirty = changedBits & (-897);
        } else {
            dirty = changedBits;
        }
        float size = 48;
        // contentDescription keeps its bits (16 to 64) in Icon's second slot, and tint's bits (128
        // to 512) shift left 3 into the fourth. 392 is 384, the value 6 in the third slot for the
        // modifier built here, plus 8 in the first slot.
        IconComposables.Icon(drawable, contentDescription, AppUtils2.paddingAll(ModifierUtils.size(new SizeSpec(size, 0.0f, size, 0.0f, true, 10), size), 12), tint, composerImpl, (dirty & 112) | 392 | ((dirty << 3) & 7168), 0);
        RestartScope restartScope = composerImpl.endRestartGroup();
        if (restartScope == null) {
            return;
        }
        // The resolved tint is captured, but defaultBits is passed again unchanged, so a restart
        // still recomputes tint from the composer.
        final long tint2 = tint;
        final class CaptionTextRestart extends Lambda implements Callback2 {
            CaptionTextRestart() {
                super(2);
            }

            @Override
            public final Object invoke(Object composerArg, Object changed) {
                UiComposer composer2 = (UiComposer) composerArg;
                ComposeLabelsKt.CaptionText(drawable, contentDescription, tint2, composer2, changedBits | 1, defaultBits);
                return UnitValue.INSTANCE;
            }
        }
        restartScope.updateScope = new CaptionTextRestart();
    }
}
