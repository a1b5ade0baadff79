/*
 * Composable list item that first resolves default arguments from the $default bits. It then works
 * out from $changed and the composer which arguments changed, and skips the body when nothing did.
 * Otherwise it remembers a measure lambda that subcomposes the content inside a ListItemScopeImpl
 * and measures it with a policy built from alignment and topPadding. The restart scope gets a
 * lambda that calls listItem again with the same arguments, so the runtime can recompose this item
 * on its own.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import java.util.List;

public final class ListItemKt {
    public static final void listItem(Context2 modifier, OffsetMeasurer alignment, boolean topPadding, final Function3<? super ListItemScope, ? super Composer, ? super Integer, Unit> content, Composer $composer, final int $changed, final int $default) {
        // $dirty holds three bits per parameter above bit 0: modifier in bits 1–3 (mask 14),
        // alignment in 4–6 (112), topPadding in 7–9 (896) and content in 10–12 (7168). Within a
        // slot, 2 means the same value as before, 4 means a different value, and 6 is what a
        // defaulted argument gets.
        int $dirty = $changed;
        ComposerImpl $composer2 = $composer.startRestartGroup(1781813501);
        // $default has one bit per parameter in declaration order: 1 modifier, 2 alignment, 4
        // topPadding, 8 content.
        int modifierDefault = $default & 1;
        if (modifierDefault != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 14) == 0) {
            $dirty = ($composer2.changed(modifier) ? 4 : 2) | $changed;
        }
        int alignmentDefault = $default & 2;
        if (alignmentDefault != 0) {
            $dirty |= 48;
        } else if (($changed & 112) == 0) {
            $dirty |= $composer2.changed(alignment) ? 32 : 16;
        }
        int topPaddingDefault = $default & 4;
        if (topPaddingDefault != 0) {
            $dirty |= 384;
        } else if (($changed & 896) == 0) {
            $dirty |= $composer2.changed(topPadding) ? 256 : 128;
        }
        if (($default & 8) != 0) {
            $dirty |= 3072;
        } else if (($changed & 7168) == 0) {
            $dirty |= $composer2.changed(content) ? 2048 : 1024;
        }
        Context2 modifier2 = modifier;
        OffsetMeasurer alignment2 = alignment;
        // Skipped when no argument has changed since the last composition.
        if (($dirty & 5851) == 1170 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            // Defaults are applied only in this branch; a skip keeps the results of the last
            // composition.
            if (modifierDefault != 0) {
                modifier2 = Context2.Companion.INSTANCE;
            }
            if (alignmentDefault != 0) {
                alignment2 = OffsetMeasurer.Alignment.TOP_LEFT;
            }
            if (topPaddingDefault != 0) {
                topPadding = false;
            }
            final ItemMeasurePolicy policy = ListItemDefaults.rememberItemPolicy(alignment2, topPadding, $composer2);
            $composer2.startReplaceableGroup(511388516);
            // The measure lambda is rebuilt only when content or policy differ from the remembered
            // run, or when nothing has been remembered yet; otherwise the stored lambda is reused.
            boolean invalid$iv$iv = $composer2.changed(content) | $composer2.changed(policy);
            Object measurePolicy = $composer2.rememberedValue();
            if (invalid$iv$iv || measurePolicy == Composer.Companion.Empty) {
                // The flags are copied into a final local so the lambda can hand them to
                // ListItemContentLambda.
                final int dirty = $dirty;
                final class MeasurePolicyLambda extends Lambda implements Function2 {
                    MeasurePolicyLambda() {
                        super(2);
                    }

                    @Override
                    public final Object invoke(Object scope, Object constraints) {
                        MeasureScope measureScope = (MeasureScope) scope;
                        long constraintsValue = ((Constraints) constraints).value;
                        ListItemScopeImpl scopeImpl = new ListItemScopeImpl(measureScope, constraintsValue);
                        // Each measure pass subcomposes the content with a scope built from this
                        // measure scope and its constraints, then gives the resulting measurables
                        // and the same constraints to the policy.
                        List<Measurable> measurables = measureScope.subcompose(Unit.INSTANCE, ComposableLambdaKt.composableLambdaInstance(-1945019079, new ListItemContentLambda(content, scopeImpl, dirty), true));
                        return policy.measure(measureScope, measurables, constraintsValue);
                    }
                }
                measurePolicy = new MeasurePolicyLambda();
                $composer2.updateRememberedValue(measurePolicy);
            }
            // Closes the replaceable group opened before the remember block; the two calls must
            // stay paired.
            $composer2.end(false);
            // Only the modifier's slot, $dirty & 14, is passed on as layout's changed flags.
            LayoutKt.layout(modifier2, (Function2) measurePolicy, $composer2, $dirty & 14, 0);
        }
        // These values are captured after defaults are resolved. $default is still passed on
        // restart, so defaulted slots are resolved again anyway.
        final boolean restartTopPadding = topPadding;
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            final Context2 restartModifier = modifier2;
            final OffsetMeasurer restartAlignment = alignment2;
            final class RestartLambda extends Lambda implements Function2 {
                RestartLambda() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composer, Object force) {
                    // Setting bit 0 puts it into $dirty, so the masked value can't equal 1170 and
                    // the restarted call never skips.
                    ListItemKt.listItem(restartModifier, restartAlignment, restartTopPadding, content, (Composer) composer, $changed | 1, $default);
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.block = new RestartLambda();
        }
    }
}
