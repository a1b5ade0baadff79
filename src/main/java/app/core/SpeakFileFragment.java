/*
 * A dialog that loads a file through LoadFileDialogVM and closes itself on the first of three
 * one-shot events: a loaded document, a load failure or a navigation request. onCreate subscribes
 * to all three with the fragment as lifecycle owner. onCreateView hosts the Compose screen over
 * the same model instance, so the screen and the observers share one loading state.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Reflection;

import eltatro.T2S.file.module.LoadFileDialogVM;

/**
 * Opens a file over the current page, which stays as it is, and speaks it: the arguments name the
 * file ("FileId" or "FileURI"), LoadFileDialogVM loads it while the dialog shows LoadFileScreen (a
 * spinner, or the password prompt of a locked PDF), and any other failure is shown by the load
 * failure dialog.
 */
public final class SpeakFileFragment extends AppCompatDialogFragment {

    /**
     * The graph builds the model (from the activity's factory); the saved state it gets is this
     * dialog's, with the arguments in it.
     */
    public final ViewModelLazy<LoadFileDialogVM> viewModel = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(LoadFileDialogVM.class),
            this::getViewModelStore,
            () -> requireActivity().getDefaultViewModelProviderFactory(),
            this::getDefaultViewModelCreationExtras);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the lazy value here creates the model before the observers subscribe;
        // onCreateView later gets the same cached instance.
        LoadFileDialogVM model = viewModel.getValue();
        model.loadResults.observe(this, event -> {
            // A null from take() is skipped, so only an event that carries a document tags it and
            // closes the dialog.
            LoaderBase document = event.take();
            if (document != null) {
                Object source = document.getSessionHandle();
                // Only a session handle of type MediaFormat2 is tagged; the mime type
                // application/epub+zip gives file:epub and every other type, null included, gives
                // file:text.
                if (source instanceof MediaFormat2) {
                    // Tagged as the file page tags what it speaks.
                    EngineRegistry.setValue((MediaFormat2<?>) source,
                            "application/epub+zip".equals(document.getMimeType()) ? "file:epub" : "file:text");
                }
                dismiss();
            }
        });
        model.pathResults.observe(this, event -> {
            LoadResult failure = event.take();
            if (failure != null) {
                LoadFailedDialog dialog = LoadFailedDialog.Factory.create(failure.cause);
                // When the factory returns no dialog for this cause, nothing is shown, but this
                // dialog still closes.
                if (dialog != null) {
                    // Shown on the parent manager, so it is not owned by this dialog and stays
                    // after the dismiss below.
                    dialog.show(getParentFragmentManager(), null);
                }
                dismiss();
            }
        });
        model.navigationEvents.observe(this, event -> {
            if (event.take() != null) {
                dismiss();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater's context is used so the Compose content takes this dialog's theme.
        ComposeView view = new ComposeView(inflater.getContext());
        LoadFileScreenKt.setScreen(view, new LoadFileScreen(viewModel.getValue()));
        return view;
    }
}
