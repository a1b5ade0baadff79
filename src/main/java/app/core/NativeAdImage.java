/*
 * Local binder stub that describes an ad image by its drawable, URI, scale and pixel size. It
 * answers remote calls by transaction code and serves the same values through direct getters.
 * asInterface turns a binder into an AdImage, preferring an in-process object over a proxy.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class NativeAdImage extends InterfaceStub implements AdImage {

    public final Drawable drawable;
    public final Uri uri;
    public final double scale;
    public final int width;
    public final int height;

    public NativeAdImage(Drawable drawable, Uri uri, double scale, int width, int height) {
        // Uses the same descriptor string that asInterface queries.
        super("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
        this.drawable = drawable;
        this.uri = uri;
        this.scale = scale;
        this.width = width;
        this.height = height;
    }

    public static AdImage asInterface(IBinder binder) {
        if (binder == null) {
            // A null binder yields null rather than a proxy.
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
        // An in-process object already implementing AdImage is returned as is; any other binder is
        // wrapped in an AdImageProxy.
        if (localInterface instanceof AdImage) {
            return (AdImage) localInterface;
        }
        return new AdImageProxy(binder);
    }

    @Override
    public final boolean onTransactInternal(
            int id, Parcel source, Parcel dest) {
        // Codes 1 to 5 return drawable, URI, scale, width and height in that order, each writing
        // the no-exception header before the value.
        switch (id) {
            case 1:
                var drawable = getDrawable();
                dest.writeNoException();
                ParcelUtil.writeStrongInterface(dest, drawable);
                return true;
            case 2:
                var uri = this.uri;
                dest.writeNoException();
                ParcelUtil.writeParcelable(dest, uri);
                return true;
            case 3:
                var scale = this.scale;
                dest.writeNoException();
                dest.writeDouble(scale);
                return true;
            case 4:
                var width = this.width;
                dest.writeNoException();
                dest.writeInt(width);
                return true;
            case 5:
                var height = this.height;
                dest.writeNoException();
                dest.writeInt(height);
                return true;
            default:
                // Unknown codes write nothing to dest and return false.
                return false;
        }
    }

    @Override
    public final int getWidth() {
        return width;
    }

    @Override
    public final double getScale() {
        return scale;
    }

    @Override
    public final int getHeight() {
        return height;
    }

    @Override
    public final Uri getUri() {
        return uri;
    }

    @Override
    public final RemoteObject getDrawable() {
        // Builds a new ObjectHolder around the drawable on each call, including each transaction
        // with code 1.
        return new ObjectHolder<>(drawable);
    }
}
