/*
 * Reacts to a page event by returning the loaded request's id to the hosting activity and asking
 * that activity to exit.
 */
package app.core;

import android.content.Intent;

import eltatro.T2S.file.module.webloader.LoadWebPageActivity;

public final class FileIdObserver extends CallbackBase {
    public final LoadWebPageFragment fragment;

    public FileIdObserver(ObservableState source,ObservableState target,  LoadWebPageFragment fragment) {
        super(target);
        this.fragment = fragment;
    }


    @Override
    public void onChanged(Object t) {
        Resource it = (Resource) t;
        // Each Resource is handled only once; marking it consumed keeps a repeat delivery from
        // setting the result and exiting a second time.
        if (!it.isConsumed()) {
            Object value = it.getValue();
            it.markConsumed();
            LoaderBase fileId = (LoaderBase) value;
            // The fragment must be attached to a LoadWebPageActivity at this point, or getActivity
            // gives null or the cast fails.
            LoadWebPageActivity activity = (LoadWebPageActivity)this.fragment.getActivity();
            long id = fileId.getRequest().id;
            Intent intent = new Intent();
            intent.putExtra("FileID", id);
            // -1 is Activity.RESULT_OK; the caller reads the id from the "FileID" extra.
            activity.setResult(-1, intent);
            activity.confirmExit();
        }

    }
}
