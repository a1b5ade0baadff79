/*
 * Dialog fragment, injected through Hilt, that explains why a document failed to load.
 * Factory.create packs the unwrapped error into the arguments. onCreateDialog then picks a message
 * by the error's type, takes the title from the view model's message and chooses the buttons. For
 * a FileAccessException the positive button launches a file picker, and each FileViewFragment in
 * the parent fragment manager loads the picked uri. Title updates from the view model reach the
 * dialog once it exists.
 */
package app.core;

import android.app.Dialog;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.os.Bundle;

import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import kotlin.jvm.internal.Reflection;

import eltatro.T2S.R;
import eltatro.T2S.file.module.LoadFailedDialogVM;

import java.io.FileNotFoundException;
import java.nio.charset.CharacterCodingException;
import java.util.concurrent.ExecutionException;

public final class LoadFailedDialog extends AppCompatDialogFragment implements GeneratedComponentManagerHolder {
    private FragmentComponentManager componentManager;

    @Override
    public FragmentComponentManager componentManager() {
        // The manager is created on first use and then reused for the fragment's lifetime.
        if (componentManager == null) {
            componentManager = new FragmentComponentManager(this);
        }
        return componentManager;
    }

    @Override
    public Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /** Its view model comes from the graph. */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models can be built from the Hilt graph.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public static final int DEFAULT_FLAG = 0;

    public static final class Factory {
        // Returns null for a WrappedIoException, otherwise a dialog that shows the error.
        public static app.core.LoadFailedDialog create(Throwable e) {
            if (e instanceof WrappedIoException) {
                return null;
            }

            LoadFailedDialog dialog = new LoadFailedDialog();
            Bundle args = new Bundle();
            // Always false here, so a FileAccessException passed through this factory shows the
            // first-time message rather than cause-specific text.
            args.putBoolean("o1ef", false);
            // Stores the unwrapped cause, so the dialog describes the underlying failure.
            args.putSerializable("err", unwrap(e));
            dialog.setArguments(args);
            return dialog;
        }

        /**
         * Unwraps one level only: an ExecutionException with an IOException cause yields the
         * IOException, one with no cause yields itself, and anything else comes back unchanged.
         */
        public static Throwable unwrap(Throwable e) {
            if (e instanceof ExecutionException) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    return cause;
                }
            }
            return e;
        }
    }

    /**
     * The store comes from this fragment and the factory from getDefaultViewModelProviderFactory,
     * so the Hilt-backed factory above builds the view model on the first getValue.
     */
    public final ViewModelLazy<LoadFailedDialogVM> viewModel = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(LoadFailedDialogVM.class),
            new ModelStoreSupplier(new ModelOwnerSupplier(this)),
            this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);

    /** Picks another document to open, from the positive button of an access failure. */
    public final ActivityResultLauncher<FilePickerContract2.Input> pickLauncher = registerForActivityResult(
            new FilePickerContract2(), uri -> {
                // The file page beside this dialog opens the picked document.
                if (uri != null) {
                    // Each FileViewFragment found starts loading the picked uri through its own
                    // model.
                    for (Fragment fragment : getParentFragmentManager().getFragments()) {
                        if (fragment instanceof FileViewFragment) {
                            eltatro.T2S.file.FileControlModel model = ((FileViewFragment) fragment).getModel();
                            eltatro.T2S.file.FileControlModel.startLoad(model, 0L, uri, new FileUriReadJob(model, uri), 1);
                        }
                    }
                }
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A message that arrives before the dialog exists is not applied here; onCreateDialog
        // reads the current value for the initial title instead.
        viewModel.getValue().getMessage().observe(this, message -> {
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.setTitle(message);
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        Throwable e;
        // From API 33 the typed getSerializable is used; older releases need the cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            e = args.getSerializable("err", Throwable.class);
        } else {
            e = (Throwable) args.getSerializable("err");
        }
        // Arguments without "err" fail at once instead of showing an empty dialog.
        if (e == null) {
            throw new AssertionError();
        }
        // Null when the key is absent; only an explicit true selects the cause-specific texts
        // below.
        Boolean fromExtra = args.containsKey("o1ef") ? args.getBoolean("o1ef") : null;

        String message;
        boolean permissionErr = e instanceof PermissionDeniedException;
        // The checks run in order and the first match wins, so an exception that fits two of these
        // types gets the earlier message.
        if (permissionErr) {
            message = getString(R.string.file_need_permission);
        } else if (e instanceof FileAccessException) {
            if (Boolean.TRUE.equals(fromExtra)) {
                Throwable e1 = e.getCause();
                // e.g. a FileNotFoundException cause reads as a missing file, followed by a hint
                // to reopen it.
                if (e1 instanceof FileNotFoundException) {
                    message = getString(R.string.file_uri_invalid_reason_not_exist) + "\n\n" +
                            getString(R.string.file_open_uri_err_reopen_hint);

                } else if (e1 instanceof SecurityException) {
                    message = getString(R.string.file_uri_invalid_reason_not_exist) + " " +
                            getString(R.string.file_uri_invalid_reason_or_access_canceled) + "\n\n" +
                            getString(R.string.file_open_uri_err_reopen_hint);
                } else {
                    message = getString(R.string.file_open_uri_err_unknown);
                }
            } else {
                message = getString(R.string.file_open_uri_err_first_time);
            }
        } else if (e instanceof RecordNotFoundException) {
            message = getString(R.string.file_a_file_record_not_found);
        } else if (e instanceof CharacterCodingException) {
            message = getString(R.string.file_open_character_coding_error);
        } else if (e instanceof SQLiteException) {
            message = getString(R.string.file_open_database_error) + ":\n" + e.getLocalizedMessage();
        } else if (e instanceof FileTooLargeException) {
            message = getString(R.string.file_too_large);

        } else if (e instanceof EmptyDocumentException) {
            message = getString(R.string.file_content_is_empty);
        } else if (e instanceof EpubParseException) {
            message = getString(R.string.file_failed_to_parse_epub_file);
        } else {
            new AssertionError(e);
            // Falls back to the exception's own message, then to its class name, e.g. "Unknown
            // error: IllegalStateException".
            message = e.getLocalizedMessage();
            if (message == null) {
                message = "Unknown error: " + e.getClass().getSimpleName();
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        // The title is the view model's current message, which may still be null.
        builder.setTitle(viewModel.getValue().getMessage().getValue());
        builder.setMessage(message);

        // A permission error gets no buttons at all.
        if (!permissionErr) {
            if (e instanceof FileAccessException) {
                // Opens the picker for the supported types; pickLauncher handles the chosen uri.
                builder.setPositiveButton(R.string.file_open, (dialog, which) ->
                        pickLauncher.launch(new FilePickerContract2.Input(null, FilePickerContract2.SUPPORTED_MIME_TYPES)));
                builder.setNegativeButton(android.R.string.cancel, null);
            } else {
                // Other errors only get an OK button that dismisses the dialog.
                builder.setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss());
            }
        }

        return builder.create();
    }

}
