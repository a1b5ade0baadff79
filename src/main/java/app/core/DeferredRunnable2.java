/*
 * Runnable that carries two objects and picks its action by kind. Kind 0 unregisters an activity
 * observer and opens notification settings. Kind 1 passes a string to a TtsProgressListener's
 * callback. Any other value wraps an event in a RegexFilter, dispatches it, then hands it to every
 * entry listener whose node still holds a value.
 */
package app.core;

import androidx.activity.ComponentActivity;

public final class DeferredRunnable2 implements Runnable {
    /**
     * Selects the branch in run. first and second must have the types that branch casts them to,
     * or a ClassCastException is thrown.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredRunnable2(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                NotificationPermissionHelper.PermissionRequester.SettingsReturnObserver caller = (NotificationPermissionHelper.PermissionRequester.SettingsReturnObserver) obj2;
                NotificationPermissionHelper.PermissionRequester requester = (NotificationPermissionHelper.PermissionRequester) obj;
                androidx.lifecycle.h lifecycle = caller.activity.G;
                ActivityObserver observer = caller.observer;
                // A missing observer raises AssertionError rather than skipping the removal.
                if (observer == null) {
                    throw new AssertionError();
                }
                // The observer is removed from the activity's lifecycle before the settings screen
                // is opened.
                lifecycle.c(observer);
                ComponentActivity activity = caller.activity;
                // getClass here only forces a NullPointerException if the requester is null.
                requester.getClass();
                NotificationPermissionHelper.PermissionRequester.openNotificationSettings(activity);
                break;
            case 1:
                ((TtsProgressListener) obj2).callback.accept((String) obj);
                break;
            default:
                AudioPlaybackListener audioPlaybackListener = (AudioPlaybackListener) obj2;
                TextProcessor event = (TextProcessor) obj;
                RegexFilter regexFilter = new RegexFilter(event);
                audioPlaybackListener.dispatch(regexFilter);
                LinkedQueue linkedQueue = audioPlaybackListener.listeners;
                if (linkedQueue != null) {
                    LinkedQueue.Node node = linkedQueue.head;
                    // The next live node is found before onEvent is called on the current
                    // listener.
                    while (true) {
                        // entries whose value was cleared are skipped
                        while (node != null && node.value == null) {
                            node = node.next;
                        }
                        // Reaching the end of the list returns from run directly, skipping the
                        // break.
                        if (node == null) {
                            return;
                        }
                        Object listener = node.value;
                        do {
                            node = node.next;
                        } while (node != null && node.value == null);
                        ((TextProcessListener.EntryListener) listener).onEvent(regexFilter);
                    }
                }
                break;
        }
    }
}
