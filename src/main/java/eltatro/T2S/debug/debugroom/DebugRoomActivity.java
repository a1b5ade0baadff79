/*
 * Hosts a DebugRoomFragment, adding it only on a fresh start, since a restored state has no null
 * bundle.
 */
package eltatro.T2S.debug.debugroom;

import android.os.Bundle;

import app.core.BaseActivity;
import app.core.DebugRoomFragment;

public final class DebugRoomActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);

        if (state == null) {
            showFragment(new DebugRoomFragment());
        }
    }
}
