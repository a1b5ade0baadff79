package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Chooses the engine, then closes the hosting activity.
 */
public final class FinishAction extends Lambda implements Function0 {

    public final PlaybackDevice item;
    public final TtsErrorFragment activity;

    public FinishAction(TtsErrorFragment activity, PlaybackDevice item) {
        super(0);
        this.item = item;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        PlaybackDevice engine = this.item;
        // Done before finish so the engine is chosen even as the screen closes.
        EngineRegistry.delegate.setSelection(engine);
        this.activity.requireActivity().finish();
        return UnitValue.INSTANCE;
    }
}
