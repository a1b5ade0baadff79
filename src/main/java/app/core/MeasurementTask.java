/*
 * Runnable whose type selects one of four actions on its payload and target. Type 0 notifies the
 * event listener, if any, of the AdViewController owning the payload holder. Type 1 loads the
 * payload string as UTF-8 HTML into the target host's WebView. Type 2 stores a config string in
 * the target AtomicReference under its monitor and wakes one waiting thread. Any other type sends
 * the target record to the session's remote service.
 */
package app.core;

import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

public final class MeasurementTask implements Runnable {
    public final int type;
    public final Object payload;
    public final Object target;

    /**
     * The meanings of payload and target depend on type, as read in run.
     */
    public MeasurementTask(int type, Object payload, Object target) {
        this.type = type;
        this.payload = payload;
        this.target = target;
    }

    public MeasurementTask(WebContentHost host, String html) {
        this.type = 1;
        this.target = host;
        this.payload = html;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                AdEventListener listener = ((AdViewController) (AdViewOwner) ((AdViewHolder) this.payload).owner).listener;
                if (listener != null) {
                    listener.onAdEvent();
                    break;
                }
                break;
            case 1:
                ((WebContentHost) this.target).container.webView.loadData((String) this.payload, "text/html", "UTF-8");
                break;
            case 2:
                // The value is set and notify is called while holding the reference's lock. notify
                // sits in finally, so a waiter is woken even if reading the config throws.
                synchronized ((AtomicReference) this.target) {
                    try {
                        AtomicReference reference = (AtomicReference) this.target;
                        ServiceState state = (ServiceState) this.payload;
                        reference.set(state.service.config.getString(state.service.identity().getAppId(), ColorConstants.CONFIG_KEY));
                    } finally {
                        ((AtomicReference) this.target).notify();
                    }
                }
                break;
            default:
                AnalyticsSession session = (AnalyticsSession) this.payload;
                IAppInstanceIdService service = session.remoteService;
                // Without a bound remote service, the failure is only logged as an error.
                if (service == null) {
                    session.runtime.logger().error.log("Failed to send measurementEnabled to service");
                } else {
                    try {
                        Preconditions2.checkNotNull((PayloadRecord) this.target);
                        service.sendMeasurementEnabled((PayloadRecord) this.target);
                        ((AnalyticsSession) this.payload).markServiceCalled();
                    } catch (RemoteException e) {
                        ((AnalyticsSession) this.payload).runtime.logger().error.logWithValue(e, "Failed to send measurementEnabled to the service");
                    }
                }
                break;
        }
    }
}
