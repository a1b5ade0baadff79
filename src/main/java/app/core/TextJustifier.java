/*
 * Forwards a justification mode to StaticLayout.Builder.setJustificationMode, which needs API
 * level 26.
 */
package app.core;

import android.text.StaticLayout;

public final class TextJustifier
{

    public static void setJustification(StaticLayout.Builder builder, int i)
    {
        builder.setJustificationMode(i);
    }
}
