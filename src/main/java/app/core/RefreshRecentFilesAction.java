/*
 * Callback that launches a RefreshRecentFilesTask coroutine in the scope ViewModelUtils gives for
 * the recent-files view model. It returns UnitValue.INSTANCE at once, without waiting for the
 * refresh.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import eltatro.T2S.file.recent.RecentFilesVM;

public final class RefreshRecentFilesAction extends Lambda implements Function0 {
    public final RecentFilesFragment2 owner;

    public RefreshRecentFilesAction(RecentFilesFragment2 recentFilesFragment2) {
        super(0);
        this.owner = recentFilesFragment2;
    }

    @Override
    public final Object invoke() {
        RecentFilesVM viewModel = RecentFilesFragment2.getViewModel(this.owner);
        CommonUtils.launch$default(ViewModelUtils.getViewModelScope(viewModel), null, 0, new RefreshRecentFilesTask(viewModel, null), 3);
        return UnitValue.INSTANCE;
    }
}
