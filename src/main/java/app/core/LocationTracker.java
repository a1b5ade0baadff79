/*
 * Holds a context, a LocationManager and a LocationState that records whether a location is known
 * and its last update time. The static instance field can hold a shared tracker.
 */
package app.core;

import android.content.Context;
import android.location.LocationManager;

public final class LocationTracker {
    public static LocationTracker instance;
    public final LocationState state = new LocationState();
    public final Context context;
    public final LocationManager locationManager;

    public static final class LocationState {
        public boolean hasLocation;
        public long lastUpdateTime;
    }

    public LocationTracker(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }
}
