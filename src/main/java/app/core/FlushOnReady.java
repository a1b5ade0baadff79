/*
 * Zero-argument callback that releases the PDF view model's file control. It does so only when the
 * view model reports it is visible at call time, and it returns Unit either way.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FlushOnReady extends Lambda implements Function0 {
    public final ComposerHost composerHost;

    public FlushOnReady(ComposerHost composerHost) {
        super(0);
        this.composerHost = composerHost;
    }

    @Override
    public final Object invoke() {
        PdfViewModel pdfViewModel = this.composerHost.pdfViewModel;
        if (pdfViewModel.isVisibleNow()) {
            pdfViewModel.fileControl.release();
        }
        return UnitValue.INSTANCE;
    }
}
