/*
 * Contract a host activity must meet before SettingsListFragment can read its entries.
 */
package app.core;

import java.util.ArrayList;

/**
 * An activity whose page is a {@link SettingsListFragment}: it hands the list its entries.
 */
public interface SettingsListActivity {
    ArrayList<SettingsItem> getMenuItems();
}
