/*
 * Factory that ignores the requested class and builds a BrowserTabViewModel from the browser model
 * found for the owning fragment. b delegates to a and ignores its params.
 */
package app.core;

public final class ViewModelFactory4 implements androidx.lifecycle.p.b
{
    public final ReaderModeFragment owner;

    public ViewModelFactory4(final ReaderModeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final <T extends ResourceRegistry> T a(final Class<T> clazz) {
        return (T) new BrowserTabViewModel(ViewUtils.findBrowserModel(this.owner));
    }

    @Override
    public final ResourceRegistry b(final Class clazz, final CreationParams params) {
        return a(clazz);
    }
}
