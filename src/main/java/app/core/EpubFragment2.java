package app.core;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
import eltatro.T2S.file.epub.EpubFileVM;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

/**
 * The file page's viewer of an EPUB: holds the book's {@link EpubFileVM}, bound to the model of the
 * enclosing {@link FileViewFragment}, shows the text of the chapter being read, and opens the
 * contents to jump to a chapter.
 */
public final class EpubFragment2 extends BaseViewModelFragment<EpubBook> implements PlaybackControls, PageSourceProvider.Callback<EpubBook.SpineItem> {
    /**
     * The view model is created on first access and reused on later reads.
     */
    public final ViewModelLazy<EpubFileVM> viewModel = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(EpubFileVM.class),
            new ModelStoreSupplier(new ModelOwnerSupplier(this)),
            this::createFactory, this::getDefaultViewModelCreationExtras);

    public EpubFragment2() {
        super(R.layout.file_epub_fragment);
    }

    /** The model is made with the file page's model, which holds the opened book. */
    public final ViewModelProvider.Factory createFactory() {
        InitializerViewModelFactoryBuilder builder = new InitializerViewModelFactoryBuilder();
        builder.addInitializer(Reflection.getOrCreateKotlinClass(EpubFileVM.class), (CreationExtras extras) -> {
            FileControlModel fileModel = ((FileViewFragment) requireParentFragment()).getModel();
            return new EpubFileVM(fileModel, SavedStateHandleSupport.createSavedStateHandle(extras));
        });
        return builder.build();
    }

    public final EpubFileVM getVm() {
        return viewModel.getValue();
    }

    /**
     * @return The current view model.
     */
    @Override
    public final BaseScreen<EpubBook> getViewModel() {
        return getVm();
    }

    @Override
    public final ObservableState<PageSourceProvider<EpubBook.SpineItem>> getPagedListSource() {
        return getVm().getPagedListSource();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requireActivity().addMenuProvider(new ContentsMenuProvider(this::showContents), this, Lifecycle.State.RESUMED);
    }

    /** Contents are shown once the book is loaded and has a table of contents. */
    public final void showContents() {
        EpubBook book = getVm().getState().getValue();
        if (book != null && !book.getNavItems().isEmpty()) {
            new ContentsNavSheetFragment<EpubBook.SpineItem>().show(getChildFragmentManager(), "contents");
        }
    }

    /**
     * Called when the view is created: the chapter at the read position is shown, and again after
     * each jump.
     */
    @Override
    public final void onViewCreatedWithBindings(View view, LifecycleOwner owner, Bundle savedInstanceState) {
        super.onViewCreatedWithBindings(view, owner, savedInstanceState);
        TextView title = view.findViewById(R.id.chapter_title);
        TextView text = view.findViewById(R.id.chapter_text);
        getVm().getState().observe(owner, book -> showChapter(book, book.getRequest().position, title, text));
        getVm().getJumpLive().observe(owner, event -> {
            EpubFileVM.ChapterTarget target = event.take();
            EpubBook book = getVm().getState().getValue();
            if (target != null && book != null) {
                showChapter(book, target.getChapterIndex(), title, text);
            }
        });
    }

    public final void showChapter(EpubBook book, int index, TextView title, TextView text) {
        getVm().getPageIndex().setValue(index);
        book.loadPage(index, page -> {
            if (page != null) {
                title.setText(page.getTitle());
                text.setText(page.getText());
            } else {
                getVm().getErrorPage().setValue(new ConsumableValue<>(index));
            }
            return Unit.INSTANCE;
        });
    }

    /** Reads the book aloud from its read position. */
    @Override
    public final void play() {
        EpubBook book = getVm().getState().getValue();
        if (book != null) {
            EngineRegistry.setValue(book.getPagination(), "file:epub");
        }
    }

    @Override
    public final void next() {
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
