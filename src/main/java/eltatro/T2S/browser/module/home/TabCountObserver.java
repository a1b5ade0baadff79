/*
 * Keeps the tabs button in step with the tab count: 0 hides it with visibility 8 (View.GONE), any
 * other value shows it with 0 (View.VISIBLE), and the text becomes the count plus a plus sign, so
 * 3 gives "3+".
 */
package eltatro.T2S.browser.module.home;

import eltatro.T2S.browser.ui.widget.TabsButton;

import l.ValueObserver;

public final class TabCountObserver<T> implements ValueObserver {

    public final TabsButton tabsButton;

    @Override
    public void onChanged(Object o) {
        Integer size = (Integer) o;
        int v = size != null ? size == 0 ? 8 : 0 : 0;
        tabsButton.setVisibility(v);
        tabsButton.setText(size + "+");
    }

    public TabCountObserver(TabsButton tabsButton) {
        this.tabsButton = tabsButton;
    }
}
