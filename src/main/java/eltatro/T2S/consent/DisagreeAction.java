package eltatro.T2S.consent;

import app.core.AppContext;
import app.core.BaseAction;
import app.core.LifecycleOwnerProvider;

/**
 * Disagree button handler: declining consent exits the whole application rather than only closing
 * the screen.
 */
public final class DisagreeAction extends BaseAction {

    public DisagreeAction(LifecycleOwnerProvider context) {
        super(context);
    }

    @Override
    public final void run() {
        AppContext.exitApplication();
    }
}
