/*
 * Dismisses the contents sheet it was built for whenever its navigate event yields a value.
 */
package eltatro.T2S.file.component.contents_nav;

import androidx.lifecycle.LiveData;

import app.core.CallbackBase;
import app.core.Resource;
import kotlin.Unit;

/**
 * Closes the contents sheet once a node was picked.
 */
public final class SheetStateObserver extends CallbackBase<Resource<Unit>> {
    public final ContentsNavSheetFragment<?> fragment;

    public SheetStateObserver(LiveData<Resource<Unit>> observed, ContentsNavSheetFragment<?> fragment) {
        super(observed);
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Resource<Unit> event) {
        // take() decides whether the event counts; a null result leaves the sheet open, and
        // dismissAllowingStateLoss still works after the state was saved.
        if (event.take() != null) {
            fragment.dismissAllowingStateLoss();
        }
    }
}
