package app.core;

public final class ColorResolver {
    public final ThemeManager owner;
    public final ThemeManager.ThemeConfig ownerCallbacks;
    public final ComponentPresenters sections;
    public final PsExtractor primary;
    public final ImmersiveModeController secondary;

    public ColorResolver(ThemeManager owner, ThemeManager.ThemeConfig ownerCallbacks,
                         ComponentPresenters sections, BaseActivity activity) {
        this.owner = owner;
        this.ownerCallbacks = ownerCallbacks;
        this.sections = sections;
        // Both helpers are built for the same owner.
        this.primary = new PsExtractor(owner, ownerCallbacks);
        this.secondary = new ImmersiveModeController(owner, activity);
    }

    public final void reset() {
        // A null source means nothing is pending to cancel.
        final ViewCallbacks action = (ViewCallbacks) primary.source;
        if (null != action) {
            action.cancel();
        }
        // Each presenter's observer is reset before it is marked inactive; the sections observer
        // is reset last.
        var presenter = sections.firstPresenter;
        presenter.observer.reset();
        presenter.active = false;
        var presenter2 = sections.secondPresenter;
        presenter2.observer.reset();
        presenter2.active = false;
        var presenter3 = sections.thirdPresenter;
        presenter3.observer.reset();
        presenter3.active = false;
        var presenter4 = sections.observer;
        presenter4.reset();
    }
}
