package app.core;

import kotlin.jvm.internal.Lambda;

public final class ComposableContent extends Lambda implements ThreeArgFunction {
    public static final ComposableContent instance = new ComposableContent();

    public ComposableContent() {
        super(3);
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        ComposerScope composerScope = (ComposerScope) scope;
        ComposerHandle composerHandle = (ComposerHandle) composer;
        // Skips only when the changed bits masked by 0x51 equal 16 and the composer reports it may
        // skip.
        if ((((Number) changed).intValue() & 0x51) == 16 && composerHandle.isSkipping()) {
            composerHandle.skipToGroupEnd();
        } else {
            DefaultValue defaultValue = ComposeDefaults.defaultValue;
        }
        return UnitValue.INSTANCE;
    }
}
