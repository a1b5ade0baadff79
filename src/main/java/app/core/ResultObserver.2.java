package app.core;

import android.app.Activity;
import android.content.Intent;

import eltatro.T2S.browser.history.BrowserHistoryActivity;

/**
 * Delivers a selected history item as the activity result.
 */
public final class ResultObserver extends CallbackBase {
    public final HistoryFragment fragment;

    public ResultObserver(StateProvider source, StateProvider data, HistoryFragment historyFragment) {
        super(data);
        this.fragment = historyFragment;
    }

    @Override
    public final void onResult(Object obj) {
        Resource resource = (Resource) obj;
        // Each event is handled once; a re-delivered, already consumed event is ignored.
        if (!resource.isConsumed()) {
            Item content = (Item) resource.getContent();
            resource.markConsumed();

            // Hand the chosen URL back to the calling activity and close.
            Activity activity = (BrowserHistoryActivity) fragment.x0();
            String url = content.getUrl();
            Intent intent = new Intent();
            intent.putExtra("URL", url);
            // -1 is Activity.RESULT_OK, so the caller sees success with the "URL" extra.
            activity.setResult(-1, intent);
            activity.finish();
        }
    }
}
