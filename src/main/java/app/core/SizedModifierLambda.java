/*
 * Composable modifier factory that is called with a modifier, a composer and an int, and returns a
 * draggable modifier driven by a ScrollAreaState. Inside an outer composer group it computes
 * isVertical from layout direction and orientation. It remembers a StateSizeLambda keyed on the
 * state, passes that lambda through rememberValue, and keeps one DefaultDragState across
 * recompositions. The returned chain starts from the Context2 companion instance.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class SizedModifierLambda extends Lambda implements Function3 {
    public final ScrollAreaState sizeState;
    public final ComposeContext measurePolicy;
    public final boolean idkWhatThisIs;

    public SizedModifierLambda(ComposeContext measurePolicy, ScrollAreaState sizeState, boolean z) {
        super(3);
        this.sizeState = sizeState;
        this.idkWhatThisIs = z;
        this.measurePolicy = measurePolicy;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Context2 modifier = (Context2) obj;
        UiComposer composer = (UiComposer) obj2;
        ((Number) obj3).intValue();

        composer.startGroup(805428266);

        boolean isRtl = composer.consume(CompositionLocals.layoutDirection) == LayoutDirectionKind.Rtl;
        boolean isVertical;
        // isVertical is false only for a non-vertical orientation in a right-to-left layout.
        // Horizontal with RTL gives false, while horizontal with LTR, or any vertical orientation,
        // gives true.
        if (((ScrollOrientation) sizeState.orientationState.getValue()) != ScrollOrientation.Vertical && isRtl) {
            isVertical = false;
        } else {
            isVertical = true;
        }

        Object memo;
        ScrollAreaState state = sizeState;
        composer.startGroup(1157296644);
        boolean changed = composer.changed(state);

        memo = composer.rememberedValue();
        // The StateSizeLambda is rebuilt on first composition or when the state object changes;
        // otherwise the remembered one is reused.
        if (changed || memo == UiComposer.Sentinels.EMPTY) {
            memo = new StateSizeLambda(state);
            composer.updateRememberedValue(memo);
        }
        composer.endGroup();

        Function1 sizeFunc = (Function1) memo;
        composer.startGroup(-180460798);
        ValueHolder holder = SnapshotStateKt.rememberValue(sizeFunc, composer);
        composer.startGroup(-492369756);
        memo = composer.rememberedValue();

        // This group has no changed-check, so the drag state is created once. It captures the
        // holder rather than sizeFunc and survives changes to sizeState.
        if (memo == UiComposer.Sentinels.EMPTY) {
            DragDeltaCallback stateHolder = new DragDeltaCallback(holder);
            DefaultDragState wrapper = new DefaultDragState(stateHolder);
            composer.updateRememberedValue(wrapper);
            memo = wrapper;
        }
        composer.endGroup();

        DragState finalState = (DragState) memo;
        composer.endGroup();
        // The fifth argument is true only when idkWhatThisIs is set and the state's current offset
        // is non-zero.
        Context2 modifierEx = ColorSet.draggable(Context2.Companion.INSTANCE, finalState,
                (ScrollOrientation) sizeState.orientationState.getValue(), null,
                idkWhatThisIs && (((Number) sizeState.offsetState.getValue()).floatValue() != 0.0f),
                isVertical, null, measurePolicy);
        // Closes the group opened by the first startGroup; every startGroup call here must stay
        // matched by an endGroup.
        composer.endGroup();
        return modifierEx;
    }
}
