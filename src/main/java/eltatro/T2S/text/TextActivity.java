/*
 * Opens a text document for display. onOpen runs a TextLoadTask for the given Uri or record id
 * through the task runner. LoadCallback then either hands the resulting TextModel to
 * onModelLoaded, which stores it and shows text_activity_main, or swaps the content for an error
 * view. A ReadPermissionException leads to a storage permission request and is not reported.
 * onReload cancels the load, resets state and recreates the activity, and onDestroy discards the
 * record of an unsaved, blank text when finishing.
 */
package eltatro.T2S.text;

import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;

import eltatro.T2S.X2S.R;
import eltatro.T2S.ui.com.error.ErrorMsgFragment;
import eltatro.T2S.ui.com.navigation.HomeNavigationFragment;

import java.io.FileNotFoundException;
import java.nio.charset.CharacterCodingException;

import common.BaseTextActivity;
import common.DeleteRecordEvent;
import common.DocumentModel;
import common.ErrorMessage;
import common.ErrorReporter;
import common.FileAccessHelper;
import common.PermissionCallback;
import common.ReadPermissionException;
import common.StoragePermissionCallback;
import common.Strings;
import common.TaskRunner;
import common.TextLoadTask;
import common.TextModel;
import common.TextStateFragment;
import common.ToastUtils;
import l.fg;
import l.ilI11i;
import l.mf;

public class TextActivity extends BaseTextActivity {

    /**
     * An inner class, so both outcomes can reach the activity; onOpen creates a new one for each
     * load.
     */
    private final class LoadCallback implements TaskRunner.Callback {
        private LoadCallback() {
        }

        @Override
        public final void onSuccess(Object model) {
            TextActivity.this.onModelLoaded((TextModel) model);
        }

        @Override
        public final void onError(Exception ex) {
            if (0 != 0) {
                System.exit(Debug.isDebuggerConnected() ? 1 : 0);
            }
            String errMsg;
            TextActivity.this.loadError = ex;
            TextActivity.this.setContentView(R.layout.error_msg_fragment);
            ErrorMsgFragment fg = TextActivity.this.findFragment(ErrorMsgFragment.class);
            String str = TextActivity.this.getDisplayName();
            // If getDisplayName returns "notes.txt", the title is the OpenErrCannotOpen string
            // followed by " (notes.txt)"; with null, it is that string alone.
            String title = str == null ? TextActivity.this.getString(R.string.OpenErrCannotOpen) : TextActivity.this.getString(R.string.OpenErrCannotOpen) + " (" + str + ")";
            // The first matching type wins. SQLite errors append the exception's own message after
            // the fixed text, and other types use their localized message.
            if (ex instanceof ReadPermissionException) {
                errMsg = TextActivity.this.getString(R.string.NoReadFileMsg);
            } else if (ex instanceof SecurityException) {
                errMsg = TextActivity.this.getString(R.string.FileNoAuthMsg);
            } else if (ex instanceof FileNotFoundException) {
                errMsg = TextActivity.this.getString(R.string.FileErrFileNotFound);
            } else if (ex instanceof CharacterCodingException) {
                errMsg = TextActivity.this.getString(R.string.FileNotSupportErrUnicode);
            } else if (ex instanceof SQLiteException) {
                errMsg = TextActivity.this.getString(R.string.FileErrOpenFailed) + ": " + ex.getLocalizedMessage();
            } else {
                errMsg = ex.getLocalizedMessage();
            }
            // getLocalizedMessage can be null, so the simple class name, such as "IOException", is
            // the fallback.
            if (errMsg == null) {
                errMsg = ex.getClass().getSimpleName();
            }
            ErrorMessage message = fg.message = new ErrorMessage(title, errMsg);
            // The message is stored on the fragment either way, but it is bound at once only when
            // the view holder already exists.
            if (fg.viewHolder != null) {
                fg.viewHolder.bind(message);
            }
            if (ex instanceof ReadPermissionException) {
                String[] strArr = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                PermissionCallback wxListener = new StoragePermissionCallback(TextActivity.this);
                // Below API 23, permissions are granted at install time, so the callback gets true
                // at once without a prompt.
                if (Build.VERSION.SDK_INT < 23) {
                    wxListener.onResult(true);
                    return;
                }
                // From API 23 on, the result given to req.i is forwarded to wxListener.onResult.
                // Both branches return before error reporting.
                fg req = new ilI11i(TextActivity.this).i(strArr);
                req.i(wxListener::onResult);
                return;
            }
            ErrorReporter.report("Open File Err: " + ex.getClass().getSimpleName(), false);
            // This block runs only while l().i("FLG") returns null, and "FLG" is the same tag the
            // hint fragment is added under below, so repeated SecurityExceptions add one hint at
            // most.
            if ((ex instanceof SecurityException) && TextActivity.this.l().i("FLG") == null) {
                TextActivity.this.findFragment(HomeNavigationFragment.class).viewModel.refresh();
                ToastUtils.show(TextActivity.this, TextActivity.this.getString(R.string.FileNoAuthMsg));
                TextActivity.this.l().i().i(new FileAccessHelper.HintFragment(), "FLG").l();
            }
        }
    }

    /**
     * Null until a load succeeds; onDestroy checks for that.
     */
    public TextModel textModel;

    @Override
    protected final void onOpen(Bundle state, Uri openUri, long recordId) {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        // A null state means a fresh start, so TextStateFragment is added only once, keyed by its
        // class name.
        if (state == null) {
            TextStateFragment newFg = new TextStateFragment();
            addFragment(newFg, newFg.getClass().getName());
        }
        getTaskRunner().run(new TextLoadTask(this, openUri, recordId), new LoadCallback());
    }

    @Override
    protected final void onModelLoaded(DocumentModel model) {
        super.onModelLoaded(model);
        this.textModel = (TextModel) model;
        setContentView(R.layout.text_activity_main);
    }

    @Override
    protected final void onReload() {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        // The pending load is cancelled before the state is reset and the activity recreated.
        getTaskRunner().cancel();
        resetState();
        recreate();
    }

    public final TextModel getTextModel() {
        return this.textModel;
    }

    @Override
    protected void onDestroy() {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        // The record is discarded and a DeleteRecordEvent posted only when all of these hold: the
        // activity is finishing, a model was loaded, the model has no Uri, and its text is blank
        // per Strings.isBlank. A new text left empty is one such case.
        if (isFinishing() && this.textModel != null && this.textModel.getUri() == null && Strings.isBlank(this.textModel.getText())) {
            this.textModel.record.discard();
            DeleteRecordEvent fbToDeleteEvent = new DeleteRecordEvent();
            mf.i().I(fbToDeleteEvent);
        }
        super.onDestroy();
    }
}
