/*
 * Subscribes a page-refresh observer to the current document's page-title state unless the view
 * model is already attached. The observer's scope is then added to the model's scopes, so it is
 * kept with the model's other subscriptions.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ContentAttachAction extends Lambda implements Function0 {

    public final PdfViewModel adapter;

    public ContentAttachAction(PdfViewModel adapter) {
        super(0);
        this.adapter = adapter;
    }

    @Override
    public Object invoke() {

        PdfDocument doc =
                (PdfDocument) CoroutineUtils.getValueNonNull(adapter.pageState);

        ObservableState pages = doc.pageTitles;

        PdfViewModel self = this.adapter;

        boolean attached =
                LifecycleUtils.isAttached(self);

        // When the view model is already attached, nothing is subscribed and the action only
        // returns Unit.
        if (!attached) {

            PageObserver observer =
                    new PageRefreshObserver(
                            pages,
                            self,
                            self,
                            pages,
                            self
                    );

            pages.subscribe(observer);

            // The scope is registered after subscribing, so the model's scopes include every
            // observer this action subscribed.
            self.scopes.addSubscription(observer.scope);
        }

        return UnitValue.INSTANCE;
    }
}
