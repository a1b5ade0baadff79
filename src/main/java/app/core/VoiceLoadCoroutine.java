/*
 * Coroutine body that asks the holder's TTS engine for its default voice and returns it as the
 * result. create builds a fresh copy bound to a new continuation, and invoke runs that copy at
 * once. invokeSuspend does the work in a single step with no suspension point.
 */
package app.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class VoiceLoadCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<Object>, Object> {

    public final TtsManager holder;

    public VoiceLoadCoroutine(TtsManager holder, Continuation<? super VoiceLoadCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.holder = holder;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new VoiceLoadCoroutine(this.holder, (Continuation) continuation);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<Object> continuation) {
        // Runs on a new instance rather than on this one, so the same lambda can be invoked more
        // than once.
        return ((VoiceLoadCoroutine) (Object) this.create(scope, continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Rethrows if the resumed result holds a failure, before any work is done.
        ResultKt.throwOnFailure(result);
        return this.holder.tts.getDefaultVoice();
    }
}
