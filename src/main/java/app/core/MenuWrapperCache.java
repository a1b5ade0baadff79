/*
 * Wraps compat menu items and submenus in wrapper objects and caches one wrapper per original, so
 * repeated calls for the same object return the same wrapper. Maps are created on first use.
 * Objects that are not compat types pass through unchanged.
 */
package app.core;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

public abstract class MenuWrapperCache {
    public final Context context;
    /**
     * Created lazily by wrapMenuItem; null until the first compat item is seen.
     */
    public SimpleMap<CompatMenuItem, MenuItem> menuItemMap;
    public SimpleMap<CompatSubMenu, SubMenu> subMenuMap;

    public MenuWrapperCache(Context context) {
        this.context = context;
    }

    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof CompatMenuItem) {
            CompatMenuItem menuItem2 = (CompatMenuItem) menuItem;
            if (this.menuItemMap == null) {
                this.menuItemMap = new SimpleMap<>();
            }
            MenuItem menuItem3 = this.menuItemMap.getOrDefault(menuItem2, null);
            // A miss creates the wrapper with this cache's context and stores it before returning
            // it.
            if (menuItem3 == null) {
                MenuItemWrapper menuItemWrapperICS = new MenuItemWrapper(this.context, menuItem2);
                this.menuItemMap.put(menuItem2, menuItemWrapperICS);
                return menuItemWrapperICS;
            }
            return menuItem3;
        }
        // Non-compat items are returned as they are and never cached.
        return menuItem;
    }

    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        // Same lookup-or-create flow as wrapMenuItem, with its own lazily created map.
        if (subMenu instanceof CompatSubMenu) {
            CompatSubMenu subMenu2 = (CompatSubMenu) subMenu;
            if (this.subMenuMap == null) {
                this.subMenuMap = new SimpleMap<>();
            }
            SubMenu subMenu3 = this.subMenuMap.getOrDefault(subMenu2, null);
            if (subMenu3 == null) {
                SubMenuWrapper subMenuWrapperICS = new SubMenuWrapper(this.context, subMenu2);
                this.subMenuMap.put(subMenu2, subMenuWrapperICS);
                return subMenuWrapperICS;
            }
            return subMenu3;
        }
        return subMenu;
    }
}
