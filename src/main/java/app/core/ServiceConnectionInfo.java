/*
 * Pairs a CustomTabsServiceInterface with its ComponentName; both fields are final and are set
 * only by the constructor.
 */
package app.core;

import android.content.ComponentName;

public class ServiceConnectionInfo {
    public final CustomTabsServiceInterface service;
    public final ComponentName componentName;

    public ServiceConnectionInfo(CustomTabsServiceInterface service, ComponentName componentName) {
        this.service = service;
        this.componentName = componentName;
    }
}
