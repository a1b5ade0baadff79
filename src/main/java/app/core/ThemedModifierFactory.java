/*
 * Composable-style modifier lambda that reads the current content color inside a replaceable
 * group. It then chains a flow-backed selection modifier, built from the overlay, that color and
 * the flag, onto the incoming context and returns the result.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class ThemedModifierFactory extends Lambda implements Invocable3 {
    public final TextSelectionOverlay var;
    public final boolean flag;

    public ThemedModifierFactory(final TextSelectionOverlay var, final boolean flag) {
        super(3);
        this.var = var;
        this.flag = flag;
    }

    @Override
    public final Object invoke(final Object o, final Object o1, final Object o2) {
        Context2 context2 = (Context2) o;
        final ComposerScope composer = (ComposerScope) o1;
        ((Number) o2).intValue();
        // The start and end calls bracket the color read and must stay paired.
        composer.startReplaceGroup(1241940973);
        final long v = ((ContentColor)composer.consume(LocalContentColor.current)).value;
        context2 = context2.then(FlowUtils.flowFromFunction(new SelectionModifierFunction(this.var, v, this.flag)));
        composer.endReplaceGroup();
        return context2;
    }
}
