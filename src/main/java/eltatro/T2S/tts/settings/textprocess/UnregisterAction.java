/*
 * Zero-argument action that, when invoked, removes the given ProcessorListener from the
 * SubtitleState registry and returns Unit. It keeps references to both objects, so the removal can
 * run later, after the code that created the action has finished.
 */
package eltatro.T2S.tts.settings.textprocess;

import app.core.SubtitleState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnregisterAction extends Lambda<Unit> implements Function0<Unit> {
    public final SubtitleState registry;
    public final TextProcessSettingsVMImpl.ProcessorListener listener;
    public UnregisterAction(SubtitleState registry, TextProcessSettingsVMImpl.ProcessorListener listener) {
        super(0);
        this.registry = registry;
        this.listener = listener;
    }
    
    @Override
    public Unit invoke() {
        registry.unregister(listener);
        return Unit.INSTANCE;
    }
}
