package app.core;

import android.content.Intent;

import eltatro.T2S.browser.BrowserControllerModel;

/**
 * Host surface the browser UI calls into for tabs, history, menus and launching intents.
 */
public interface BrowserHost {

    BrowserControllerModel getBrowserModel();

    void launchIntent(Intent intent);

    void openInNewTab(String url, String title);

    void close();

    void addHistoryEntry(String url, String title);

    NavigationProvider getCurrentTab();

    void showMenu(MenuRequest request);

    TabNavigator getTabNavigator();
}
