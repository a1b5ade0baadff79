/*
 * Callback that clears the recent-files view model's live data to null when invoked, returning
 * Unit.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetAction extends Lambda implements Function0 {
    public final RecentFilesFragment2 fragment;
    public ResetAction(RecentFilesFragment2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // The view model is looked up through the fragment on each call.
        RecentFilesFragment2.getViewModel(fragment).liveData.setValue(null);
        return UnitValue.INSTANCE;
    }
}
