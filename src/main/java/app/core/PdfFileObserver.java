/*
 * Callback that reads the document from the view model's page state, then, unless the model is
 * already finished, builds an observer with that document and a fresh ValueRef, records it in the
 * model's cleanups list and registers it on pageRects. A finished model gets no observer, and the
 * call always returns Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import eltatro.T2S.file.pdf.PDFFileModel$2$invoke$$inlined$observeWhen$1;

public final class PdfFileObserver extends Lambda implements DismissCallback {
    public final PdfViewModel viewModel;

    public PdfFileObserver(PdfViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        PdfDocument doc = (PdfDocument) StateValues.requireValue(this.viewModel.pageState);
        ValueRef mTask = new ValueRef<>();
        PdfViewModel model = this.viewModel;
        ObservableValue deferred = model.pageRects;
        if (!LifecycleChecks.isFinished(model)) {
            PDFFileModel$2$invoke$$inlined$observeWhen$1 listener = new PDFFileModel$2$invoke$$inlined$observeWhen$1(deferred, model, model, deferred, mTask, model, doc);
            model.cleanups.add(listener);
            deferred.addObserver(listener);
        }

        return Unit.INSTANCE;
    }
}
