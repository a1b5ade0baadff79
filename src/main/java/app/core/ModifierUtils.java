/*
 * Builds a chain of modifier, then a new ContextElement, then modifier2, then that element's
 * scopeElement. The enabled flag is not read here.
 */
package app.core;

import androidx.compose.ui.Modifier;

public final class ModifierUtils {
    public static boolean enabled = false;

    public static final Modifier combine(Modifier modifier, Modifier modifier2) {
        // A new element is made on each call, so the scopeElement at the end always belongs to the
        // element placed before modifier2.
        ContextElement contextElement = new ContextElement();
        return modifier.then(contextElement).then(modifier2).then(contextElement.scopeElement);
    }
}
