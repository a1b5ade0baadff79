/*
 * A one-argument callback that takes a number and sets the screen's page rect ratio. The new ratio
 * is a copy of the stored ratio with that value as its second argument.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class ScaleCallback extends Lambda implements Callback1 {
    public final ExcludeHeaderFooterScreen screen;
    public final PdfViewModel.PageRectRatio rectRatio;

    public ScaleCallback(ExcludeHeaderFooterScreen excludeHeaderFooterScreen, PdfViewModel.PageRectRatio pageRectRatio) {
        super(1);
        this.screen = excludeHeaderFooterScreen;
        this.rectRatio = pageRectRatio;
    }

    @Override
    public final Object invoke(Object obj) {
        float floatValue = ((Number) obj).floatValue();
        // The copy starts from the ratio captured at construction, not from the screen's current
        // one.
        this.screen.state.setPageRectRatio(PdfViewModel.PageRectRatio.copy$default(this.rectRatio, 0.0f, floatValue, 0.0f, 0.0f, 13));
        return UnitValue.INSTANCE;
    }
}
