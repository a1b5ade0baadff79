/*
 * Shows a text document inside the file page. A lazily made TextFileModel drives it, built by an
 * initializer factory from the parent page's model and file store. The editor page is added as a
 * child once the model's short-text event delivers a value. The base fragment reaches the model
 * through getViewModel, so the first call there or to getTextFileModel creates it.
 */
package app.core;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder;

import eltatro.T2S.R;
import eltatro.T2S.file.FileControlModel;
import eltatro.T2S.file.text.TextFileModel;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

/**
 * The file page's viewer of a text document: holds the document's {@link TextFileModel}, bound to
 * the model of the enclosing {@link FileViewFragment}, and shows the text in the editor page.
 */
public final class FileFragment extends BaseViewModelFragment<TextDocument> {
    public final ViewModelLazy<TextFileModel> viewModel = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(TextFileModel.class),
            new ModelStoreSupplier(new ModelOwnerSupplier(this)),
            this::createFactory, this::getDefaultViewModelCreationExtras);

    public FileFragment() {
        super(R.layout.file_text_fragment);
    }

    /** The model is made with the file page's model and its repository, which reopens files. */
    public final ViewModelProvider.Factory createFactory() {
        InitializerViewModelFactoryBuilder builder = new InitializerViewModelFactoryBuilder();
        // Runs only when the store has no model yet, and by then the parent must be a
        // FileViewFragment or the cast throws.
        builder.addInitializer(Reflection.getOrCreateKotlinClass(TextFileModel.class), (CreationExtras extras) -> {
            FileControlModel fileModel = ((FileViewFragment) requireParentFragment()).getModel();
            return new TextFileModel(requireActivity().getApplication(), fileModel,
                    SavedStateHandleSupport.createSavedStateHandle(extras), fileModel.fileStore);
        });
        return builder.build();
    }

    public final TextFileModel getTextFileModel() {
        return this.viewModel.getValue();
    }

    @Override
    public final BaseScreen<TextDocument> getViewModel() {
        return getTextFileModel();
    }

    /**
     * The editor page is added once the mode is known; after a recreation the fragment manager
     * restores it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTextFileModel().getShortText().observe(this, event -> {
            // take() is called before the container check. The check keeps a restored editor from
            // being replaced by a fresh one, which would drop its state.
            if (event.take() != null && getChildFragmentManager().findFragmentById(R.id.text_container) == null) {
                getChildFragmentManager().beginTransaction().replace(R.id.text_container, new TextEditFragment()).commit();
            }
        });
    }
}
