/*
 * Runnable that closes the held DrawerLayout's drawer on the END edge (the right edge in
 * left-to-right layouts) each time it runs.
 */
package app.core;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerCloser implements Runnable {
    public final DrawerLayout drawerLayout;

    public DrawerCloser(final DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    @Override
    public final void run() {
        drawerLayout.closeDrawer(GravityCompat.END);
    }
}
