/*
 * Quick Settings tile that shows and toggles the copy-to-speak switch. Tile callbacks drive a
 * private lifecycle owner: create, resume when listening starts, stop when it ends, then destroy.
 * An observer on the enabled setting, registered under that owner, redraws the tile. A click while
 * on sends an OFF broadcast to this package. A click while off either opens the settings screen,
 * when overlay permission is missing, or turns the setting on and starts the copy-to-speak
 * service.
 */
package eltatro.T2S.copy2speak.qstile;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import androidx.lifecycle.Lifecycle;

import eltatro.T2S.R;
import eltatro.T2S.copy2speak.settings.C2SSettingsActivity;
import eltatro.android.lifecycle.LifecycleExtensionsKt;

import app.core.AppContext;
import app.core.MainHandler;
import app.core.SettingsCache;
import app.core.TileLifecycleOwner;
import app.core.ValueHolder4;

public final class C2SSwitchTileService extends TileService {

    /**
     * Created lazily by getSubscriptions and closed in onDestroy only if it was ever created.
     */
    public SettingsCache subscriptions;

    public final TileLifecycleOwner lifecycleOwner = new TileLifecycleOwner();

    /**
     * Reads the enabled setting and sets the tile's state and label to match it.
     */
    public static final void updateTileState(C2SSwitchTileService service) {
        Tile tile = service.getQsTile();
        // A null tile is accepted only while the lifecycle is not resumed. In that case the same
        // update is retried every second until the tile exists. A null tile while resumed raises
        // an AssertionError.
        if (tile == null) {
            if (!LifecycleExtensionsKt.isNotResumed(service.lifecycleOwner.lifecycleRegistry)) {
                throw new AssertionError();
            }

            // Retry the same operation later
            MainHandler.postDelayed(() -> updateTileState(service), 1000L);
            return;
        }
        boolean enabled = service.getSubscriptions().getCtsEnabled().getValue();
        if (enabled) {
            tile.setState(Tile.STATE_ACTIVE);
            tile.setLabel(service.getString(R.string.c2s_switch_on));
        } else {
            tile.setState(Tile.STATE_INACTIVE);
            tile.setLabel(service.getString(R.string.c2s_switch_off));
        }
        tile.updateTile();
    }

    public final SettingsCache getSubscriptions() {
        SettingsCache subs = subscriptions;
        if (subs == null) {
            subs = new SettingsCache();
            subscriptions = subs;
        }
        return subs;
    }

    @Override
    public final void onClick() {
        boolean enableChecked = getSubscriptions().getCtsEnabled().getValue();
        if (enableChecked) {
            // Disable
            Intent intent = new Intent("eltatro.T2S.C2S.OFF");
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        } else {
            // Enabling needs overlay permission; without it the settings activity opens and
            // nothing is changed. NEW_TASK is required to start an activity from a service.
            if (!Settings.canDrawOverlays(this)) {
                final Intent n = new Intent(this, C2SSettingsActivity.class);
                n.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(n);
                return;
            }
            // Enable

            getSubscriptions().getCtsEnabled().setValue(Boolean.TRUE);

            // If both the URL and text flags are off, both are turned on; if either one is on,
            // both are left as they are.
            if (!getSubscriptions().getCtsUrl().getValue() && !getSubscriptions().getCtsText().getValue()) {
                getSubscriptions().getCtsUrl().setValue(true);
                getSubscriptions().getCtsText().setValue(true);
            }

            // From O on, starting a service from the background needs startForegroundService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent intent = new Intent("eltatro.T2S.C2S");
                intent.setPackage(AppContext.packageName());
                AppContext.requireApplication().startForegroundService(intent);
            } else {
                Intent intent = new Intent("eltatro.T2S.C2S");
                intent.setPackage(AppContext.packageName());
                AppContext.requireApplication().startService(intent);
            }
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        lifecycleOwner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);

        ValueHolder4<Boolean> ctsEnabled = getSubscriptions().getCtsEnabled();
        ctsEnabled.observe(lifecycleOwner, new StateObserver(ctsEnabled, ctsEnabled, this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        lifecycleOwner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);

        SettingsCache subs = subscriptions;
        if (subs != null) {
            subs.close();
        }
    }

    @Override
    public final void onStartListening() {
        lifecycleOwner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public final void onStopListening() {
        lifecycleOwner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }
}
