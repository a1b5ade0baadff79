/*
 * Passes the StaticLayout.Builder and mode straight to TextJustifier.setJustification, with no
 * checks of its own.
 */
package app.core;

import android.text.StaticLayout;

public final class StaticLayoutBuilderHelper {
    public static final void applyHyphenation(StaticLayout.Builder builder, int mode) {
        TextJustifier.setJustification(builder, mode);
    }
}
