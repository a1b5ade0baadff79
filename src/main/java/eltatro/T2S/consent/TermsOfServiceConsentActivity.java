/*
 * Consent screen that shows the agreement message with tappable policy links, plus agree and
 * disagree buttons. Agreeing sets the shared consent state to 1 and then finishes. If the activity
 * finishes while that state is still 0, onDestroy posts a ConsentDismissTask to the main handler.
 */
package eltatro.T2S.consent;

import android.os.Bundle;
import android.widget.TextView;

import eltatro.T2S.R;

import app.core.BaseActivity;
import app.core.ConsentDismissTask;
import app.core.ErrorUtils;
import app.core.LinkText;
import app.core.MainHandler;
import app.core.PrivacyPolicyAction;
import app.core.SignalHolder;
import app.core.TermsOfServiceAction;
import app.core.ThemeManager;

public final class TermsOfServiceConsentActivity extends BaseActivity {


    public final ThemeManager.ThemeConfig retryPolicy = new ThemeManager.ThemeConfig(2, null, 30);

    @Override
    public final ThemeManager.ThemeConfig getThemeConfig() {
        return retryPolicy;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Touches outside the window do not close it, so only the two buttons end the screen.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.user_consent);

        // Each link tag in the message maps to its own action; any other tag gets null.
        LinkText.setLinkText((TextView) findViewById(R.id.message), R.string.user_consent_agree_message, (tag -> {
            if (ErrorUtils.equalsNullSafe(tag, "privacy_policy")) {
                return new PrivacyPolicyAction(this, this);
            }
            if (ErrorUtils.equalsNullSafe(tag, "terms_of_service")) {
                return new TermsOfServiceAction(this, this);
            }
            return null;
        }));

        findViewById(R.id.disagree_btn).setOnClickListener(new DisagreeAction(this));
        findViewById(R.id.agree_btn).setOnClickListener(new AgreeAction(this, this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Only a real finish counts; a destroy that happens while the activity is not finishing,
        // such as on a configuration change, leaves the state alone.
        if (isFinishing()) {
            Integer state = SignalHolder.consentState.getValue();
            // A null state is not treated as undecided, so nothing is posted.
            if (state != null && state.intValue() == 0) {
                // Finishing while the consent is still undecided.
                MainHandler.post(new ConsentDismissTask());
            }
        }
    }
}
