/*
 * One-argument callback that sets up an ActionScope in two steps: it binds the stored tag to the
 * scope, then stores the click handler under the onClick property.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClickHandlerLambda extends Lambda
        implements Function1 {
    public final String tag;
    public final Function0<UnitValue> onClick;

    public ClickHandlerLambda(String str, Function0<UnitValue> onClick) {
        super(1);
        this.tag = str;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj) {
        ActionScope semantics = (ActionScope) obj;
        ActionKeys.bindTag(semantics, this.tag);
        ClickAction clickAction = new ClickAction(this.onClick);
        // The handler is not stored directly; it is wrapped in a ClickAction first, and that
        // wrapper goes inside the AccessibilityAction.
        semantics.setProperty(ActionProperties.onClick, new AccessibilityAction<>(null, clickAction));
        return UnitValue.INSTANCE;
    }
}
