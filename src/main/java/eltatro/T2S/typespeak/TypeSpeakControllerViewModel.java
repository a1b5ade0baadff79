package eltatro.T2S.typespeak;

import app.core.AppUtils;
import app.core.BaseViewModel;
import app.core.ObservableState;
import app.core.ViewModelState;

/**
 * Exposes the shared enabled flag as observable state for the view.
 */
public final class TypeSpeakControllerViewModel extends BaseViewModel {
    public final ObservableState enabledState;

    public TypeSpeakControllerViewModel(final ViewModelState state) {
        super(state);
        this.enabledState = AppUtils.observeSource(this.state.enabled, new BooleanMapper<>());
    }
}
