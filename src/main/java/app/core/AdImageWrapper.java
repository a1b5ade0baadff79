/*
 * Copies five values from a PlaybackInfo delegate once, in the constructor, and serves them
 * through the AdImage getters without calling the delegate again. Each remote read is wrapped on
 * its own, so a RemoteException on one read calls Logger3.log(6) and stores a fallback while the
 * other reads still run. The fallbacks are a null drawable and uri, a scale of 1, and -1 for
 * rotation and sample size.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.RemoteException;

public final class AdImageWrapper extends AdImage {

    public final PlaybackInfo delegate;
    public final Uri uri;
    public final Drawable drawable;
    public final int sampleSize;
    public final double scale;
    public final int rotation;

    /** Creates a new wrapper around a {@link PlaybackInfo}. */
    public AdImageWrapper(PlaybackInfo delegate) {
        this.delegate = delegate;
        Drawable d = null;
        try {
            RemoteObjectRef thaarrayRef = delegate.getState();
            if (thaarrayRef != null) {
                // The state reference is unwrapped and cast to Drawable, and a null reference
                // leaves the drawable null without throwing.
                d = (Drawable) ActivityRef.unwrap(thaarrayRef);
            }
        } catch (RemoteException e) {
            Logger3.log(6);
        }
        this.drawable = d;
        Uri u;
        try {
            u = this.delegate.getSource();
        } catch (RemoteException e) {
            Logger3.log(6);
            u = null;
        }
        this.uri = u;
        double s;
        try {
            s = this.delegate.getSpeed();
        } catch (RemoteException e) {
            Logger3.log(6);
            s = 1;
        }
        this.scale = s;
        int r;
        try {
            // rotation is read from getVolume and sampleSize from getPosition, and -1 in either
            // marks a failed read.
            r = this.delegate.getVolume();
        } catch (RemoteException e) {
            Logger3.log(6);
            r = -1;
        }
        this.rotation = r;
        int s2;
        try {
            s2 = this.delegate.getPosition();
        } catch (RemoteException e) {
            Logger3.log(6);
            s2 = -1;
        }
        this.sampleSize = s2;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public double getScale() {
        return scale;
    }

    @Override
    public int getRotation() {
        return rotation;
    }

    @Override
    public int getSampleSize() {
        return sampleSize;
    }
}
