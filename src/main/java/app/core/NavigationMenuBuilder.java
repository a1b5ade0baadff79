/*
 * A MenuBuilder whose submenus are NavigationSubMenuBuilder instances. Each submenu is attached to
 * the item created for it and takes that item's title as its header.
 */
package app.core;

import android.content.Context;
import android.view.SubMenu;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

public final class NavigationMenuBuilder extends MenuBuilder {
   public NavigationMenuBuilder(Context context) {
      super(context);
   }

   @Override
   public final SubMenu addSubMenu(int group, int id, int categoryOrder, CharSequence title) {
      // addInternal creates and adds the item. The cast to MenuItemImpl gives access to
      // setSubMenu.
      MenuItemImpl item = (MenuItemImpl) addInternal(group, id, categoryOrder, title);
      Context context = getContext();
      NavigationSubMenuBuilder subMenu = new NavigationSubMenuBuilder(context, this, item);
      item.setSubMenu(subMenu);
      subMenu.setHeaderTitle(item.getTitle());
      return subMenu;
   }
}
