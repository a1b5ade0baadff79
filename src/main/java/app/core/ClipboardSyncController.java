/*
 * Connects a speaking service to the system clipboard. On construction it hooks a clipboard
 * listener that calls back into this controller, and it picks a notification helper by platform
 * level. release closes the settings cache, destroys the helper and unhooks the listener.
 */
package app.core;

import android.content.ClipboardManager;
import android.os.Build;

import eltatro.T2S.copy2speak.service.C2SService;

public final class ClipboardSyncController extends SpeakEngine {
    public final SettingsCache cache;
    public final ClipboardWatcher clipboardManager;
    public final NotificationBase monitor;

    public ClipboardSyncController(C2SService c2SService) {
        super(c2SService);
        this.cache = new SettingsCache();
        ClipboardWatcher clipboardWatcher = new ClipboardWatcher();
        TargetedCallback targetedCallback = new TargetedCallback(this);
        ClipboardManager clipboardManager = clipboardWatcher.clipboard;
        ClipboardWatcher.PrimaryClipListener onPrimaryClipChangedListener = clipboardWatcher.listener;
        // Any listener the watcher already holds is removed first, so the clipboard never carries
        // two listeners from the same watcher.
        if (onPrimaryClipChangedListener != null) {
            clipboardManager.removePrimaryClipChangedListener(onPrimaryClipChangedListener);
            clipboardWatcher.listener = null;
        }
        // The inner listener forwards clipboard changes to TargetedCallback, which holds this
        // controller.
        ClipboardWatcher.PrimaryClipListener primaryClipListener = clipboardWatcher.new PrimaryClipListener(targetedCallback);
        clipboardWatcher.listener = primaryClipListener;
        clipboardManager.addPrimaryClipChangedListener(primaryClipListener);
        this.clipboardManager = clipboardWatcher;
        // API 29 and up gets SpeakNotificationController; every lower level, including 26 to 28,
        // gets ForegroundStarter.
        int i = Build.VERSION.SDK_INT;
        if (i >= 29) {
            this.monitor = new SpeakNotificationController(this.cache, c2SService);
        } else if (i >= 26) {
            this.monitor = new ForegroundStarter(this.cache, c2SService);
        } else {
            this.monitor = new ForegroundStarter(this.cache, c2SService);
        }
    }

    @Override
    public final void release() {
        this.cache.close();
        this.monitor.onDestroy();
        ClipboardWatcher clipboardWatcher = this.clipboardManager;
        ClipboardManager clipboardManager = clipboardWatcher.clipboard;
        ClipboardWatcher.PrimaryClipListener onPrimaryClipChangedListener = clipboardWatcher.listener;
        // Clearing the field after removal means a second release call skips the unhooking.
        if (onPrimaryClipChangedListener != null) {
            clipboardManager.removePrimaryClipChangedListener(onPrimaryClipChangedListener);
            clipboardWatcher.listener = null;
        }
    }
}
