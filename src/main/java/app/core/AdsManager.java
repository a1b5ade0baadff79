/*
 * Keeps one shared ad manager that owns a remote ad service and a request config built from an
 * empty list. initAdsService must run before initialize, because initialize calls adsService
 * without a null check. initialize starts a background initialization thread at most once per
 * shared BackgroundInitializer, then asks the service to initialize and send an event.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class AdsManager {
    public boolean initialized = false;
    public static AdsManager instance;
    public IAdService adsService;
    public boolean adsServiceStarted = false;
    public AdRequestConfig holder;
    public final Object initLock = new Object();

    public final Object lock = new Object();

    /**
     * Creation happens under a lock on the class, so concurrent first callers all receive the same
     * instance.
     */
    public static AdsManager getInstance() {
        synchronized (AdsManager.class) {
            if (instance == null) {
                instance = new AdsManager();
            }
            return instance;
        }
    }

    public AdsManager() {
        holder = new AdRequestConfig(new ArrayList<>());
        entries = new ArrayList<>();
    }

    /**
     * Maps each adapter name to a new AdapterStatusEntry under status 0. An empty list gives an
     * empty map, and a repeated name keeps only its last entry.
     */
    public static InitStatus createResult(List list) {
        HashMap map = new HashMap();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            AdapterConfig adapter = (AdapterConfig) it.next();
            map.put(adapter.name, new AdapterStatusEntry());
        }
        return new InitStatus(0, map);
    }

    public final void initAdsService(Application application) {
        if (adsService == null) {
            // Repeated calls keep the first service; a new one is built only while adsService is
            // null.
            AdClientFactory factory = AdClientRegistry.INSTANCE.clientFactory;
            adsService = (IAdService) new SettingManagerTask(factory, application).execute(application, false);
        }
    }

    public final void initialize(Context context) {
        try {
            if (BackgroundInitializer.instance == null) {
                BackgroundInitializer.instance = new BackgroundInitializer();
            }
            BackgroundInitializer initializer = BackgroundInitializer.instance;
            // compareAndSet lets only the first caller on this initializer start the thread; later
            // calls skip straight to the service calls.
            if (initializer.started.compareAndSet(false, true)) {
                new Thread(new BackgroundInitTask(initializer, context)).start();
            }
            IAdService service = adsService;
            service.initialize();
            service.sendEvent(new ActivityRef<>(null), null);
        } catch (RemoteException e) {
            Logger3.log(5);
        }
    }

    public final ArrayList entries;

}
