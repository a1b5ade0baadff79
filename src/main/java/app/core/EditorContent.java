/*
 * Composable lambda for the history screen body. It remembers a float state and a PaddingState
 * derived from the default size in pixels. It then emits a top-left aligned box layout node that
 * holds the empty-state view and a search bar. The search bar's callback updates the shared float
 * state through PaddingStateUpdater, and the padding effect reads that state through PaddingState.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class EditorContent extends Lambda implements Function2 {
    public final HistoryScreen state;
    public final PagingFlow<ShareSpeakContract.FormattedItem> flow;

    public EditorContent(PagingFlow flow2, HistoryScreen state2) {
        super(2);
        this.state = state2;
        this.flow = flow2;
    }

    @Override
    public final Object invoke(Object object, Object composedModifier) {
        Composer composer = (Composer) object;
        int changed = ((Number) composedModifier).intValue();
        // Same skip rule as the other composable lambdas: changed 2 (2 & 11 == 2) skips when the
        // composer allows it, and any other masked value composes.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            float default_size = Dimensions.defaultSize;
            float default_spacing = AdsUtils.dpToPx(default_size, composer);
            composer.startReplaceableGroup(-492369756);
            Object rememberedValue1 = composer.rememberedValue();
            ComposerEmpty empty = Composer.ComposerCompanion.empty;
            // The empty sentinel marks a slot with nothing stored yet. The state holder is
            // therefore created on first composition only and reused on every recomposition.
            if (rememberedValue1 == empty) {
                rememberedValue1 = AppUtils4.createDefaultStateHolder(0.0f);
                composer.updateRememberedValue(rememberedValue1);
            }
            composer.endReplaceableGroup();
            ValueHolder state = (ValueHolder) rememberedValue1;
            composer.startReplaceableGroup(-492369756);
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == empty) {
                // The padding state keeps the default_spacing from first composition, because this
                // slot is filled only while it is empty and is not rebuilt when the pixel value
                // changes.
                rememberedValue2 = new PaddingState(default_spacing, state);
                composer.updateRememberedValue(rememberedValue2);
            }
            composer.endReplaceableGroup();
            PaddingState lazyPaddingState = (PaddingState) rememberedValue2;
            Context2 padded = ComposeEffects.produceEffect(LayoutModifiers.defaultPadding, ModifierCallback.INSTANCE, new RememberedStateFactory(lazyPaddingState, null));
            composer.startReplaceableGroup(733328855);
            State measurePolicy = BoxHelper.rememberBoxMeasurePolicy(OffsetMeasurer.Alignment.TOP_LEFT, false, composer);
            composer.startReplaceableGroup(-1323940314);
            ColorSource prevDensity = (ColorSource) composer.consume(CompositionLocals.localDensity);
            FrameContext prevLayoutDirection = (FrameContext) composer.consume(CompositionLocals.localLayoutDirection);
            ViewConfiguration2 prevViewConfiguration = (ViewConfiguration2) composer.consume(CompositionLocals.localViewConfiguration);
            LayoutNodeHelpers.companion.getClass();
            LayoutNode.Constructor factory = LayoutNodeHelpers.Constructor.factory;
            ComposableLambda4 materializerOf = ComposableLambdas.composeWithContent(padded);
            // The layout node can only be built under an Applier, so with any other applier
            // composition stops here.
            if (!(composer.getApplier() instanceof Applier)) {
                ComposableLambdas.throwInvalidApplier();
                throw null;
            }
            composer.startNode();
            // On first composition a new node is created from the factory. On recomposition the
            // existing node is reused, and the updateIfChanged calls push only the properties that
            // differ.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Helpers2.updateIfChanged(composer, measurePolicy, LayoutNodeHelpers.Constructor.setState);
            Helpers2.updateIfChanged(composer, prevDensity, LayoutNodeHelpers.Constructor.setDensity);
            Helpers2.updateIfChanged(composer, prevLayoutDirection, LayoutNodeHelpers.Constructor.setFrameContext);
            ComposeNodeEmitter.emit(0, materializerOf, ViewConfigUpdater.apply(composer, prevViewConfiguration, LayoutNodeHelpers.Constructor.setViewConfiguration, composer), composer, 2058660585, -2137368960);
            int i = PagingFlow.DEBUG_LEVEL;
            HistoryScreen.EmptyState(this.state, this.flow, composer, 72);
            SizeModifier margins = new SizeModifier(0.0f, default_size, 0.0f, default_size, true, 5);
            composer.startReplaceableGroup(1157296644);
            // Unlike the slots above, this callback is rebuilt whenever state changes, so the
            // search bar never keeps an updater bound to an old holder.
            boolean changed2 = composer.changed(state);
            Object rememberedValue = composer.rememberedValue();
            if (changed2 || rememberedValue == empty) {
                rememberedValue = new PaddingStateUpdater(state);
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceableGroup();
            HistoryScreen.SearchBar(this.state, ComposeHelpers.withCallback(margins, (Function1) rememberedValue), composer, 64, 0);
            // These closing calls unwind, in reverse order, the groups and the node opened from
            // the box group onward. They must stay balanced with the opening calls.
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
        }
        return UnitValue.INSTANCE;
    }

}
