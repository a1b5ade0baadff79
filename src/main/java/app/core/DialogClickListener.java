/*
 * Handles a click on a dialog button by dismissing the dialog, recording an analytics action when
 * there is an event, and telling an optional callback. The constructor captures everything the
 * click needs, and onClick copies the fields into locals and uses only those. The steps run in a
 * fixed order: the dismiss task is submitted first, then analytics, then the callback.
 */
package app.core;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.HashMap;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final DialogStore store;
    public final String screenName;
    public final AnalyticsEvent analyticsEvent;
    public final Activity activity;
    public final Navigator navigator;
    public final DialogCallback callback;

    public DialogClickListener(DialogStore dialogStore, String str, AnalyticsEvent event, Activity activity, Navigator navigator, DialogCallback dialogCallback) {
        this.store = dialogStore;
        this.screenName = str;
        this.analyticsEvent = event;
        this.activity = activity;
        this.navigator = navigator;
        this.callback = dialogCallback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DialogStore dialogStore = this.store;
        String str = this.screenName;
        AnalyticsEvent event = this.analyticsEvent;
        Activity activity = this.activity;
        Navigator navigator = this.navigator;
        DialogCallback dialogCallback = this.callback;
        dialogStore.getClass();
        // The dismiss is handed to the store as a task keyed by screen name, so it happens on the
        // store's side rather than here; getClass above fails fast with a NullPointerException on
        // a null store.
        dialogStore.submit(new DismissTask(dialogStore, str));
        // Analytics is optional: with a null event nothing is recorded, but the dismiss and
        // callback still happen.
        if (event != null) {
            HashMap hashMap = new HashMap();
            hashMap.put("dialog_action", "dismiss");
            DialogAnalytics.recordAction(activity, event, navigator, dialogStore, str, "dialog_click", hashMap);
        }
        // The callback is told after the dismiss task has been submitted.
        if (dialogCallback != null) {
            dialogCallback.onDismissed();
        }
    }
}
