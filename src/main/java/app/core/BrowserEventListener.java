package app.core;

import eltatro.T2S.browser.model.Tab;

/**
 * Registers menu and tab listeners.
 */
public interface BrowserEventListener {
    void addMenuListener(PostRepository.PostListener listener);

    void addTabListener(Tab.ItemListener listener);
}
