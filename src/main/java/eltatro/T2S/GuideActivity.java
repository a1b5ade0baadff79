/*
 * Picks the guide page to open when the activity is created: a finished guide opens the
 * navigator's default entry, otherwise it resumes at the page stored in the current config.
 */
package eltatro.T2S;

import android.os.Bundle;
import android.os.Debug;

import app.AppConfig;
import app.GuideBaseActivity;
import app.GuideNavigator;

public class GuideActivity extends GuideBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (0 != 0) System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        super.onCreate(savedInstanceState);
        if (AppConfig.current().isFinished()) {
            GuideNavigator.open(this);
        } else {
            GuideNavigator.open(this, AppConfig.current().getPage());
        }
    }
}
