/*
 * Store for session telemetry: counts, timestamps, status, retries, level, flags, string values
 * and a JSON view. SessionTracker reads getLastSaved and getCount from it and writes setLastSaved
 * and setCount.
 */
package app.core;

import org.json.JSONObject;

public interface TelemetryStore {
    void clear();

    SessionSnapshot getSettings();

    void setLevel(int level);

    int getCount();

    void setCount(int count);

    void setTimestamp(long value);

    void setEnabled(boolean enabled);

    void record(String key, String value, boolean isByte);

    boolean isDebugMode();

    void setDebugMode(boolean debugMode);

    void setActive(boolean visible);

    void setStatus(int status);

    void setRetries(int retries);

    void putString(String key, String value);

    String getString(String key);

    int getStatus();

    int getVersion();

    JSONObject getJson();

    /**
     * The last-saved time is in the same units as System.currentTimeMillis, since SessionTracker
     * subtracts it from that value.
     */
    void setLastSaved(long value);

    long getLastSaved();

    void setLastTime(long value);

    long getLastTime();

    long getTimestamp();
}
