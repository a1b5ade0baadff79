/*
 * Shows a PDF on the file page and drives its reading. The PdfFileVM comes from a factory that
 * takes the model of the parent FileViewFragment, so the parent must be of that type. Once the
 * view exists, the document's pageNumber is copied into the model's pageIndex, and each pageIndex
 * change renders that page into the image. play hands the document's PaginationController to
 * EngineRegistry. next and previous act only while the model reports the page as visible, and a
 * menu item opens the outline as contents.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder;

import eltatro.T2S.R;
import eltatro.T2S.file.FileControlModel;
import eltatro.T2S.file.component.contents_nav.ContentsNavSheetFragment;
import eltatro.T2S.file.pdf.PdfFileVM;
import kotlin.jvm.internal.Reflection;

/**
 * The file page's viewer of a PDF: holds the document's {@link PdfFileVM}, bound to the model of
 * the enclosing {@link FileViewFragment}, shows the page being read drawn at the view's width, and
 * opens the outline as contents.
 */
public final class PdfFragment2 extends BaseViewModelFragment<PdfDocument> implements PlaybackControls, PageSourceProvider.Callback<Integer> {
    /**
     * Created on the first getValue, using createFactory and this fragment's default creation
     * extras. The store comes through ModelStoreSupplier.
     */
    public final ViewModelLazy<PdfFileVM> viewModel = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(PdfFileVM.class),
            new ModelStoreSupplier(new ModelOwnerSupplier(this)),
            this::createFactory, this::getDefaultViewModelCreationExtras);

    public PdfFragment2() {
        super(R.layout.file_pdf_fragment);
    }

    /** The model is made with the file page's model, which holds the opened document. */
    public final ViewModelProvider.Factory createFactory() {
        InitializerViewModelFactoryBuilder builder = new InitializerViewModelFactoryBuilder();
        builder.addInitializer(Reflection.getOrCreateKotlinClass(PdfFileVM.class), (CreationExtras extras) -> {
            // requireParentFragment throws when there is no parent, and the cast fails when the
            // parent is of another type.
            FileControlModel fileModel = ((FileViewFragment) requireParentFragment()).getModel();
            // The saved state handle is built from the creation extras, so the model's saved
            // values survive the process being recreated.
            return new PdfFileVM(fileModel, SavedStateHandleSupport.createSavedStateHandle(extras));
        });
        return builder.build();
    }

    public final PdfFileVM getVm() {
        return viewModel.getValue();
    }

    @Override
    public final BaseScreen<PdfDocument> getViewModel() {
        return getVm();
    }

    @Override
    public final ObservableState<PageSourceProvider<Integer>> getPagedListSource() {
        // A raw cast that hands on the model's provider as a provider of Integer page indices.
        return (ObservableState) getVm().getPagedListSource();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The menu entry is present only while the fragment is resumed, and it goes away with this
        // fragment's lifecycle.
        requireActivity().addMenuProvider(new ContentsMenuProvider(this::showContents), this, Lifecycle.State.RESUMED);
    }

    /** Contents are shown once the document is loaded and has an outline. */
    public final void showContents() {
        PdfDocument doc = getVm().getState().getValue();
        if (doc != null && !doc.getOutline().isEmpty()) {
            new ContentsNavSheetFragment<Integer>().show(getChildFragmentManager(), "contents");
        }
    }

    /** The page shown follows the page picked and the page being read. */
    @Override
    public final void onViewCreatedWithBindings(View view, LifecycleOwner owner, Bundle savedInstanceState) {
        super.onViewCreatedWithBindings(view, owner, savedInstanceState);
        ImageView image = view.findViewById(R.id.page_image);
        getVm().getPageIndex().observe(owner, index -> showPage(index, image));
        // For each document the state gives, its pageNumber is copied into pageIndex, which then
        // drives showPage.
        getVm().getState().observe(owner, doc -> doc.getPageNumber().observe(owner, index -> getVm().getPageIndex().setValue(index)));
    }

    public final void showPage(int index, ImageView image) {
        PdfDocument doc = getVm().getState().getValue();
        if (doc == null) {
            return;
        }
        // The page is opened and drawn on the observer's thread and closed right after drawing.
        PdfDocument.PageRenderer page = new PdfDocument.PageRenderer(doc.getPdfDocument().openPage(index));
        // Before layout the view's width is 0, so the screen width is used instead.
        int width = image.getWidth() > 0 ? image.getWidth() : getResources().getDisplayMetrics().widthPixels;
        // A page 612 wide in a view 1080 wide gives a scale of about 1.76, so a page height of 792
        // gives a bitmap 1398 high. Math.max keeps the height at least 1.
        float scale = (float) width / page.getPageWidth();
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, Math.round(page.getPageHeight() * scale)), Bitmap.Config.ARGB_8888);
        // The bitmap is painted white first, so parts that the page leaves undrawn show white
        // rather than transparent.
        bitmap.eraseColor(Color.WHITE);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        page.renderTo(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), matrix);
        page.close();
        image.setImageBitmap(bitmap);
    }

    /** Reads the document aloud from its read position. */
    @Override
    public final void play() {
        PdfDocument doc = getVm().getState().getValue();
        if (doc != null) {
            // When no document is loaded yet, play does nothing.
            EngineRegistry.setValue(doc.getStateProvider(), "file:pdf");
        }
    }

    @Override
    public final void next() {
        // Skips are ignored while the model reports this page as not visible, so a hidden viewer
        // does not move the reading.
        if (getVm().isVisibleNow()) {
            EngineRegistry.next();
        }
    }

    @Override
    public final void previous() {
        if (getVm().isVisibleNow()) {
            EngineRegistry.previous();
        }
    }
}
