/*
 * Keeps a TextPaint and its text settings, and flags them invalid when an asynchronous font load
 * ends. The owner is held through a WeakReference, so the holder does not keep it alive. The owner
 * is told to invalidate whenever a load fails or finishes from outside the cache.
 */
package app.core;

import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

import java.lang.ref.WeakReference;

public final class TextPaintHolder {
    public final TextPaint paint = new TextPaint(1);
    public final TextAppearanceFontCallback typefaceCallback = new TextAppearanceFontCallback() {
        @Override
        public final void onFontRetrievalFailed(int reason) {
            TextPaintHolder.this.invalidated = true;
            TextPaintHolder.Callback callback = TextPaintHolder.this.callbackRef.get();
            if (callback != null) {
                callback.invalidate();
            }
        }

        @Override
        public final void onFontRetrieved(Typeface typeface, boolean fromCache) {
            // A cache hit leaves the invalidated flag and the owner untouched.
            if (fromCache) {
                return;
            }
            TextPaintHolder.this.invalidated = true;
            TextPaintHolder.Callback callback = TextPaintHolder.this.callbackRef.get();
            if (callback != null) {
                callback.invalidate();
            }
        }
    };
    /**
     * Starts true, as if a change were already pending.
     */
    public boolean invalidated = true;
    public float textSize;
    public TextAppearance typeface;
    /**
     * Replaced in the constructor. get() returns null once the owner has been collected, and both
     * font callbacks check for that.
     */
    public WeakReference<Callback> callbackRef = new WeakReference<>(null);

    public interface Callback {
        void invalidate();

        int[] getState();

        boolean onStateChange(int[] state);
    }

    public TextPaintHolder(Callback callback) {
        this.callbackRef = new WeakReference<>(callback);
    }
}
