/*
 * Menu subtype that redeclares setGroupDividerEnabled, which switches dividers between menu groups
 * on or off.
 */
package app.core;

import android.view.Menu;

public interface MenuWithDividers extends Menu {
    @Override
    void setGroupDividerEnabled(boolean enabled);
}
