/*
 * Handles a menu click only while the lifecycle is at least resumed; it then clears the navigation
 * fragment's trigger and asks the hosting activity to open the stored text as a file path.
 * Returning false lets the click fall through to other handling. If the fragment has no activity,
 * only the trigger is cleared and the click still counts as handled.
 */
package app.core;

import android.view.MenuItem;

import androidx.lifecycle.Lifecycle;

import eltatro.T2S.AppActivity;

/**
 * The drawer's "load clipboard" item: closes the drawer and reads the copied text as a document
 * on the main screen.
 */
public final class LoadClipboardMenuListener implements MenuItem.OnMenuItemClickListener {
    public final Lifecycle lifecycle;
    public final FileNavFragment fragment;
    public final String text;

    public LoadClipboardMenuListener(Lifecycle lifecycle, FileNavFragment fragment, String text) {
        this.lifecycle = lifecycle;
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Outside RESUMED the click is not handled.
        if (!this.lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return false;
        }
        FileNavFragment.clearTrigger(this.fragment);
        AppActivity appActivity = this.fragment.getAppActivity();
        if (appActivity != null) {
            appActivity.openFilePath(this.text);
        }
        return true;
    }
}
