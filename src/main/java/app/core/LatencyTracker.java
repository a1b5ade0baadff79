/*
 * Records timestamps linked to parent timestamps, plus key/value parameters, and turns the
 * timestamps into a compact report. The timestamp list and params map share one lock: addTimestamp
 * appends under it, and buildReport drains the list under it. The report's first string lists each
 * child label with its delay from its parent. When the TIMESTAMPS flag is on, a second string
 * groups labels by parent time and converts each time to wall-clock milliseconds.
 */
package app.core;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

public final class LatencyTracker {
    public final LinkedList timestamps = new LinkedList();
    public final LinkedHashMap params = new LinkedHashMap();
    public final Object lock = new Object();

    /**
     * params start with action make_wv and ad_format set to the given key. putParam merges into
     * this same insertion-ordered map.
     */
    public LatencyTracker(String initialKey) {
        this.params.put("action", "make_wv");
        this.params.put("ad_format", initialKey);
    }

    /**
     * Uses elapsedRealtime, the monotonic clock since boot, so the differences computed later do
     * not shift with wall-clock changes.
     */
    public static final Timestamp createTimestamp() {
        AppContainer.instance.clock.getClass();
        return new Timestamp(SystemClock.elapsedRealtime(), null, null);
    }

    public final LatencyReport buildReport() {
        FlagKey timestampsFlag = FlagKeys.TIMESTAMPS;
        boolean retrieveTimeline = ((Boolean) SharedServices.DEFAULT.tertiaryStore.read(timestampsFlag)).booleanValue();
        StringBuilder primary = new StringBuilder();
        HashMap secondary = new HashMap();

        synchronized (this.lock) {
            Iterator it = this.timestamps.iterator();
            while (it.hasNext()) {
                Timestamp stamp = (Timestamp) it.next();
                long timestampTime = stamp.time;
                String timestampLabel = stamp.label;
                Timestamp parentStamp = stamp.parent;
                
                // Only stamps with a parent and a positive time are reported. Example: a parent at
                // 1,000 and a child load at 1,250 append load.250, to the primary string.
                if (parentStamp != null && timestampTime > 0) {
                    long deltaTime = timestampTime - parentStamp.time;
                    primary.append(stamp.label);
                    primary.append('.');
                    primary.append(deltaTime);
                    primary.append(',');

                    if (retrieveTimeline) {
                        // Labels that share a parent time are joined with a plus sign, giving a+b.
                        if (!secondary.containsKey(parentStamp.time)) {
                            secondary.put(parentStamp.time, new StringBuilder(timestampLabel));
                        } else {
                            StringBuilder builder = (StringBuilder) secondary.get(parentStamp.time);
                            builder.append('+').append(timestampLabel);
                        }
                    }
                }
            }
            // Clearing the list means each stamp appears in at most one report.
            this.timestamps.clear();
            
            if (!TextUtils.isEmpty(null)) {
                 primary.append((String) null);
            } else if (primary.length() > 0) {
                 primary.setLength(primary.length() - 1);
            }
            
            StringBuilder auditBuilder = new StringBuilder();
            String auditLog = null;
            
            if (retrieveTimeline) {
                Iterator it2 = secondary.entrySet().iterator();
                while (it2.hasNext()) {
                    // Entries come out in HashMap order, not in time order.
                    Map.Entry entry = (Map.Entry) it2.next();
                    auditBuilder.append((CharSequence) entry.getValue());
                    auditBuilder.append('.');
                    long absoluteTime = (Long) entry.getKey();
                    AppContainer container = AppContainer.instance;
                    
                    container.clock.getClass();
                    long wallClockTime = System.currentTimeMillis();
                    
                    // Convert the monotonic timestamp to wall-clock time
                    container.clock.getClass();
                    long monotonicTime = SystemClock.elapsedRealtime();
                    
                    // Example: a parent at 5,000 ms since boot, with the current boot time at
                    // 8,000, gives the current wall time minus 3,000, which is the parent's
                    // wall-clock time.
                    long skew = absoluteTime - monotonicTime;
                    wallClockTime += skew;
                    
                    auditBuilder.append(wallClockTime).append(',');
                }
                
                if (auditBuilder.length() > 0) {
                    auditBuilder.setLength(auditBuilder.length() - 1);
                }
                auditLog = auditBuilder.toString();
            }
            
            // The audit string is null when the timeline flag is off.
            return new LatencyReport(primary.toString(), auditLog);
        }
    }

    /**
     * Empty or null data is ignored, as is every call while the global signal collector is null.
     * The handler for the key, or DEFAULT when the collector has none, merges the existing value
     * (possibly null) with the new data.
     */
    public final void putParam(String key, String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        
        GlobalState state = AppContainer.instance.globalState;
        SignalCollector allowedKeys;
        synchronized (state.lock) {
            allowedKeys = state.collector;
        }
        
        if (allowedKeys == null) {
            return;
        }
        
        synchronized (this.lock) {
            SignalHandler handler = (SignalHandler) allowedKeys.signals.get(key);
            if (handler == null) {
                handler = SignalHandler.DEFAULT;
            }
            
            String existing = (String) this.params.get(key);
            String merged = handler.merge(existing, data);
            this.params.put(key, merged);
        }
    }

    /**
     * Records one stamp from labels[0], so at least one label is required. The value passed as
     * difference becomes the stamp's time, which buildReport subtracts the parent's time from.
     */
    public final void addTimestamp(Timestamp parent, long difference, String... labels) {
        synchronized (this.lock) {
            for (int i = 0; i <= 0; i++) {
                Timestamp stamp = new Timestamp(difference, labels[i], parent);
                this.timestamps.add(stamp);
            }
        }
    }
}
