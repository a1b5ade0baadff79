/*
 * An observer whose values must be Resource instances; any other value fails the cast. Each change
 * calls take once, and replace runs only with a non-null result.
 */
package app.core;

import kotlin.jvm.functions.Function1;

/**
 * Hands each new page fragment, once, to the drawer's main area.
 */
public final class ContentReplacer extends CallbackBase {
    public final Function1 replace;

    public ContentReplacer(Object source, Object state, Function1 replace) {
        super(state);
        this.replace = replace;
    }

    @Override
    public final void onChanged(Object value) {
        Object fragment = ((Resource) value).take();
        if (fragment != null) {
            this.replace.invoke(fragment);
        }
    }
}
