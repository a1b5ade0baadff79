/*
 * Turns a menu's group dividers on or off in one call.
 */
package app.core;

import android.view.Menu;

public final class MenuUtils {
    public static void setDividersEnabled(Menu menu, boolean enabled) {
        menu.setGroupDividerEnabled(enabled);
    }
}
