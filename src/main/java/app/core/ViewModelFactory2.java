/*
 * ViewModel factory that always builds a TabManager.Model from the browser model found through the
 * given tab manager, whatever class is requested.
 */
package app.core;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ViewModelFactory2 implements ViewModelProvider.Factory {

    public final TabManager tabManager;

    public ViewModelFactory2(TabManager tabManager) {
        this.tabManager = tabManager;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> cls) {
        // The requested class is ignored; asking for any other ViewModel type fails with
        // ClassCastException when the caller uses the result.
        return (T) new TabManager.Model(ViewUtils.findBrowserModel(this.tabManager));
    }

    @Override
    public final ViewModel create(Class a, CreationExtras b) {
        // Creation extras are ignored, so both create variants build the same model.
        return create(a);
    }
}
