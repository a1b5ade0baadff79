/*
 * A back-press action for a web-page fragment. It reads the view model's address text and either
 * empties it or forwards the press to the hosting activity.
 */
package app.core;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import eltatro.T2S.file.module.LoadWebPageVM;

public final class SearchBackHandler extends BaseAction {
    public final LoadWebPageFragment fragment;

    public SearchBackHandler(LifecycleOwner activity, LoadWebPageFragment fragment) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The first back press clears a non-empty address; only a press with empty text leaves
        // the page.
        LoadWebPageVM viewModel = fragment.getViewModel();
        CharSequence query = viewModel.urlInput.getValue();
        // A null value counts as empty, so that press also leaves the page.
        if (query != null && query.length() != 0) {
            fragment.getViewModel().urlInput.setValue("");
            return;
        }

        FragmentActivity act = fragment.getActivity();
        // getActivity() is null when the fragment is detached, and then the press is dropped.
        if (act != null) {
            act.onBackPressed();
        }
    }
}
