/*
 * Three-argument composable lambda that captures toolbar settings and builds the toolbar content
 * when invoked. It reads the current ScreenState and keeps a holder across recompositions. It then
 * wraps everything in a ToolbarLambda inside a LambdaContent with the shared modifier.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class ToolbarContent extends Lambda implements TriFunction
{
    public final boolean enabled;
    public final String title;
    public final ThemeColors colors;
    public final String subtitle;
    public final DismissCallback<UnitValue> onClick;
    public final DismissCallback<UnitValue> onLongClick;
    public final DismissCallback<UnitValue> onDismiss;

    public ToolbarContent(ThemeColors colors, String title, String subtitle, DismissCallback onClick, DismissCallback onLongClick, DismissCallback onDismiss, boolean enabled) {
        super(3);
        this.enabled = enabled;
        this.title = title;
        this.colors = colors;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg)
    {
        Context2 scope = (Context2) scopeArg;
        UiComposer composer = (UiComposer) composerArg;
        ((Number) changedArg).intValue();
        // Each startGroup here has a matching endGroup; unbalanced groups would corrupt the
        // composer's slot table.
        composer.startGroup(1969174843);
        ScreenState screenState = (ScreenState) composer.consume(ScreenStateLocals.LocalScreenState);
        composer.startGroup(-492369756);
        Object remembered = composer.rememberedValue();
        // EMPTY means nothing is stored at this slot yet, as on the first composition; storing the
        // new holder lets recompositions reuse it.
        if (remembered == UiComposer.Companion.EMPTY) {
            remembered = new MutableHolder();
            composer.updateValue(remembered);
        }
        composer.endGroup();
        // The cast requires the stored object to be a ComposeContext.
        ComposeContext holder = (ComposeContext) remembered;
        boolean enabled = this.enabled;
        String title = this.title;
        ThemeColors colors = this.colors;
        String subtitle = this.subtitle;
        DismissCallback<UnitValue> onClick = this.onClick;
        DismissCallback<UnitValue> onLongClick = this.onLongClick;
        DismissCallback<UnitValue> onDismiss = this.onDismiss;
        ModifierCallback modifier = ModifierCallback.INSTANCE;
        // A new ToolbarLambda is made on every invocation; only the remembered holder persists.
        ToolbarLambda lambda = new ToolbarLambda(screenState, holder, colors, title, subtitle, onDismiss, onClick, onLongClick, enabled);
        LambdaContent result = new LambdaContent(modifier, lambda);
        composer.endGroup();
        return result;
    }
}
