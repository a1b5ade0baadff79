package app.core;

import androidx.activity.ComponentActivity;

public final class SearchBackHandler extends BaseAction {
    public final LoadWebPageFragment fragment;

    public SearchBackHandler(Activity2 activity, LoadWebPageFragment fragment) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public final void execute() {
        // The first back press clears a non-empty search text; only a press with empty text leaves
        // the page.
        WebDetailViewModel viewModel = fragment.getViewModel();
        CharSequence query = viewModel.queryText.getValue();
        if (query != null && query.length() != 0) {
            fragment.getViewModel().queryText.setValue("");
            return;
        }

        ComponentActivity act = fragment.getActivity();
        // The fragment may be detached, in which case the press is ignored.
        if (act != null) {
            act.onBackPressed();
        }
    }
}
