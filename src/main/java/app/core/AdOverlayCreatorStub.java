/*
 * Turns a binder into the overlay-creator interface. A null binder yields null. An
 * AdOverlayCreator found in the same process is returned directly, and any other binder is wrapped
 * in AdOverlayCreatorProxy.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;

public final class AdOverlayCreatorStub extends BinderCreator {
    public AdOverlayCreatorStub() {
        super("com.google.android.gms.ads.AdOverlayCreatorImpl");
    }

    @Override
    public final Object asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator");
        return localInterface instanceof AdOverlayCreator
                ? (AdOverlayCreator) localInterface
                : new AdOverlayCreatorProxy(iBinder);
    }
}
