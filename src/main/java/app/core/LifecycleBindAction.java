/*
 * Registers a page-list callback on the PDF repository's state provider and queues its detach
 * action for the next event of the view model's lifecycle. It then submits one visible page range
 * for the current document.
 */
package app.core;

import kotlin.jvm.internal.Lambda;
import eltatro.android.lifecycle.LifecycleExtensionsKt;

import java.util.Collections;

import app.core.o52;

public final class LifecycleBindAction extends Lambda implements o52 {
    public final PdfViewModel viewModel;

    @Override
    public final Object d() {
        PdfViewModel pdfViewModel = this.viewModel;
        // pageState must already hold a value, because this call requires it to be non-null.
        PdfRepository pdfRepository = (PdfRepository) CoroutineUtils.getValueNonNull(pdfViewModel.pageState);
        PageInfoProvider pageInfoProvider = pdfRepository.stateProvider;
        PdfViewModel.PageListCallback seekAdapter = pdfViewModel.new PageListCallback();
        pageInfoProvider.listeners.add(seekAdapter);
        ViewModelBase base = pdfViewModel;
        ListenerDetachAction observer = new ListenerDetachAction(pageInfoProvider, seekAdapter);
        LifecycleExtensionsKt.runOnNextEvent(base.lifecycle, observer);
        DocumentInfo info = pdfRepository.documentInfo;
        // The range runs from the current page index to five past it; for example, page 3 gives 3
        // to 8.
        pdfViewModel.visibleRanges.submit(Collections.singletonList(
                new PdfViewModel.PagePosition(info.documentId, info.pageIndex, info.pageIndex + 5)));
        return UnitValue.INSTANCE;
    }

    public LifecycleBindAction(PdfViewModel pdfViewModel) {
        super(0);
        this.viewModel = pdfViewModel;
    }
}
