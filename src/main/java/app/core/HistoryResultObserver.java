/*
 * Observes consumable item events from the history list. The first delivery of each event reads
 * its item and marks the event consumed. It then puts the item's URL into a result Intent, sets
 * that result on the host activity and finishes it.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

import eltatro.T2S.browser.history.BrowserHistoryActivity;

/**
 * Delivers a selected history item as the activity result.
 */
public final class HistoryResultObserver extends CallbackBase<Resource<? extends Item>> {
    public final HistoryFragment fragment;

    public HistoryResultObserver(Object source, Object data, HistoryFragment historyFragment) {
        super(data);
        this.fragment = historyFragment;
    }

    @Override
    public final void onChanged(Resource<? extends Item> resource) {
        // Each event is handled once; a re-delivered, already consumed event is ignored.
        if (!resource.isConsumed()) {
            // The item is read before the event is marked consumed. A null item would throw
            // NullPointerException at getUrl below.
            Item content = resource.getValue();
            resource.markConsumed();

            // Hand the chosen URL back to the calling activity and close.
            Activity activity = (BrowserHistoryActivity) fragment.requireActivity();
            String url = content.getUrl();
            Intent intent = new Intent();
            // The calling activity has to read the chosen URL back under this exact "URL" key.
            intent.putExtra("URL", url);
            // -1 is Activity.RESULT_OK, so the caller sees success with the "URL" extra.
            activity.setResult(-1, intent);
            activity.finish();
        }
    }
}
