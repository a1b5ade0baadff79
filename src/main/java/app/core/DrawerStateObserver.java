/*
 * Casts each value to a Resource, takes its Boolean and opens or closes the drawer at the START
 * edge, which follows the layout direction.
 */
package app.core;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Opens (true) or closes (false) the drawer on each request of the navigator, once.
 */
public final class DrawerStateObserver extends CallbackBase {
    public final DrawerLayout drawerLayout;

    public DrawerStateObserver(Object source, Object state, DrawerLayout drawerLayout) {
        super(state);
        this.drawerLayout = drawerLayout;
    }

    @Override
    public final void onChanged(Object value) {
        Boolean open = (Boolean) ((Resource) value).take();
        // A null from take leaves the drawer as it is.
        if (open == null) {
            return;
        }
        if (open) {
            this.drawerLayout.openDrawer(GravityCompat.START);
        } else {
            this.drawerLayout.closeDrawer(GravityCompat.START);
        }
    }
}
