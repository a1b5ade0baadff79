/*
 * Callback that takes a number and stores into the screen state a copy of the captured page rect
 * ratio with only its third component replaced.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class RotationUpdater extends Lambda implements Invokable1 {
    public final ExcludeHeaderFooterScreen $state;
    public final PdfViewModel.PageRectRatio $value;

    public RotationUpdater(ExcludeHeaderFooterScreen screen, PdfViewModel.PageRectRatio pageRectRatio) {
        super(1);
        this.$state = screen;
        this.$value = pageRectRatio;
    }

    @Override
    public final Object invoke(Object obj) {
        float total = ((Number) obj).floatValue();
        // Mask 11 is binary 1011, so the first, second and fourth arguments fall back to the
        // captured value and only the third, total, is applied.
        this.$state.state.setPageRectRatio(PdfViewModel.PageRectRatio.copy$default(this.$value, 0.0f, 0.0f, total, 0.0f, 11));
        return UnitValue.INSTANCE;
    }
}
