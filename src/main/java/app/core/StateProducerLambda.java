/*
 * Three-argument lambda that takes a modifier and a composer and reads the third argument without
 * using it. It remembers a FlingHandler built from the decay spec, a Timeline and an offset state
 * starting at Offset.b. It returns the modifier with a DragGestureHandler effect that combines
 * these with the captured state, text source, scroll state and page view.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class StateProducerLambda extends Lambda implements Function3 {
    public final FloatHolder<Float> stateFlow;
    public final ChangeTextSource scope;
    public final ScrollableValueState dispatcher;
    public final PdfPageView settings;

    public StateProducerLambda(ValueHolder valueHolder, ChangeTextSource changeTextSource, ScrollableValueState scrollableValueState, PdfPageView pdfPageView) {
        super(3);
        this.stateFlow = valueHolder;
        this.scope = changeTextSource;
        this.dispatcher = scrollableValueState;
        this.settings = pdfPageView;
    }

    @Override
    public final Object I(Object first, Object second, Object third) {
        ModifierChain modifier = (ModifierChain) first;
        Composer composer = (Composer) second;
        ((Number) third).intValue();
        // Each e call here is closed by a matching E in nested order, so adding or removing one
        // breaks the pairing.
        composer.e(101249820);
        FloatHolder<Float> state = stateFlow;
        composer.e(1107739818);
        DecaySpec decaySpec = ScrollDefaults.rememberDecayAnimation(composer);
        composer.e(1157296644);
        // The fling handler is rebuilt when H reports that the decay spec changed or when f
        // returns Composer.a.a; otherwise the stored handler is reused.
        boolean changed = composer.H(decaySpec);
        Object cachedFling = composer.f();
        if (changed || cachedFling == Composer.a.a) {
            cachedFling = new FlingHandler(decaySpec);
            composer.A(cachedFling);
        }
        composer.E();
        FlingHandler flingHandler = (FlingHandler) cachedFling;
        composer.E();
        composer.e(-492369756);
        Object cachedTimeline = composer.f();
        // The Timeline and the offset state are built only when f returns Composer.a.a; otherwise
        // the stored object is reused.
        if (cachedTimeline == Composer.a.a) {
            cachedTimeline = new Timeline();
            composer.A(cachedTimeline);
        }
        composer.E();
        Timeline timeline = (Timeline) cachedTimeline;
        composer.e(-492369756);
        Object cachedOffset = composer.f();
        if (cachedOffset == Composer.a.a) {
            long zero = Offset.b;
            cachedOffset = AppUtils4.createDefaultStateHolder(new Offset(zero));
            composer.A(cachedOffset);
        }
        composer.E();
        ValueHolder valueHolder = (ValueHolder) cachedOffset;
        ModifierChain result = EffectUtils.withEffect(modifier, UnitValue.INSTANCE, new DragGestureHandler(timeline, valueHolder, scope, flingHandler, dispatcher, settings, state, null));
        composer.E();
        return result;
    }
}
