/*
 * Keeps a text holder's colour span in step with an observed colour.
 */
package app.core;

import android.text.style.ForegroundColorSpan;

public final class SpanSetter extends ObservableBinding<ColorValue> {
    public final LifecycleOwnerProvider source;
    public final TextLayoutSource spanHolder;

    public SpanSetter(LifecycleOwnerProvider lazyFragment,
                      LifecycleOwnerProvider lifecycleOwnerProvider,
                      ColorPalette2 palette,
                      TextLayoutSource source2) {
        super(lifecycleOwnerProvider, palette, true);
        this.source = lazyFragment;
        this.spanHolder = source2;
    }

    @Override // app.core.ObservableBinding
    public final void notifyChange(int i) {
        int j = this.observable.getColor();

        TextLayoutSource holder = spanHolder;
        // A new span object is made for every change, rather than changing the old one.
        holder.colorSpan = new ForegroundColorSpan(j);
        IntRange range = holder.selection;
        if (range != null) {
            int i2 = range.start;

            // Reapplies the span over the current selection only: start and length are passed, so
            // a selection from 4 to 10 gives applySpan(4, 6). With no selection, only the stored
            // span changes.
            holder.applySpan(i2, range.end - i2);
        }
    }
}
