/*
 * Composable content with three arguments that draws nothing: invoke treats its arguments as the
 * scope, the composer and the changed bits. It either lets the composer skip to the group's end or
 * reads ComposeDefaults.defaultValue, and in both cases returns the unit value.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class DefaultScopeContent extends Lambda implements ThreeArgFunction {
    public static final DefaultScopeContent instance = new DefaultScopeContent();

    public DefaultScopeContent() {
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
