/*
 * Holds a custom tabs service interface, its callback and the service's component name; this
 * constructor always leaves the pending intent null.
 */
package app.core;

import android.app.PendingIntent;
import android.content.ComponentName;

public final class ServiceBinding {
    public final CustomTabsServiceInterface connection;
    public final TabsCallback callback;
    public final ComponentName componentName;
    public final PendingIntent pendingIntent;

    public ServiceBinding(CustomTabsServiceInterface customTabsServiceInterface, TabsCallbackStub callbackStub, ComponentName componentName) {
        this.connection = customTabsServiceInterface;
        this.callback = callbackStub;
        this.componentName = componentName;
        this.pendingIntent = null;
    }
}
