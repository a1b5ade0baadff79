package app.core;

import eltatro.T2S.consent.TermsOfServiceConsentActivity;

/**
 * Exits the whole application when run, not only the consent screen.
 */
public final class ConsentDismissTask implements Runnable {
    @Override
    public final void run() {
        int i = TermsOfServiceConsentActivity.defaultResult;
        AppContext.exitApplication();
    }
}
