/*
 * Runnable that does one of two jobs, chosen by kind, which each constructor fixes. Kind 0 checks
 * on the service client's worker thread whether Google Play services is present and current
 * enough. It then either sends the callback an empty byte array or queues a BundleDataTask for the
 * event. Kind 1 builds an event named "_err" from the bundle, with origin "auto" and the current
 * time, and publishes it under the given name.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Parcelable extras;
    public final String name;

    public DeferredTask(AppMeasurementDynamiteService service, ResultCallback callback, EventParcel parcel, String name) {
        this.kind = 0;
        this.target = service;
        this.payload = callback;
        this.extras = parcel;
        this.name = name;
    }

    public DeferredTask(MeasurementHolder holder, String name, Bundle bundle) {
        kind = 1;
        target = holder;
        this.name = name;
        payload = "_err";
        extras = bundle;
    }

    @Override
    public void run() {
        // Any nonzero kind takes the error-event path; only kind 0 reaches the bundling code
        // below.
        if (kind != 0) {
            EventStore eventStore = ((EventStoreProvider) ((MeasurementHolder) target).measurement).getEventStore();
            String eventName = (String) payload;
            Bundle bundle = (Bundle) extras;
            EventParcel event = eventStore.createEvent(eventName, bundle, "auto", System.currentTimeMillis(), false);
            EventStoreProvider provider = (EventStoreProvider) ((MeasurementHolder) target).measurement;
            GmsPreconditions.checkNotNull(event);
            provider.publish(event, name);
            return;
        }
        ServiceClient client = ((AppMeasurementDynamiteService) target).D.getServiceClient();
        ResultCallback callback = (ResultCallback) payload;
        EventParcel event = (EventParcel) extras;
        String eventName = name;
        client.checkOnWorkerThread();
        client.checkInitialized();
        MeasurementUtils utils = client.host.getUtils();
        // A nonzero availability result means services are missing or older than the given
        // minimum; the callback still gets an answer, just an empty one.
        if (ApiAvailability.INSTANCE.isGooglePlayServicesAvailable(utils.host.context, 12451000) != 0) {
            client.host.getLogger().warn.log("Not bundling data. Service unavailable or out of date");
            client.host.getUtils().sendBytes(callback, new byte[0]);
        } else {
            client.enqueue(new BundleDataTask(client, event, eventName, callback));
        }
    }
}
