/*
 * Holds a kind and three untyped values. query casts them to a Context, an AdFormat and optional
 * RequestOptions, gets one QueryInfoGenerator shared by all instances, and asks it to generate
 * query info for the given sink. A null generator, or a RemoteException from generate, ends in the
 * sink's onError with a message.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;

public final class SearchQueryTask implements Observer2 {
    /**
     * Loaded lazily under the class lock and reused by every instance; if loading yields null it
     * stays null, and the next query tries to load it again.
     */
    public static QueryInfoGenerator sharedClient;
    public final Object context;
    public final Object adFormat;
    public final Object request;
    public final int kind;

    public SearchQueryTask(int kind, Object context, Object adFormat, Object request) {
        this.kind = kind;
        this.context = context;
        this.adFormat = adFormat;
        this.request = request;
    }

    @Override
    public final void onChanged(Object object) {
        if (this.kind != 1) {
            ResultPayload result = (ResultPayload) object;
            return;
        }
        StatusPayload status = (StatusPayload) object;
    }

    public final void query(AudioSinkBase info) {
        QueryInfoGenerator client;
        String message;
        Context context = (Context) this.context;
        // Locking on the class keeps concurrent queries from loading the generator more than once.
        synchronized (SearchQueryTask.class) {
            if (sharedClient == null) {
                ClientFactory factory = ClientRegistry.current.clientFactory;
                AdapterCreator creator = new AdapterCreator();
                factory.getClass();
                sharedClient = (QueryInfoGenerator) new QueryInfoGeneratorLoader(context, creator).load(context, false);
            }
            client = sharedClient;
        }

        if (client != null) {
            // Set before the remote call, so a RemoteException from generate falls through to
            // onError with this message.
            message = "Internal Error.";
            Context wrappedContext = (Context) this.context;
            ActivityRef<Context> contextRef = new ActivityRef<>(wrappedContext);
            RequestOptions options = (RequestOptions) request;
            RequestInfo requestInfo;
            // With no request options, a default RequestInfo is built from new empty bundles and
            // lists, -1 values, false flags and 60000.
            if (options == null) {
                Bundle extras = new Bundle();
                ArrayList keywords = new ArrayList<>();
                Bundle networkExtras = new Bundle();
                Bundle customTargeting = new Bundle();
                ArrayList categoryExclusions = new ArrayList<>();
                ArrayList neighboringUrls = new ArrayList<>();
                requestInfo = new RequestInfo(8, -1L, extras, -1, keywords, false, -1, false, null, null, null, null,
                        networkExtras, customTargeting, categoryExclusions, null, null, false, null, -1, null,
                        neighboringUrls, 60000, null);
            } else {
                // Given options are converted with the task's context.
                requestInfo = RequestInfoConverter.convert((Context) this.context, options);
            }

            // The format's name goes into the payload to identify the format.
            SafeParcelPayload payload = new SafeParcelPayload(null, ((AdFormat) adFormat).name(), null, requestInfo);

            try {
                // On success the result reaches the sink through Response6, and the method returns
                // before the error path.
                client.generate(contextRef, payload, new Response6(info));
                return;
            } catch (RemoteException e) {
            }
        } else {
            message = "Internal Error, query info generator is null.";
        }

        // Reached only on failure: either there is no generator or the remote call threw.
        info.onError(message);
    }

}
