/*
 * Observer that turns each non-empty Resource of page info into a plain-text share. It takes the
 * value out, releases the resource, and opens a system chooser for an ACTION_SEND intent. The
 * intent carries the page text and, when present, its subject, and it is started from the host
 * fragment.
 */
package app.core;

import android.content.Intent;

import eltatro.T2S.browser.BrowserControllerModel;

public final class ShareIntentConsumer extends CallbackBase {
    public final BrowserFragment2 host;

    public ShareIntentConsumer(ObservableState observableState, ObservableState observableState2, BrowserFragment2 browserFragment2) {
        super(observableState2);
        this.host = browserFragment2;
    }

    @Override
    public final void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        if (!resource.isEmpty()) {
            Object value = resource.getValue();
            // The value is taken out before the resource is released. The cast to PageInfo comes
            // afterward, so a payload of another type throws only after the release has already
            // happened.
            resource.release();
            BrowserControllerModel.PageInfo pageInfo = (BrowserControllerModel.PageInfo) value;
            BaseFragment2 fragment = this.host;
            String str = pageInfo.text;
            String str2 = pageInfo.subject;
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", str);
            // A null subject is left out of the intent instead of being added as a null extra.
            if (str2 != null) {
                intent.putExtra("android.intent.extra.SUBJECT", str2);
            }
            // The chooser is given no title, so the system default is used.
            fragment.startActivity(Intent.createChooser(intent, null), null);
        }
    }
}
