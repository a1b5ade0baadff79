/*
 * Ad loader that forwards load requests to a RequestController built in its constructor, and
 * answers queries from that controller's current response and load status. Each query locks this
 * client and then the controller before reading the controller's fields. Remote failures while
 * reading the response are logged and turned into a null result instead of being thrown.
 */
package app.core;

import android.content.Context;
import android.os.RemoteException;

public final class AdRemoteClient extends AdLoaderStub {
    public final RequestController controller;

    public AdRemoteClient(Context context, AdsComponent ads, AppInfo app, OmSdkHelper omsdk, SignalCollector signals) {
        RequestBuilder builder = new RequestBuilder(omsdk, ads.getConfig());
        // Puts the signal collector into the builder's state listener. The same builder is then
        // handed to the request factory that the controller uses.
        builder.state.listener.set(signals);
        controller = new RequestController(new RequestFactory(ads, context, builder, app), app.settings);
    }

    @Override
    public final synchronized void onEvent(RequestInfo extra, int priority) {
        controller.load(extra, priority);
    }

    @Override
    public final void onSimpleEvent(RequestInfo extra) {
        // Short form of onEvent that always loads with priority 1. Unlike onEvent, it does not
        // lock this client.
        controller.load(extra, 1);
    }

    @Override
    public final synchronized String getContent() {
        RequestController controller = this.controller;
        String content;
        synchronized (controller) {
            try {
                // current is cast to AdResponse, and a null current response gives a null result.
                AdResponse response = (AdResponse) controller.current;
                if (response != null) {
                    content = response.getResponseId();
                } else {
                    content = null;
                }
            } catch (RemoteException e) {
                Logger3.error("#007 Could not call remote method.", e);
                content = null;
            }
        }
        return content;
    }

    @Override
    public final synchronized boolean isReady() {
        RequestController controller = this.controller;
        boolean active;
        synchronized (controller) {
            // status is cast to LoadState, and readiness is whatever its isActive returns.
            active = ((LoadState) controller.status).isActive();
        }
        return active;
    }

    @Override
    public final synchronized String getAdvertisingId() {
        RequestController controller = this.controller;
        String id;
        synchronized (controller) {
            try {
                AdResponse response = (AdResponse) controller.current;
                if (response != null) {
                    // Reads the response id in the same way getContent does, with the same null
                    // and exception handling.
                    id = response.getResponseId();
                } else {
                    id = null;
                }
            } catch (RemoteException e) {
                Logger3.error("#007 Could not call remote method.", e);
                id = null;
            }
        }
        return id;
    }
}
