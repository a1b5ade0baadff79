package app.core;

import kotlin.jvm.functions.Function2;

public final class VoiceLoadCoroutine extends SuspendLambda implements Function2 {

    public final TtsManager holder;

    public VoiceLoadCoroutine(TtsManager holder, Continuation<? super VoiceLoadCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.holder = holder;
    }

    @Override
    public Continuation<UnitValue> create(Object value, Continuation<?> continuation) {
        return (Continuation<UnitValue>) (Continuation) new VoiceLoadCoroutine(this.holder, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Each call builds a new instance and runs it right away.
        return ((VoiceLoadCoroutine) (Object) this.create((CoroutineScope3) scope, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    /**
     * Rethrows any failure passed in by the resume, then returns the engine's default voice.
     */
    @Override
    public Object invokeSuspend(Object result) {
        Results.throwOnFailure(result);
        return this.holder.tts.getDefaultVoice();
    }
}
