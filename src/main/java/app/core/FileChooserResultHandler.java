/*
 * Reacts to a one-shot event carrying an Intent by launching it for a result with request code 2.
 * If no activity can handle the Intent, it shows a toast and resolves the pending web file chooser
 * with a cancelled result.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import eltatro.T2S.R;
import eltatro.T2S.browser.model.Tab;

public final class FileChooserResultHandler extends CallbackBase {
    public final BrowserFragment2 activity;

    public FileChooserResultHandler(ObservableState state, ObservableState callback, BrowserFragment2 browserFragment2) {
        super(callback);
        this.activity = browserFragment2;
    }

    @Override
    public final void onResult(Object result) {
        Resource resource = (Resource) result;
        // The event is marked consumed before use, so a replay of the same Resource is ignored.
        if(!resource.isConsumed()) {
            Object value = resource.peekContent();
            resource.markConsumed();
            final Intent intent = (Intent) value;
            try {
                activity.startActivityForResult(intent, 2);
            } catch (ActivityNotFoundException e) {
                // No app handles the intent: tell the user and cancel the pending file chooser request.
                ToastHelper holder = AppComposables.defaultHolder;
                // The toast helper is created lazily once and cached in a shared static field.
                if(holder == null) {
                    holder = new ToastHelper(AppUtils.getApplicationInstance());
                    AppComposables.defaultHolder = holder;
                }
                holder.show(R.string.fuck_oem);
                TabManager manager = activity.getModel().getTabManager();
                Tab tab = manager.fileChooserTab;
                if(tab != null) {
                    // The tab's pending fields are cleared before the callback runs, so the same
                    // request cannot be answered twice.
                    manager.fileChooserTab = null;
                    ValueCallback callback = tab.fileChooserCallback;
                    if(callback != null) {
                        tab.fileChooserCallback = null;
                        // parseResult with result code 0 (RESULT_CANCELED) and no data tells the
                        // web page that no file was chosen.
                        callback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(0, null));
                    }
                }
            }
        }
    }
}
