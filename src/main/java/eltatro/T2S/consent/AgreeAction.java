/*
 * Button action that records the user's consent and closes the consent screen.
 */
package eltatro.T2S.consent;

import androidx.lifecycle.LifecycleOwner;

import app.core.BaseAction;
import app.core.SignalHolder;

public final class AgreeAction extends BaseAction {

    public final TermsOfServiceConsentActivity activity;

    public AgreeAction(LifecycleOwner c, TermsOfServiceConsentActivity activity) {
        super(c);
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The state is set to 1 before finishing, so onDestroy sees a decided state and does not
        // post the dismiss task.
        SignalHolder.consentState.setValue(1);
        activity.finish();
    }
}
