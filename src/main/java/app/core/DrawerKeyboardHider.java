/*
 * Hides the soft keyboard when the drawer starts moving, so it does not stay open over the drawer.
 */
package app.core;

import android.view.inputmethod.InputMethodManager;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerKeyboardHider
    extends DrawerLayout.SimpleDrawerListener
{
    public final DrawerLayout drawerLayout;
    @Override
    public final void onDrawerStateChanged(int newState) {
        // States 1 and 2 are DrawerLayout's dragging and settling states; idle changes are
        // ignored.
        if (newState == 1 || newState == 2) {
            DrawerLayout layout;
            var inputMgr = (InputMethodManager)(layout = this.drawerLayout)
              .getContext()
              .getSystemService("input_method");
            if (inputMgr.isActive()) {
                // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
                inputMgr.hideSoftInputFromWindow(layout.getWindowToken(), 2);
            }
        }
    }

    public DrawerKeyboardHider(DrawerLayout layout) {
      this.drawerLayout = layout;
   }
}
