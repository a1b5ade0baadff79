/*
 * Wraps a remote native-ad delegate. The constructor pulls images, entries, the icon and the
 * attribution across the binder and keeps wrappers for the images and entries in lists.
 * getVideoController and getMainImage ask the delegate again on each call. Each remote call sits
 * in its own try block, so a RemoteException is logged and construction goes on with whatever was
 * gathered. Items that are not IBinders, or whose stub conversion gives null, are skipped.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdHolder extends NativeAdBase {
    public final NativeAdDelegate delegate;
    /**
     * Wrappers for the delegate's images; the constructor fills this list once.
     */
    public final ArrayList images = new ArrayList<>();
    public final ArrayList entries = new ArrayList<>();

    public NativeAdHolder(NativeAdDelegate delegate) {
        this.delegate = delegate;
        try {
            List imageList = delegate.getImages();
            if (imageList != null) {
                for (Object obj : imageList) {
                    NativeImage image;
                    // Only binder objects can be converted; anything else becomes null and is
                    // dropped below.
                    if (obj instanceof IBinder) {
                        image = NativeImageStub.asInterface((IBinder) obj);
                    } else {
                        image = null;
                    }
                    // A null from asInterface is skipped too, so the list holds only converted
                    // images.
                    if (image != null) {
                        this.images.add(new NativeImageWrapper(image));
                    }
                }
            }
        } catch (RemoteException e) {
            // A failure partway through keeps the images added before it, and construction moves
            // on to the entries.
            Logger3.log(6);
        }
        try {
            // Entries follow the same rules as images: only IBinders that convert to a non-null
            // entry are wrapped and kept.
            List entryList = this.delegate.getEntries();
            if (entryList != null) {
                for (Object obj2 : entryList) {
                    NativeAdEntry entry;
                    if (obj2 instanceof IBinder) {
                        entry = NativeAdEntryStub.asInterface((IBinder) obj2);
                    } else {
                        entry = null;
                    }
                    if (entry != null) {
                        this.entries.add(new NativeAdEntryWrapper(entry));
                    }
                }
            }
        } catch (RemoteException e2) {
            Logger3.log(6);
        }
        // The drawable, URI, scale, width and height of the icon are each read in a separate try
        // block, so one failing remote call does not stop the others.
        try {
            NativeImage icon = this.delegate.getIcon();
            if (icon != null) {
                try {
                    ObjectWrapper wrapper = icon.getDrawable();
                    if (wrapper != null) {
                        Drawable drawable = (Drawable) ActivityRef.unwrap(wrapper);
                    }
                } catch (RemoteException e3) {
                    Logger3.log(6);
                }
                try {
                    icon.getUri();
                } catch (RemoteException e4) {
                    Logger3.log(6);
                }
                try {
                    icon.getScale();
                } catch (RemoteException e5) {
                    Logger3.log(6);
                }
                try {
                    icon.getWidth();
                } catch (RemoteException e6) {
                    Logger3.log(6);
                }
                try {
                    icon.getHeight();
                } catch (RemoteException e7) {
                    Logger3.log(6);
                }
            }
        } catch (RemoteException e8) {
            Logger3.log(6);
        }
        try {
            // Attribution text and images are read only when the delegate reports an attribution.
            if (this.delegate.getAttribution() != null) {
                AttributionInfo attribution = this.delegate.getAttribution();
                ArrayList attributionImages = new ArrayList<>();
                try {
                    attribution.getText();
                } catch (RemoteException e9) {
                    Logger3.log(6);
                }
                try {
                    // Attribution images use the same IBinder check and null skip as the main
                    // image list.
                    for (Object obj3 : attribution.getImages()) {
                        NativeImage image;
                        if (obj3 instanceof IBinder) {
                            image = NativeImageStub.asInterface((IBinder) obj3);
                        } else {
                            image = null;
                        }
                        if (image != null) {
                            attributionImages.add(new NativeImageWrapper(image));
                        }
                    }
                } catch (RemoteException e10) {
                    Logger3.log(6);
                }
            }
        } catch (RemoteException e11) {
            Logger3.log(6);
        }
    }

    /**
     * Returns a new VideoController on each call when the delegate gives info, and null when it
     * gives none or the call fails.
     */
    @Override
    public final VideoController getVideoController() {
        VideoController controller;
        try {
            ParcelableInfo info = this.delegate.getVideoController();
            if (info != null) {
                controller = new VideoController(info);
                return controller;
            }
        } catch (RemoteException e) {
            Logger3.log(6);
        }
        controller = null;
        return controller;
    }

    /**
     * Returns the delegate's main image wrapper, or logs and returns null if the remote call
     * fails.
     */
    @Override
    public final ObjectWrapper getMainImage() {
        try {
            return this.delegate.getMainImage();
        } catch (RemoteException e) {
            Logger3.log(6);
            return null;
        }
    }
}
