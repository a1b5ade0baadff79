/*
 * Fetches an app set id through the client base class, after first checking that platform services
 * are available at a required version. If the check passes, the request is described with an
 * ApiCall.Builder and sent through doWrite. Otherwise the caller gets a task that has already
 * failed, so every path returns a task and failure is reported through it.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.common.api.Status;

public final class AppSetIdClient extends ApiClientBase<ClientApi.Options.NoOptions> implements ConfigProvider2 {
    public static final ClientApi<ClientApi.Options.NoOptions> API = new ClientApi<>("AppSet.API", new ClientBuilder(), new ClientApi.ClientKey<>());
    public final Context context;
    public final ApiAvailability availability;

    public AppSetIdClient(Context context, ApiAvailability apiAvailability) {
        super(context, API, ClientApi.Options.NO_OPTIONS, ApiClientBase.Settings.DEFAULT);
        this.context = context;
        this.availability = apiAvailability;
    }

    @Override
    public final PendingTask<TextWithCursor> fetchAppSetId() {
        // A result of 0 means the services are available. Any other result skips the remote call.
        if (this.availability.checkAvailability(this.context, 212800000) == 0) {
            ApiCall.Builder obj = new ApiCall.Builder<>();
            obj.features = new ApiFeature[]{AppSetFeatures.APP_SET_ID};
            obj.remoteCall = new ConnectionStateHolder(this);
            obj.autoResolve = false;
            // The same feature id is passed again to ApiCallWrapper below, so the two values must
            // change together.
            obj.featureId = 27601;
            return doWrite(0, new ApiCallWrapper(obj, obj.features, false, 27601));
        }
        // Wraps a Status with code 17 in the exception that the returned task fails with.
        ApiStatusException apiException = new ApiStatusException(new Status(17, null));
        SettableTask<TextWithCursor> failedTask = new SettableTask<>();
        failedTask.setException(apiException);
        return failedTask;
    }
}
