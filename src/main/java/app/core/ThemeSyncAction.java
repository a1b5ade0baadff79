/*
 * Zero-argument callback that calls run on the ThemeObserver it was given and returns
 * UnitValue.INSTANCE; the themed wrapper hands it to its ListenerHost.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class ThemeSyncAction extends Lambda implements DismissCallback {
    public final ViewCallbacks observer;

    public ThemeSyncAction(ThemeObserver themeObserver) {
        super(0);
        this.observer = themeObserver;
    }

    @Override
    public final Object invoke() {
        observer.run();
        return UnitValue.INSTANCE;
    }
}
