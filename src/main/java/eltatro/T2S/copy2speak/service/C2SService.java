/*
 * Service that owns a SpeakEngine for its lifetime: onCreate picks the engine by API level and
 * onDestroy releases it. The nested starter launches the service through a package-scoped action
 * intent, and both the boot receiver and the settings observers use it.
 */
package eltatro.T2S.copy2speak.service;

import android.content.Intent;
import android.os.Build;

import app.core.AppContext;
import app.core.ClipboardSyncController;
import app.core.ModernSpeakEngine;
import app.core.BaseService;
import app.core.SpeakEngine;

public final class C2SService extends BaseService {

    public static final int SERVICE_ID = 0;
    public SpeakEngine engine;

    @Override
    public final void onCreate() {
        super.onCreate();
        // Below Android 10 (Q) a ClipboardSyncController is used; Q and later get a
        // ModernSpeakEngine.
        engine = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                ? new ClipboardSyncController(this)
                : new ModernSpeakEngine(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Copies the field to a local, so the null check and the release act on the same
        // reference.
        SpeakEngine engine = this.engine;
        if (engine != null) {
            engine.release();
        }
    }

    public static final class ServiceStarter {

        public static void startSpeakService() {
            final Intent intent = new Intent("eltatro.T2S.C2S");
            intent.setPackage(AppContext.packageName());
            // From Android 8 (O) on, a service started from the background must be started as a
            // foreground service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AppContext.requireApplication().startForegroundService(intent);
            } else {
                AppContext.requireApplication().startService(intent);
            }
        }
    }
}
