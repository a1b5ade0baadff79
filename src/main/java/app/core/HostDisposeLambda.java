/*
 * No-argument callback that clears the host screen's view-model state by writing null into it,
 * then returns the unit value.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HostDisposeLambda extends Lambda
        implements Function0 {
    public final PdfRearrangeScreen host;

    public HostDisposeLambda(PdfRearrangeScreen pdfRearrangeScreen) {
        super(0);
        this.host = pdfRearrangeScreen;
    }

    @Override
    public final Object invoke() {
        this.host.viewModel.state.setValue(null);
        return UnitValue.INSTANCE;
    }
}
