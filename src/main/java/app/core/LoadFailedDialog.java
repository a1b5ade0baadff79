package app.core;

import android.app.Dialog;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;

import eltatro.T2S.R;
import eltatro.T2S.file.module.LoadFailedDialogVM;

import java.io.FileNotFoundException;
import java.nio.charset.CharacterCodingException;
import java.util.concurrent.ExecutionException;

/**
 * Error dialog for a failed file load; the cause and flags travel in the fragment arguments so the
 * dialog can be rebuilt after recreation.
 */
public final class LoadFailedDialog extends DialogFragmentBase {

    public static final int DEFAULT_FLAG = 0;

    public static final class Factory {
        // Returns null for a WrappedIoException, otherwise a dialog that shows the error.
        public static app.core.LoadFailedDialog create(Throwable e) {
            // WrappedIoException gets no dialog, so callers must handle a null result.
            if (e instanceof WrappedIoException) {
                return null;
            }

            LoadFailedDialog dialog = new LoadFailedDialog();
            Bundle args = new Bundle();
            // Always false here, so a FileAccessException from this path shows the first-time
            // message rather than the reopen hints.
            args.putBoolean("o1ef", false);
            // Stored unwrapped, so the dialog picks its message from the real cause rather than an
            // ExecutionException wrapper.
            args.putSerializable("err", unwrap(e));
            dialog.setArguments(args);
            return dialog;
        }

        /**
         * Strips one ExecutionException layer only; an ExecutionException with no cause is
         * returned unchanged.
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

    public final LazyViewModel viewModel = ViewModelLazies.createViewModelLazy(this,
            Reflections.getKotlinClass(LoadFailedDialogVM.class),
            new ViewModelOwnerProvider(new FragmentProvider(this)), null);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title follows the view model's message; updates after the dialog exists are pushed
        // into it here.
        LiveData data = ((LoadFailedDialogVM) viewModel.getValue()).message;
        Function1<Object, UnitValue> onMessage = value -> {
            String message = (String) value;
            Dialog dialog = mDialog;
            // The message can arrive before onCreateDialog has built the dialog, so null is
            // skipped and the title is set again from the builder.
            if (dialog != null) {
                dialog.setTitle(message);
            }
            return UnitValue.INSTANCE;
        };
        data.observe(this, new LambdaObserver(1, onMessage));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        Throwable e;
        // The typed getSerializable overload exists from API 33; older releases need the untyped
        // call and a cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            e = args.getSerializable("err", Throwable.class);
        } else {
            e = (Throwable) args.getSerializable("err");
        }
        if (e == null) {
            // Factory.create always stores "err", so a missing value means the dialog was created
            // without it.
            throw new AssertionError();
        }
        // Stays null when the key is absent, which counts the same as false below.
        Boolean fromExtra = args.containsKey("o1ef") ? args.getBoolean("o1ef") : null;

        String message;
        // Kept in a flag because the button layout further down depends on it as well.
        boolean permissionErr = e instanceof PermissionDeniedException;
        if (permissionErr) {
            message = getString(R.string.file_need_permission);
        } else if (e instanceof FileAccessException) {
            // Only a reopen from an existing entry gets the detailed cause; otherwise the
            // first-time message is shown.
            if (ErrorUtils.equalsNullSafe(fromExtra, Boolean.TRUE)) {
                Throwable e1 = e.getCause();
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
            // The database text is appended because the string resource alone does not say what
            // failed.
            message = getString(R.string.file_open_database_error) + ":\n" + e.getLocalizedMessage();
        } else if (e instanceof FileTooLargeException) {
            message = getString(R.string.file_too_large);

        } else if (e instanceof EmptyDocumentException) {
            message = getString(R.string.file_content_is_empty);
        } else if (e instanceof EpubParseException) {
            message = getString(R.string.file_failed_to_parse_epub_file);
        } else {
            new AssertionError(e);
            // Errors with no dedicated resource fall back to their own message, then to the class
            // name when that is null.
            message = e.getLocalizedMessage();
            if (message == null) {
                message = "Unknown error: " + e.getClass().getSimpleName();
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        // Title comes from the view model's current value, which may still be null at this point.
        builder.setTitle((CharSequence) ((LoadFailedDialogVM) viewModel.getValue()).getMessage().getValue());
        builder.setMessage(message);

        if (permissionErr) {
            // From API 29 a permission error gets no buttons at all.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                new AssertionError();
            } else {
                UriPermissionInfo uriPermissionInfo = new UriPermissionInfo(requireArguments());
                // Buttons appear only when the arguments carry a taken time or a URI to grant.
                if (uriPermissionInfo.getTakenTime() != 0 || uriPermissionInfo.getUri() != null) {
                    builder.setPositiveButton(R.string.allow, new GrantClickListener(this, uriPermissionInfo));
                    builder.setNegativeButton(R.string.cancel, new DismissClickListener());
                } else {
                    new AssertionError();
                }
            }
        } else {
            if (e instanceof FileAccessException) {
                builder.setPositiveButton(R.string.file_open, new OpenFileClickListener(this));
                // A null listener still closes the dialog when Cancel is tapped.
                builder.setNegativeButton(R.string.cancel, null);
            } else {
                builder.setPositiveButton(android.R.string.ok, new DismissClickListener());
            }
        }

        return builder.create();
    }

}
