/*
 * Contract for an object that can hand back its Activity and start another activity for a result
 * tagged with an int request code.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

public interface ActivityLauncher {
    Activity getActivity();

    void startActivityForResult(Intent intent, int requestCode);
}
