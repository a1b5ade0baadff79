/*
 * Bundles a ColorExtractor and an ImmersiveModeController built from the same theme owner, and
 * offers a reset that unbinds the extractor's source and resets three presenters plus the
 * sections' shared observer.
 */
package app.core;

public final class ColorResolver {
    public final ThemeManager owner;
    public final ThemeManager.ThemeConfig config;
    public final ComponentPresenters presenters;
    public final ColorExtractor extractor;
    public final ImmersiveModeController secondary;

    public ColorResolver(ThemeManager owner, ThemeManager.ThemeConfig ownerCallbacks,
                         ComponentPresenters sections, BaseActivity activity) {
        this.owner = owner;
        this.config = ownerCallbacks;
        this.presenters = sections;
        this.extractor = new ColorExtractor(owner, ownerCallbacks);
        this.secondary = new ImmersiveModeController(owner, activity);
    }

    public final void reset() {
        // The source may be absent, in which case unbinding is skipped; when present, the cast
        // requires it to implement Unbindable.
        final Unbindable action = (Unbindable) extractor.source;
        if (null != action) {
            action.unbind();
        }
        var presenter = presenters.firstPresenter;
        // For each of the three presenters, its observer is reset first and the presenter is then
        // marked inactive.
        presenter.observer.reset();
        presenter.active = false;
        var presenter2 = presenters.secondPresenter;
        presenter2.observer.reset();
        presenter2.active = false;
        var presenter3 = presenters.thirdPresenter;
        presenter3.observer.reset();
        presenter3.active = false;
        var presenter4 = presenters.observer;
        presenter4.reset();
    }
}
