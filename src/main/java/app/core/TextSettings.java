/*
 * Loads text alpha and size from shared preferences into observables that write changes back, and
 * lazily builds a second alpha value derived from the size. getAlphaSetting creates that derived
 * value once, subscribes it to size changes and syncs it at once so it starts at the current size.
 */
package app.core;

import android.content.SharedPreferences;

import androidx.databinding.ObservableInt;

import kotlin.jvm.internal.Ref;

public final class TextSettings {
    public final ObservableFloat textAlpha;
    public final ObservableInt textSize;
    public ObservableFloat cachedAlpha;

    public TextSettings(SharedPreferences manager) {
        ObservableFloat alpha = new ObservableFloat(manager.getFloat("TextAlpha", 1.0f));
        alpha.addOnPropertyChangedCallback(new FloatPrefWriter(manager));
        this.textAlpha = alpha;
        // With no saved keys, alpha starts at 1.0 and size at 21; size 21 derives an alpha of 100.
        ObservableInt size = new ObservableInt(manager.getInt("TextSize", 21));
        size.addOnPropertyChangedCallback(new IntPrefWriter(manager));
        this.textSize = size;
    }

    public final ObservableFloat getAlphaSetting() {
        var alphaRef = new Ref.ObjectRef<ObservableFloat>();
        alphaRef.element = this.cachedAlpha;
        if (alphaRef.element == null) {
            alphaRef.element = new ObservableFloat();
            ObservableInt textSize = this.textSize;
            var updater = new AlphaFromSizeUpdater(textSize, alphaRef);
            textSize.addOnPropertyChangedCallback(updater);
            updater.sync();
            // Cached so later calls reuse the same value and add no further size callbacks.
            this.cachedAlpha = alphaRef.element;
        }
        return alphaRef.element;
    }
}
