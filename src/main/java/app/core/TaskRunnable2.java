/*
 * Runs one of several unrelated jobs on its target, chosen by an integer type. Type 0 sets a
 * ServiceTask's state to 4 and refreshes it; 1 initializes AdShieldState once; 2 does nothing; 3
 * notifies a TaskHolder session listener. Any other value runs a deferred deep link fetch for a
 * ServiceState. The single-argument constructor always uses type 2, so its run does nothing. The
 * target is cast according to the type, so a type paired with the wrong target fails with
 * ClassCastException.
 */
package app.core;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import java.net.MalformedURLException;
import java.net.URL;

public final class TaskRunnable2 implements Runnable {
    public final int type;
    public final Object target;

    public TaskRunnable2(PendingOperation pendingOperation) {
        this.type = 2;
        this.target = pendingOperation;
    }

    public TaskRunnable2(int i, Object target) {
        this.type = i;
        this.target = target;
    }

    @Override
    public final void run() {
        boolean z;
        switch (this.type) {
            case 0:
                ServiceTask serviceTask = (ServiceTask) this.target;
                serviceTask.state = 4;
                serviceTask.refresh();
                return;
            case 1:
                if (((AdShieldState) this.target).initialized == null) {
                    synchronized (AdShieldState.lock) {
                        // Checked again under the lock, so only one thread reads the flag and
                        // loads the instance.
                        if (((AdShieldState) this.target).initialized == null) {
                            try {
                                z = (Boolean) FlagKeys.adShieldEnabled.get();
                            } catch (IllegalStateException unused) {
                                // A flag that cannot be read counts as disabled.
                                z = false;
                            }
                            if (z) {
                                try {
                                    AdShieldState.adShieldInstance = AdShieldLoader.load(((AdShieldState) this.target).config.context, "ADSHIELD");
                                } catch (Throwable th) {
                                    // loading failed: AdShield stays disabled
                                    z = false;
                                }
                            }
                            ((AdShieldState) this.target).initialized = z;
                            // Called only after initialized holds its final value.
                            AdShieldState.lock.open();
                        }
                    }
                    return;
                }
                return;
            case 2:
                return;
            case 3:
                ((TaskHolder) this.target).session.listener.notifyChanged();
                return;
            default:
                ServiceState service = (ServiceState) this.target;
                service.verifyState();
                if (!service.host.getPrefs().deferredDone.get()) {
                    // j is the count before this run. Runs with j from 0 to 4 go on; the sixth run
                    // (j = 5) logs a permanent failure and sets deferredDone. The counter is still
                    // raised, to 6, on that run.
                    long j = service.host.getPrefs().retryCount.get();
                    service.host.getPrefs().retryCount.set(j + 1);
                    if (j >= 5) {
                        service.host.getLogger().info.log("Permanently failed to retrieve Deferred Deep Link. Reached maximum retries.");
                        service.host.getPrefs().deferredDone.set(true);
                        return;
                    }
                    MeasurementHost measurementHost = service.host;
                    measurementHost.getTaskScheduler().assertRunning();
                    MeasurementHost.checkInitialized(measurementHost.networkClient);
                    MeasurementHost.checkInitialized(measurementHost.networkClient);
                    String appId = measurementHost.getAppInfo().getAppId();
                    MeasurementPrefs prefs = measurementHost.getPrefs();
                    prefs.checkThread();
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    String cachedAdid = prefs.cachedAdid;
                    Pair clientAdidIfAllowed;
                    // reuse the cached advertising id until it expires
                    if (cachedAdid != null && elapsedRealtime < prefs.adidExpiry) {
                        clientAdidIfAllowed = new Pair<>(cachedAdid, prefs.limitAdTracking);
                    } else {
                        // The expiry is set before the fetch, so a failed fetch is also reused
                        // until it lapses. On an exception the id is emptied while limitAdTracking
                        // keeps its earlier value.
                        prefs.adidExpiry = prefs.host.config.getLong(appId, MeasurementFlags.adidCacheTime) + elapsedRealtime;
                        try {
                            AdIdClient.Info info = AdIdClient.fetchInfo(prefs.host.context);
                            prefs.cachedAdid = "";
                            String id = info.id;
                            if (id != null) {
                                prefs.cachedAdid = id;
                            }
                            prefs.limitAdTracking = info.limitTracking;
                        } catch (Exception e) {
                            prefs.host.getLogger().warning.logError(e, "Unable to get advertising id");
                            prefs.cachedAdid = "";
                        }
                        clientAdidIfAllowed = new Pair<>(prefs.cachedAdid, prefs.limitAdTracking);
                    }
                    Boolean bool = measurementHost.config.getBoolean("google_analytics_adid_collection_enabled");
                    // A request is made only when the collection setting is absent or true,
                    // tracking is not limited, and the id is non-empty. For example, an unset
                    // setting with an unlimited, non-empty id goes on.
                    if ((bool != null && !bool.booleanValue() ? 0 : 1) != 0 && !((Boolean) clientAdidIfAllowed.second).booleanValue() && !TextUtils.isEmpty((CharSequence) clientAdidIfAllowed.first)) {
                        MeasurementHost.checkInitialized(measurementHost.networkClient);
                        NetworkClient networkClient = measurementHost.networkClient;
                        networkClient.checkNotMainThread();
                        ConnectivityManager connectivityManager = (ConnectivityManager) networkClient.host.context.getSystemService("connectivity");
                        URL url = null;
                        NetworkInfo activeNetworkInfo;
                        // A missing ConnectivityManager or a SecurityException both count as no
                        // network.
                        if (connectivityManager != null) {
                            try {
                                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                            } catch (SecurityException e) {
                                activeNetworkInfo = null;
                            }
                        } else {
                            activeNetworkInfo = null;
                        }
                        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                            DeepLinkBuilder deepLinkBuilder = measurementHost.getDeepLinkBuilder();
                            measurementHost.getAppInfo().host.config.refresh();
                            String str = (String) clientAdidIfAllowed.first;
                            // The count was already raised, so this equals j for this run; the
                            // first attempt sends retry=0.
                            long j2 = measurementHost.getPrefs().retryCount.get() - 1;
                            try {
                                Preconditions2.checkNotEmpty(str);
                                Preconditions2.checkNotEmpty(appId);
                                String format = String.format("https://www.googleadservices.com/pagead/conversion/app/deeplink?id_type=adid&sdk_version=%s&rdid=%s&bundleid=%s&retry=%s", String.format("v%s.%s", 74029L, Integer.valueOf(deepLinkBuilder.getVersion())), str, appId, Long.valueOf(j2));
                                // The test marker is added only when the app id matches the
                                // debug.deferred.deeplink setting.
                                if (appId.equals(deepLinkBuilder.host.config.getString("debug.deferred.deeplink"))) {
                                    format = format.concat("&ddl_test=1");
                                }
                                url = new URL(format);
                            } catch (MalformedURLException | IllegalArgumentException e) {
                                // On a bad URL or empty argument the error is logged, url stays
                                // null and nothing is sent.
                                deepLinkBuilder.host.getLogger().error.logError(e.getMessage(), "Failed to create BOW URL for Deferred Deep Link. exception");
                            }
                            if (url != null) {
                                MeasurementHost.checkInitialized(measurementHost.networkClient);
                                NetworkClient networkClient2 = measurementHost.networkClient;
                                ConnectionStateHolder connectionStateHolder = new ConnectionStateHolder(measurementHost);
                                networkClient2.assertInitialized();
                                networkClient2.checkNotMainThread();
                                // The request runs on the host's task scheduler, with the app id,
                                // URL and a new ConnectionStateHolder for the host.
                                networkClient2.host.getTaskScheduler().execute(new DeepLinkRequest(networkClient2, appId, url, connectionStateHolder));
                                return;
                            }
                            return;
                        }
                        measurementHost.getLogger().info.log("Network is not available for Deferred Deep Link request. Skipping");
                        return;
                    }
                    measurementHost.getLogger().warning.log("ADID unavailable to retrieve Deferred Deep Link. Skipping");
                    return;
                }
                service.host.getLogger().warning.log("Deferred Deep Link already retrieved. Not fetching again.");
                return;
        }
    }
}
