/*
 * Frame layout that holds a media content object and an image scale type. Each is stored locally
 * with a was-set flag and, when a binding is attached, forwarded to the bound native ad view
 * binder.
 */
package app.core;

import android.content.Context;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class NativeMediaView extends FrameLayout {

    public MediaContentBinding mediaContentBinding;

    /**
     * Set by setMediaContent even when the content is null, marking that a value was supplied.
     */
    public boolean mediaContentSet;

    public ImageView.ScaleType scaleType;

    public boolean scaleTypeSet;

    public AdMediaContent mediaContent;

    public ScaleTypeBinding scaleTypeBinding;

    public NativeMediaView(Context context) {
        super(context);
    }

    public AdMediaContent getMediaContent() {
        return this.mediaContent;
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        this.scaleTypeSet = true;
        this.scaleType = scaleType;
        ScaleTypeBinding binding = this.scaleTypeBinding;
        if (binding != null) {
            NativeAdViewDelegate delegate = ((NativeAdViewBinder) binding.binder).delegate;
            // A null scale type is stored but never forwarded; with no delegate the call is
            // skipped.
            if (delegate != null && scaleType != null) {
                try {
                    delegate.setScaleType(new ActivityRef<>(scaleType));
                } catch (RemoteException unused) {
                    Logger3.logAtLevel(6);
                }
            }
        }
    }

    public void setMediaContent(AdMediaContent content) {
        this.mediaContentSet = true;
        this.mediaContent = content;
        MediaContentBinding binding = this.mediaContentBinding;
        // Without a binding the content is only kept locally.
        if (binding != null) {
            ((NativeAdViewBinder) binding.viewBinder).setMediaContent(content);
        }
    }

    public NativeMediaView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public NativeMediaView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public NativeMediaView(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
    }
}
