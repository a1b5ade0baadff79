/*
 * Returns a picked file to the caller. When the view model's result emits an unconsumed Resource,
 * it turns the File into a URI, sets it as RESULT_OK data with read and write grants, and finishes
 * the activity.
 */
package eltatro.filepicker;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

import app.core.CallbackBase;
import app.core.LoggerSettingsFragment;
import app.core.ObservableState;
import app.core.Resource;

public final class FileSelectedObserver extends CallbackBase {
    public final FilePickerActivity activity;

    public FileSelectedObserver(ObservableState o1, ObservableState o2, FilePickerActivity activity2) {
        super(o2);
        this.activity = activity2;
    }

    @Override
    public final void onChanged(Object o) {
        Resource content = (Resource) o;
        // Marking the event consumed before acting means a re-delivery of the same Resource, such
        // as to a newly attached observer, does not set the result or finish again.
        if (!content.isConsumed()) {
            Object content2 = content.getValue();
            content.markConsumed();
            File selectedFile = (File) content2;
            Intent intent = new Intent();
            intent.setData(LoggerSettingsFragment.getFileUri(this.activity.getApplicationContext(), selectedFile));
            // The caller gets both read and write permission on the returned URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        }
    }
}
