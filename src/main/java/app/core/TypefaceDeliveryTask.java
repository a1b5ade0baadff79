/*
 * Runnable that hands the stored typeface to the request's callback when run. Nothing happens if
 * no callback is set.
 */
package app.core;

import android.graphics.Typeface;

public final class TypefaceDeliveryTask implements Runnable {
    public final CommonUtils target;
    public final Typeface typeface;

    public TypefaceDeliveryTask(CommonUtils commonUtils, Typeface typeface) {
        this.target = commonUtils;
        this.typeface = typeface;
    }

    @Override
    public final void run() {
        CommonUtils target = this.target;
        Typeface typeface = this.typeface;
        // target must be a FontLoader.Request, or this cast fails.
        FontResources.Callback callback = ((FontLoader.Request) target).callback;
        if (callback != null) {
            callback.onTypefaceReady(typeface);
        }
    }
}
