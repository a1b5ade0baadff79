/*
 * Static Compose building blocks plus a few small callback methods. editTextRow, scrollableList
 * and iconLabel each open a restart group, emit a Row or TabRow, and end by registering a block
 * that reruns them with the same arguments. editTextRow and iconLabel first fold per-parameter
 * change checks into a bit set so they can skip their body. The start and end group calls must
 * stay balanced on every path. rememberSavedValue keeps a value across recompositions and, when a
 * saveable registry exists, restores and saves it under a key built from the composition position.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;

import eltatro.T2S.R;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ComposeHelpers implements Continuation2, MapFactory, Callback10, SignalLogger {

    /**
     * Platform attribute ids for the vector root element; this array and the three after it, for
     * group, path and clip-path, each list android.R.attr.name first.
     */
    public static final int[] VECTOR_ATTRS = {
            android.R.attr.name, android.R.attr.tint, android.R.attr.height,
            android.R.attr.width, android.R.attr.alpha, android.R.attr.autoMirrored,
            android.R.attr.tintMode, android.R.attr.viewportWidth, android.R.attr.viewportHeight
    };

    public static final int[] GROUP_ATTRS = {
            android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY,
            android.R.attr.scaleX, android.R.attr.scaleY, android.R.attr.rotation,
            android.R.attr.translateX, android.R.attr.translateY
    };

    public static final int[] PATH_ATTRS = {
            android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData,
            android.R.attr.strokeColor, android.R.attr.strokeWidth,
            android.R.attr.trimPathStart, android.R.attr.trimPathEnd,
            android.R.attr.trimPathOffset, android.R.attr.strokeLineCap,
            android.R.attr.strokeLineJoin, android.R.attr.strokeMiterLimit,
            android.R.attr.strokeAlpha, android.R.attr.fillAlpha, android.R.attr.fillType
    };

    public static final int[] CLIP_PATH_ATTRS = {
            android.R.attr.name, android.R.attr.pathData
    };

    public static final FillValue DECISION_NONE = new FillValue("NO_DECISION");
    public static final FillValue DECISION_RETRY = new FillValue("RETRY_ATOMIC");

    public static final ComposeHelpers FIRST_INSTANCE = new ComposeHelpers();

    public static final StateZero ZERO_STATE = new StateZero(0);

    public static final ComposeHelpers SECOND_INSTANCE = new ComposeHelpers();

    public static final StateOne ONE_STATE = new StateOne(1);

    public static final ProviderFactory5 ONE_HANDLER = new ProviderFactory5(1);

    public static final ComposeHelpers THIRD_INSTANCE = new ComposeHelpers();

    public static final StateThree THREE_STATE = new StateThree(3);

    /**
     * Draws a tappable row holding a weighted text column, an edit icon and a surface that opens
     * when tapped. A remembered boolean says whether the surface is open: a tap sets it true and
     * also runs onClick, dismissing resets it through ShowDismissAction, and VoiceSwitchBlock
     * supplies the surface content.
     */
    public static final void editTextRow(String str, String str2, Function0 action, Function0 onClick, Composer composer, int i) {
        ComposerImpl composer2 = composer.startRestartGroup(320438876);
        int i3;
        // Each parameter owns a three-bit field: str uses mask 14, str2 112, action 896, onClick
        // 7168. A field the caller left blank is filled from the composer with the changed value
        // (4, 32, 256, 2048) or the unchanged value (2, 16, 128, 1024).
        if ((i & 14) == 0) {
            i3 = i | (composer2.changed(str) ? 4 : 2);
        } else {
            i3 = i;
        }
        if ((i & 112) == 0) {
            i3 |= composer2.changed(str2) ? 32 : 16;
        }
        if ((i & 896) == 0) {
            i3 |= composer2.changed(action) ? 256 : 128;
        }
        if ((i & 7168) == 0) {
            i3 |= composer2.changed(onClick) ? 2048 : 1024;
        }
        // 5851 keeps, in each field, the unchanged and changed bits, plus bit 0. The body is
        // skipped only when every field reads unchanged and bit 0 is clear, i.e. 2 + 16 + 128 +
        // 1024 = 1170, and the composer is in skipping mode.
        if ((i3 & 5851) == 1170 && composer2.skipping()) {
            composer2.skipToGroupEnd();
        } else {
            Dimens dimens = Dimens.Companion.current(composer2);
            ContextHolder holder = (ContextHolder) composer2.consume(CompositionLocals.LocalContext);
            composer2.startReplaceableGroup(-492369756);
            Object remembered = composer2.nextSlot();
            Composer.ComposerCompanion.ComposerEmpty empty = Composer.ComposerCompanion.ComposerEmpty;
            // On first composition the slot holds the empty marker, so a holder starting at false
            // is created and stored; later passes reuse it, so the open flag survives
            // recomposition instead of resetting.
            if (remembered == empty) {
                remembered = SnapshotStateKt.createDefaultStateHolder(Boolean.FALSE);
                composer2.updateRememberedValue(remembered);
            }
            composer2.endGroup(false);
            ValueHolder expandedState = (ValueHolder) remembered;
            Context2 rowModifier = ClickHelpers.withTwoCallbacks(ModifierHelpers.EmptyModifier, new SetTrueAction(holder, expandedState), onClick);
            composer2.startReplaceableGroup(693286680);
            MeasurePolicy measurePolicy = DefaultArrangements.rememberArrangement(Arrangements.Start, OffsetMeasurer.Alignment.START_BIAS, composer2);
            composer2.startReplaceableGroup(-1323940314);
            ColorSource density = (ColorSource) composer2.consume(CompositionLocals.LocalDensity);
            LayoutDirection layoutDirection = (LayoutDirection) composer2.consume(CompositionLocals.LocalLayoutDirection);
            ViewConfiguration2 viewConfiguration = (ViewConfiguration2) composer2.consume(CompositionLocals.LocalViewConfiguration);
            ComposeNodes.SetDensity.getClass();
            LayoutNode.Factory constructor = ComposeNodes.Constructors.ConstructNode;
            ComposableLambda composableLambda = ComposableLambdas.composableLambdaNode(rowModifier);
            Applier<?> applier = composer2.applier;
            // Only an Applier can host the layout node; otherwise the helper throws and nothing is
            // emitted.
            if (applier instanceof Applier) {
                composer2.startDefaults();
                // While inserting, a new node is built from the constructor; on later passes the
                // existing node is reused and only changed values below are pushed to it.
                if (composer2.inserting) {
                    composer2.createNode(constructor);
                } else {
                    composer2.useNode();
                }
                composer2.isDirty = false;
                Helpers2.updateIfChanged(composer2, measurePolicy, ComposeNodes.Constructors.SetMeasurePolicy);
                Helpers2.updateIfChanged(composer2, density, ComposeNodes.Constructors.SetLocalDensity);
                Helpers2.updateIfChanged(composer2, layoutDirection, ComposeNodes.Constructors.SetLayoutDirection);
                ComposeUpdater.invokeNode(0, composableLambda, Updaters.setNodeValues(composer2, viewConfiguration, ComposeNodes.Constructors.SetViewConfiguration, composer2), composer2, 2058660585, -678309503);
                Context2 sized = ModifierHelpers.sizeIn(Context2.Companion.INSTANCE, 0.0f, 48, 1);
                // The weight must be positive; 1.0 compares as 1, so the guard passes and the
                // field takes the row width the icon leaves.
                if ((1.0f > 0.0f ? 1 : (1.0f == 0.0f ? 0 : -1)) <= 0) {
                    throw new IllegalArgumentException(MessageHelper.joinWithFloat("invalid weight ", 1.0f, "; must be greater than zero").toString());
                }
                // Start padding is dimens.value and end padding is 12 less, so a value of 16 gives
                // 16 before the field and 4 after it.
                Context2 fieldModifier = DpHelpers.paddingEach(sized.then(new WeightModifier(1.0f, true)), dimens.value, 0.0f, dimens.value - 12, 0.0f, 10);
                ColumnArrangement linearArrangement = ColumnArrangement.Top;
                composer2.startReplaceableGroup(511388516);
                // Both changed calls must run so each string's slot stays recorded; a
                // short-circuiting || would skip the second. The text callback is rebuilt when
                // either string differs.
                boolean z = composer2.changed(str2) | composer2.changed(str);
                Object onTextChange = composer2.nextSlot();
                if (z || onTextChange == empty) {
                    onTextChange = new TextChangeCallback(str2, str);
                    composer2.updateRememberedValue(onTextChange);
                }
                composer2.endGroup(false);
                ColumnHelper.Column(linearArrangement, fieldModifier, (Function1) onTextChange, composer2, 6, 0);
                IconKt.IconImpl(PainterHelpers.painterResource(R.drawable.ic_mode_edit_black_24dp, composer2), null, ModifierHelpers.padding(DpHelpers.paddingSymmetricDefault(Context2.Companion.INSTANCE, dimens.value, 0.0f, 2), 24).then(new DefaultPaddingModifier()), 0L, composer2, 56, 8);
                boolean expanded = ((Boolean) expandedState.getValue()).booleanValue();
                composer2.startReplaceableGroup(1157296644);
                boolean changed = composer2.changed(expandedState);
                Object onDismiss = composer2.nextSlot();
                // The dismiss callback is rebuilt only when a different state holder arrives;
                // otherwise the stored one is reused.
                if (changed || onDismiss == empty) {
                    onDismiss = new ShowDismissAction(expandedState);
                    composer2.updateRememberedValue(onDismiss);
                }
                composer2.endGroup(false);
                // The surface shows while the flag is true and has a minimum width of 230.
                UiHelpers.PlaceholderSurface(expanded, (Function0) onDismiss, ModifierHelpers.sizeIn(Context2.Companion.INSTANCE, 230, 0.0f, 2), 0L, null, ComposableLambdas.composableLambda(composer2, 1253449744, new VoiceSwitchBlock(onClick, expandedState, i3, action)), composer2, 196992, 24);
                RecomposeHelpers.endSurface(composer2, false, false, true, false);
                composer2.endGroup(false);
            } else {
                ComposableLambdas.throwIllegalState();
                throw null;
            }
        }
        // A null scope means no restart is needed; otherwise the block reruns this function with
        // the same five arguments.
        ScopeUpdateScope scope = composer2.endRestartGroup();
        if (scope != null) {
            scope.block = new EditTextRowBlock(str, str2, action, onClick, i);
        }
    }

    /**
     * Shows a TabRow selecting listState.currentIndex(), coloured with the start and end of the
     * Span read from the colour state local. No change bits are computed, so the body is never
     * skipped, and i only reaches the restart block.
     */
    public static final void scrollableList(List list, LazyListState listState, Composer composer, int i) {
        ComposerImpl composer2 = composer.startRestartGroup(1878835703);
        int current = listState.currentIndex();
        ColorStateKey colorStateKey = ColorStateHolder.DEFAULT_COLOR_STATE;
        TabsKt.TabRow(current, null, ((Span) composer2.consume(colorStateKey)).start, ((Span) composer2.consume(colorStateKey)).end, ComposableLambdas.composableLambda(composer2, 807767951, new ListHeaderLambda(listState)), null, ComposableLambdas.composableLambda(composer2, -683654769, new ListItemsLambda(list, listState)), composer2, 1597440, 34);
        ScopeUpdateScope scope = composer2.endRestartGroup();
        if (scope != null) {
            scope.block = new ListContentLambda(list, listState, i);
        }
    }

    /**
     * Draws a row sized 64, then the caller's modifier, with text resource i as a weighted label
     * followed by the caller's content in row scope. In i3, value 1 flags i, 2 modifier and 4
     * content as omitted; only the last two get replacements, an empty modifier and empty content.
     */
    public static final void iconLabel(int i, Context2 modifier, Function3 content, Composer composer, int i2, int i3) {
        ComposerImpl composer2 = composer.startRestartGroup(-1351039457);
        int dirty;
        // An omitted argument gets a fixed field (6, 48 or 384) instead of a composer check; each
        // masks to its unchanged value under 731, e.g. 48 & 731 = 16, so omission never blocks
        // skipping. The skip test needs 2 + 16 + 128 = 146.
        if ((i3 & 1) != 0) {
            dirty = i2 | 6;
        } else if ((i2 & 14) == 0) {
            dirty = i2 | (composer2.changedInstance(i) ? 4 : 2);
        } else {
            dirty = i2;
        }
        if ((i3 & 2) != 0) {
            dirty |= 48;
        } else if ((i2 & 112) == 0) {
            dirty |= composer2.changed(modifier) ? 32 : 16;
        }
        if ((i3 & 4) != 0) {
            dirty |= 384;
        } else if ((i2 & 896) == 0) {
            dirty |= composer2.changed(content) ? 256 : 128;
        }
        if ((dirty & 731) == 146 && composer2.skipping()) {
            composer2.skipToGroupEnd();
        } else {
            // Defaults are applied only when drawing; the restart block receives the original i3,
            // so a later pass applies them again.
            if ((i3 & 2) != 0) {
                modifier = Context2.Companion.INSTANCE;
            }
            if ((i3 & 4) != 0) {
                content = ComposeContents.emptyContent;
            }
            Context2 rowModifier = ModifierHelpers.size(Context2.Companion.INSTANCE, 64).then(modifier);
            composer2.startReplaceableGroup(693286680);
            MeasurePolicy measurePolicy = DefaultArrangements.rememberArrangement(Arrangements.Start, OffsetMeasurer.Alignment.START_BIAS, composer2);
            composer2.startReplaceableGroup(-1323940314);
            ColorSource density = (ColorSource) composer2.consume(CompositionLocals.LocalDensity);
            LayoutDirection layoutDirection = (LayoutDirection) composer2.consume(CompositionLocals.LocalLayoutDirection);
            ViewConfiguration2 viewConfiguration = (ViewConfiguration2) composer2.consume(CompositionLocals.LocalViewConfiguration);
            ComposeNodes.SetDensity.getClass();
            LayoutNode.Factory constructor = ComposeNodes.Constructors.ConstructNode;
            ComposableLambda composableLambda = ComposableLambdas.composableLambdaNode(rowModifier);
            Applier<?> applier = composer2.applier;
            if (applier instanceof Applier) {
                composer2.startDefaults();
                if (composer2.inserting) {
                    composer2.createNode(constructor);
                } else {
                    composer2.useNode();
                }
                composer2.isDirty = false;
                Helpers2.updateIfChanged(composer2, measurePolicy, ComposeNodes.Constructors.SetMeasurePolicy);
                Helpers2.updateIfChanged(composer2, density, ComposeNodes.Constructors.SetLocalDensity);
                Helpers2.updateIfChanged(composer2, layoutDirection, ComposeNodes.Constructors.SetLayoutDirection);
                ComposeUpdater.invokeNode(0, composableLambda, Updaters.setNodeValues(composer2, viewConfiguration, ComposeNodes.Constructors.SetViewConfiguration, composer2), composer2, 2058660585, -678309503);
                RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                ColorValue color = ((StateHolder) composer2.consume(StateDefaults.defaultHolder)).color;
                long textSize = TextUnitHelpers.sp(18);
                // The label takes weight 1 with fill, so it spans the space the content leaves,
                // and is padded horizontally by the current dimens value.
                Context2 labelModifier = rowScope.align(rowScope.weight(DpHelpers.paddingSymmetricDefault(Context2.Companion.INSTANCE, Dimens.Companion.current(composer2).value, 0.0f, 2), 1.0f, true));
                // The label is 18 sp in the colour read from the default state holder; its flags
                // keep i's field (dirty & 14) and add 3072.
                ComposeLabelsKt.OutlinedField(i, labelModifier, 0L, textSize, null, null, null, 0L, null, null, 0L, 0, false, 1, null, color, composer2, (dirty & 14) | 3072, 3072, 24564);
                // Shifting right by 3 and masking 112 moves the content field from bits 7 to 9
                // into bits 4 to 6, so a changed value of 256 arrives as 32.
                content.invoke(rowScope, composer2, ((dirty >> 3) & 112) | 6);
                composer2.endGroup(false);
                composer2.endGroup(false);
                RecomposeHelpers.endRow(composer2, true, false, false);
            } else {
                ComposableLambdas.throwIllegalState();
                throw null;
            }
        }
        ScopeUpdateScope scope = composer2.endRestartGroup();
        if (scope != null) {
            scope.block = new IconLabelBlock(i, modifier, content, i2, i3);
        }
    }

    /**
     * Builds a rectangle one gap wide beside the cursor at offset i. With z set, x is mirrored
     * against width i2: for left 10, gap 4 and i2 100 it spans 86 to 90, while without z it spans
     * 10 to 14.
     */
    public static final FloatRect2 computeOffsetRect(MeasureScope scope, int i, Layout layoutResult, Timeline2 mediaItem, boolean z, int i2) {
        FloatRect2 rect;
        if (mediaItem != null) {
            // The offset is mapped through the layout's mapping before the cursor rectangle is
            // taken; with no mediaItem the empty rectangle is used.
            rect = mediaItem.cursorRect(layoutResult.mapping.map(i));
        } else {
            rect = FloatRect2.EMPTY;
        }
        int px = scope.toPx(Spacing.Gap);
        float f = z ? (i2 - rect.left) - px : rect.left;
        float f2 = z ? i2 - rect.left : rect.left + px;
        float f3 = rect.top;
        return new FloatRect2(f, f3, f2, rect.bottom);
    }

    public static final Context2 withCallback(Context2 modifier, Function1 callback) {
        return modifier.then(new OnLayoutModifier(callback));
    }

    public static Context2 withOffset(Context2 modifier, float offset) {
        return modifier.then(new OffsetModifier(offset, 0));
    }

    /**
     * Returns a value kept across recompositions, rebuilt on first use or when any entry of objArr
     * changes.
     */
    public static final Object rememberSavedValue(Object[] objArr, ComposedFunction composedFunction, Function0 init, Composer composer, int i) {
        composer.startReplaceableGroup(441892779);
        // Bit value 2 in i marks the saver as omitted, so the default property lens is used.
        if ((i & 2) != 0) {
            composedFunction = PropertyLenses.PROPERTY_LENS;
        }
        composer.startReplaceableGroup(1059366469);
        int keyHash = composer.compoundKeyHash();
        RadixUtils.checkRadix(36);
        // The position hash in base 36 becomes the registry key: a hash of 100 gives "2s", and a
        // negative hash keeps its minus sign.
        String key = Integer.toString(keyHash, 36);
        composer.endReplaceableGroup();
        ValuePredicate saveableRegistry = (ValuePredicate) composer.consume(SaveableConverter.LocalRegistry);
        Object[] inputs = Arrays.copyOf(objArr, objArr.length);
        composer.startReplaceableGroup(-568225417);
        boolean changed = false;
        // Every input is compared with |= rather than stopping early, so each input's slot is
        // recorded on every pass.
        for (Object obj : inputs) {
            changed |= composer.changed(obj);
        }
        Object value = composer.rememberedValue();
        // A rebuild first tries the registry and passes a restored value through composedFunction;
        // if that yields null, or nothing was restored, init supplies the value.
        if (changed || value == Composer.ComposerCompanion.ComposerEmpty) {
            value = null;
            Object restored = saveableRegistry != null ? saveableRegistry.restore(key) : null;
            if (restored != null) {
                value = composedFunction.invokeNext(restored);
            }
            if (value == null) {
                value = init.invoke();
            }
            composer.updateValue(value);
        }
        composer.endReplaceableGroup();
        // With a registry, the current saver and value are held in remembered state and handed to
        // SaverEffect, run under the registry and key.
        if (saveableRegistry != null) {
            ValueHolder saverState = SnapshotStateKt.rememberValue(composedFunction, composer);
            ValueHolder valueState = SnapshotStateKt.rememberValue(value, composer);
            EffectRunner.run(saveableRegistry, key, new SaverEffect(saveableRegistry, key, saverState, valueState), composer);
        }
        composer.endReplaceableGroup();
        return value;
    }

    public static final OwnerNode requireOwner(LayoutNode layoutNode) {
        OwnerNode owner = layoutNode.owner;
        if (owner != null) {
            return owner;
        }
        throw new IllegalStateException("LayoutNode should be attached to an owner".toString());
    }

    /**
     * Builds a dispatching click modifier from shape, colours and onClick, wraps it with an
     * Interactor over triState, and joins it to modifier through enabled.
     */
    public static final Context2 withBackground(Context2 modifier, TriState triState, ComposeContext context, Shape shape, boolean z, ThemeColors colors, Function0 onClick) {
        return ModifierUtils.enabled(modifier, AdsUtils.applyIntercept(ClickHelpers.withDispatch(Context2.Companion.INSTANCE, context, shape, z, colors, onClick, 8), false, new Interactor(triState)));
    }

    public void setEnabled(boolean z) {
    }

    public void setFocused(boolean z) {
        throw null;
    }

    /**
     * Cancels the task unless it is already cancelled, and always returns null.
     */
    @Override
    public Object then(Task task) {
        if (!task.isCancelled()) {
            task.cancel();
        }
        return null;
    }

    @Override
    public Object logSignalsJson(Object obj) throws JSONException {
        JSONObject jSONObject = (JSONObject) obj;
        Logger2.info("Ad request signals:");
        Logger2.info(jSONObject.toString(2));
        return jSONObject;
    }

    @Override
    public void consume(Object obj) {
        ((StoppableHolder) obj).stop();
    }

    @Override
    public Object resolveConfig() {
        ColorKey key;
        key = ColorConstants.DEFAULT_KEY;
        return ProcessorHolder.INSTANCE.createInstance().build();
    }

}
