/*
 * Keeps the list of speech engines: the given system entry always first, then one entry per
 * package whose service answers the TTS service intent. refresh rebuilds the list from the package
 * manager, reuses entries already present and runs onChanged only when the result differs. The
 * constructor runs refresh before any caller can set onChanged, so the first fill never notifies.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The engines the player can speak with: the system's default engine first, then each installed
 * TTS engine, read again on refresh.
 */
public final class EngineList {
    public final Context context;
    public final PlaybackDevice systemEngine;
    /**
     * Always starts with systemEngine after a refresh; it is refilled in place, never replaced.
     */
    public final ArrayList<PlaybackDevice> engines = new ArrayList<>();
    /** Told when a refresh finds other engines than before (the player tells its listeners). */
    public Runnable onChanged;

    public EngineList(Context context, PlaybackDevice systemEngine) {
        this.context = context;
        this.systemEngine = systemEngine;
        refresh();
    }

    public final void refresh() {
        PackageManager pm = this.context.getPackageManager();
        ArrayList<PlaybackDevice> found = new ArrayList<>();
        found.add(this.systemEngine);
        for (ResolveInfo info : pm.queryIntentServices(new Intent("android.intent.action.TTS_SERVICE"), 0)) {
            ServiceInfo service = info.serviceInfo;
            // Services without info, and packages already added in this pass, are skipped. A
            // package exposing two TTS services therefore appears only once.
            if (service == null || find(found, service.packageName) != null) {
                continue;
            }
            // An engine already listed stays the same object, so the one in use is still found in the list.
            PlaybackDevice known = find(this.engines, service.packageName);
            if (known != null) {
                found.add(known);
                continue;
            }
            // A missing or empty label falls back to the package name. The system flag comes from
            // the owning application's flags.
            CharSequence label = service.loadLabel(pm);
            boolean system = service.applicationInfo != null
                    && (service.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            found.add(new InstalledTtsEngine(service.packageName,
                    label == null || label.length() == 0 ? service.packageName : label.toString(),
                    info.priority, system, service.loadIcon(pm)));
        }
        // Reused entries compare equal to themselves, so an unchanged set of engines returns here
        // without copying or notifying.
        if (found.equals(this.engines)) {
            return;
        }
        // The same list object is cleared and refilled, so code holding engines sees the new
        // contents.
        this.engines.clear();
        this.engines.addAll(found);
        if (this.onChanged != null) {
            this.onChanged.run();
        }
    }

    /** The installed engines; the system default entry, which speaks through one of them, is not counted. */
    public final int getEngineCount() {
        // Subtracts the system entry that refresh always puts first. With no installed engines,
        // this gives 0.
        return this.engines.size() - 1;
    }

    public final List<PlaybackDevice> all() {
        // Returns a copy, so later refreshes don't change a list a caller already holds.
        return new ArrayList<>(this.engines);
    }

    public final PlaybackDevice find(String packageName) {
        return find(this.engines, packageName);
    }

    /**
     * Linear search by package name; the first match wins, and the result is null when nothing
     * matches.
     */
    public static PlaybackDevice find(List<PlaybackDevice> list, String packageName) {
        for (PlaybackDevice engine : list) {
            if (engine.getEnginePackage().equals(packageName)) {
                return engine;
            }
        }
        return null;
    }
}
