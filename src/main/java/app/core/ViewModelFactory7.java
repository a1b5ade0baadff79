/*
 * Factory that builds a BrowserTabViewModel2 from the browser model found for the given
 * BrowserFragment.
 */
package app.core;

public final class ViewModelFactory7 implements androidx.lifecycle.p.b {
    public final BrowserFragment component;

    public ViewModelFactory7(BrowserFragment browserFragment) {
        component = browserFragment;
    }

    @Override
    public final <T extends ViewModelBase> T a(Class<T> cls) {
        // The requested class is not consulted; each call creates a new BrowserTabViewModel2 and
        // casts it to T.
        return (T) new BrowserTabViewModel2(ViewUtils.findBrowserModel(component));
    }

    @Override
    public final ViewModelBase b(Class cls, ViewModelExtras extras) {
        return a(cls);
    }
}
