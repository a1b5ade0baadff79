/*
 * Hosts the talk screen. It takes a SessionManager from TalkSessions in onCreate and releases it
 * in onDestroy, so the session spans the activity's life. On a fresh start it passes a
 * TalkStateFragment, tagged with its simple class name, and a TalkHomeFragment for
 * R.id.fl_talk_home through the l() chain.
 */
package eltatro.T2S.talk;

import android.os.Bundle;
import android.os.Debug;

import eltatro.T2S.X2S.R;

import common.BaseActivity;
import common.SessionManager;
import common.TalkHomeFragment;
import common.TalkSessions;
import common.TalkStateFragment;

public class TalkActivity extends BaseActivity {

    private SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        super.onCreate(savedInstanceState);
        this.sessionManager = TalkSessions.acquire();
        setContentView(R.layout.talk_activity);
        // Skipped when there is saved state, so these fragments are set up only on a fresh start.
        if (savedInstanceState == null) {
            l().i().i(new TalkStateFragment(), TalkStateFragment.class.getSimpleName())
                    .I(R.id.fl_talk_home, new TalkHomeFragment()).il();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the acquire in onCreate.
        this.sessionManager.release();
    }
}
