package app.core;

import android.view.MenuItem;

public final class CheckableMenuItemListener implements MenuItem.OnMenuItemClickListener {
    public final ValueHolder4 listener;

    public CheckableMenuItemListener(ValueHolder4 listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menu) {
        ValueHolder4 listener = this.listener;
        int itemId = MenuIds.ITEM_ID;
        menu.setChecked(!menu.isChecked());
        listener.setValue(menu.isChecked());
        return true;
    }
}
