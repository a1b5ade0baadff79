/*
 * Launch action holding the Intent given at construction; run does nothing when that intent is
 * null.
 */
package app.core;

import android.content.Intent;

public final class IntentLaunchAction extends LaunchAction {
    public final Intent intent;

    public IntentLaunchAction(Intent intent, ActivityLauncher launcher) {
        this.intent = intent;
    }

    @Override
    public final void run() {
        if (this.intent != null) {
            throw null;
        }
    }
}
