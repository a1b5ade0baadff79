package eltatro.T2S.tts.settings.textprocess;

import app.core.Function0;
import app.core.LambdaBase;
import app.core.SubtitleState;
import app.core.UnitValue;

/**
 * Disposer that removes the listener from the SubtitleState it was registered on.
 */
public final class UnregisterAction extends LambdaBase implements Function0 {
    public final SubtitleState registry;
    public final TextProcessSettingsVMImpl.ProcessorListener listener;
    public UnregisterAction(SubtitleState registry, TextProcessSettingsVMImpl.ProcessorListener listener) {
        super(0);
        this.registry = registry;
        this.listener = listener;
    }
    
    @Override
    public Object invoke() {
        // Run this once per registration; it holds both references until it is invoked.
        registry.unregister(listener);
        return UnitValue.INSTANCE;
    }
}
