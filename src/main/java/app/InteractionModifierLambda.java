/*
 * Composable three-argument lambda that, given a Context2 and the Composer, remembers the state an
 * interactive screen needs and returns the Context2 built by FlowBuilders2.buildPipeline. Each
 * remembered slot is filled on first composition, when it still holds Composer's Empty marker, and
 * reused afterwards; only ContentEffect and ContentEffectFunction are rebuilt, when their inputs
 * report a change. The same remembered map and state objects go to renderScreen, the effects and
 * the pipeline, so they all see one copy. Each start call on the composer is paired with an end
 * call in a fixed order, which the slot layout relies on.
 */
package app;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

public final class InteractionModifierLambda extends Lambda implements Function3 {
    public final DismissCallback<UnitValue> dismissCallback;
    public final boolean enabled;
    public final Modifier modifier;
    public final ScreenState screenState;
    public final String label;
    public final ThemeColors themeColors;

    public InteractionModifierLambda(ScreenState screenState, Modifier modifier, ThemeColors themeColors, String str, DismissCallback dismissCallback, boolean z) {
        super(3);
        this.dismissCallback = dismissCallback;
        this.enabled = z;
        this.modifier = modifier;
        this.screenState = screenState;
        this.label = str;
        this.themeColors = themeColors;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Context2 context2 = (Context2) obj;
        Composer composer = (Composer) obj2;
        ((Number) obj3).intValue();
        composer.startReplaceGroup(92076020);
        // State for dismissCallback, later passed as the last state argument of
        // ContentEffectFunction.
        MutableState mutableState = SnapshotStateKt.rememberValue(this.dismissCallback, composer);
        composer.startReplaceGroup(-492369756);
        Object e = composer.rememberedValue();
        Composer.ComposerCompanion.ComposerEmpty composerEmpty = Composer.ComposerCompanion.Empty;
        // Empty marks a slot never written, so this state, starting at null, is created only once.
        if (e == composerEmpty) {
            e = SnapshotStateKt.createDefaultStateHolder(null);
            composer.updateRememberedValue(e);
        }
        composer.endReplaceGroup();
        MutableState mutableState2 = (MutableState) e;
        composer.startReplaceGroup(-492369756);
        Object e2 = composer.rememberedValue();
        if (e2 == composerEmpty) {
            // Insertion-ordered map kept across recompositions and shared by renderScreen and
            // buildPipeline.
            e2 = new LinkedHashMap<>();
            composer.updateRememberedValue(e2);
        }
        composer.endReplaceGroup();
        Map map = (Map) e2;
        composer.startReplaceGroup(1841981561);
        // renderScreen runs only when enabled; wrapping it in its own group keeps the later slots
        // in the same place whether it runs or not.
        if (this.enabled) {
            FlowBuilders2.renderScreen(this.modifier, mutableState2, map, composer, 560);
        }
        composer.endReplaceGroup();
        int defaultFlags = ContentDefaults.defaultFlags;
        composer.startReplaceGroup(-1990508712);
        View view = (View) composer.consume(CompositionLocals.LocalView);
        // A new ViewHolderState is made around the current LocalView on every invocation.
        ViewHolderState viewHolderState = new ViewHolderState(view);
        composer.endReplaceGroup();
        composer.startReplaceGroup(-492369756);
        Object e3 = composer.rememberedValue();
        if (e3 == composerEmpty) {
            // Flag starting at TRUE, shared by ContentEffect and TrackingContext.
            e3 = SnapshotStateKt.createDefaultStateHolder(Boolean.TRUE);
            composer.updateRememberedValue(e3);
        }
        composer.endReplaceGroup();
        MutableState mutableState3 = (MutableState) e3;
        composer.startReplaceGroup(511388516);
        // The non-short-circuit | makes both changed() calls run every time, as each reads and
        // records its own slot; || would skip one and shift the slots after it.
        boolean changed = composer.changed(mutableState3) | composer.changed(viewHolderState);
        Object e4 = composer.rememberedValue();
        if (changed || e4 == composerEmpty) {
            e4 = new ContentEffect(mutableState3, viewHolderState);
            composer.updateRememberedValue(e4);
        }
        composer.endReplaceGroup();
        MutableState mutableState4 = SnapshotStateKt.rememberValue(e4, composer);
        composer.startReplaceGroup(-492369756);
        Object e5 = composer.rememberedValue();
        if (e5 == composerEmpty) {
            long j = Offset.Unspecified;
            // Position state starting at Offset.Unspecified, then shared by ContentEffectFunction
            // and the pipeline.
            e5 = SnapshotStateKt.createDefaultStateHolder(new Offset(j));
            composer.updateRememberedValue(e5);
        }
        composer.endReplaceGroup();
        MutableState mutableState5 = (MutableState) e5;
        Modifier modifier = this.modifier;
        Boolean valueOf = Boolean.valueOf(this.enabled);
        // A change in any of these six keys, enabled included, rebuilds ContentEffectFunction.
        Object[] keys = new Object[6];
        int i = 0;
        keys[0] = mutableState5;
        keys[1] = this.enabled;
        Modifier modifier2 = this.modifier;
        keys[2] = modifier2;
        keys[3] = mutableState2;
        keys[4] = mutableState4;
        keys[5] = mutableState;
        boolean enabled = this.enabled;
        composer.startReplaceGroup(-568225417);
        boolean changed2 = false;
        // Every key is checked without stopping early, for the same slot reason as the pair of
        // changed() calls above.
        for (; i < 6; i++) {
            changed2 |= composer.changed(keys[i]);
        }
        Object e6 = composer.rememberedValue();
        if (changed2 || e6 == Composer.ComposerCompanion.Empty) {
            e6 = new ContentEffectFunction(mutableState5, enabled, modifier2, mutableState2, mutableState4, mutableState, null);
            composer.updateRememberedValue(e6);
        }
        composer.endReplaceGroup();
        Function2 function2 = (Function2) e6;
        InputEvent defaultEvent = InputDefaults.defaultEvent;
        Effects.EffectConfig effectConfig = Effects.EffectConfig.DEFAULT;
        EffectWrapper effectWrapper = new EffectWrapper(modifier, valueOf, function2);
        CompositionContext compositionContext = new CompositionContext(effectConfig, effectWrapper);
        composer.startReplaceGroup(-492369756);
        Object e7 = composer.rememberedValue();
        Composer.ComposerCompanion.ComposerEmpty composerEmpty2 = Composer.ComposerCompanion.Empty;
        if (e7 == composerEmpty2) {
            // Created once around the TRUE-started flag and never rebuilt, even when other inputs
            // change.
            e7 = new TrackingContext(mutableState3);
            composer.updateRememberedValue(e7);
        }
        composer.endReplaceGroup();
        Context2 trackingContext = (Context2) e7;
        Modifier modifier3 = this.modifier;
        ScreenState screenState = this.screenState;
        // rememberedInGroups reads the slot for the lifecycle adapter; a LifecycleAdapter around a
        // scope from LifecycleOps.createMainScope is built only when that slot is Empty.
        Object e8 = ComposerUtils.rememberedInGroups(composer, 773894976, -492369756);
        if (e8 == composerEmpty2) {
            CoroutineScopeImpl createMainScope = LifecycleOps.createMainScope(composer);
            LifecycleAdapter lifecycleAdapter = new LifecycleAdapter(createMainScope);
            composer.updateRememberedValue(lifecycleAdapter);
            e8 = lifecycleAdapter;
        }
        // These end calls close the groups still open, including the one opened at the start of
        // invoke, before the pipeline is returned.
        composer.endReplaceGroup();
        // The adapter's target is what buildPipeline receives as its codec argument.
        Z85Codec z85Codec = ((LifecycleAdapter) e8).target;
        composer.endReplaceGroup();
        Context2 buildPipeline = FlowBuilders2.buildPipeline(trackingContext, compositionContext, modifier3, screenState, z85Codec, map, mutableState5, this.enabled, this.label, this.themeColors, null, null, this.dismissCallback);
        composer.endReplaceGroup();
        return buildPipeline;
    }
}
