/*
 * Recomputes a float from an observable int size and stores it in the float held by a shared
 * reference each time sync runs.
 */
package app.core;

import androidx.databinding.ObservableInt;

import kotlin.jvm.internal.Ref;

public final class AlphaFromSizeUpdater extends PropertySync {
    public final Ref.ObjectRef<ObservableFloat> ref;

    public AlphaFromSizeUpdater(ObservableInt textSize, Ref.ObjectRef<ObservableFloat> ref) {
        super(textSize);
        this.ref = ref;
    }

    // derives the alpha value from the current text size
    @Override
    public final void sync() {
        int textSize = ((ObservableInt) source).get();
        // Size 21 gives 80 + 9 / 0.45 = 100, and size 12 gives 80.
        ref.element.setValue(80 + ((textSize - 12) / 0.45f));
    }
}
