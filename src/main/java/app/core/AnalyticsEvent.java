/*
 * Immutable-timestamp event that holds a name and its own parameter map. The constructor copies
 * the given map into a fresh one, so later changes to the caller's map do not reach the event.
 * Equality, hashing and clone all use name, timestamp and params together.
 */
package app.core;

import java.util.HashMap;

public final class AnalyticsEvent {

    public String name;
    public final long timestamp;
    public final HashMap params;


    public AnalyticsEvent(String name, long ts, HashMap eventParams) {
        this.name = name;
        timestamp = ts;
        // Starts empty, so a null eventParams gives an event with no parameters instead of a null
        // field.
        params = new HashMap();

        if (eventParams != null) {
            this.params.putAll(eventParams);
        }
    }

    @Override
    public AnalyticsEvent clone() {
        // The copy made here is copied again by the constructor, so a clone never shares its map
        // with the original.
        return new AnalyticsEvent(this.name, this.timestamp, new HashMap<>(this.params));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AnalyticsEvent)) return false;

        AnalyticsEvent event = (AnalyticsEvent) o;

        if (timestamp != event.timestamp) return false;
        if (!name.equals(event.name)) return false;
        return params.equals(event.params);
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        // Folds the 64-bit timestamp into 32 bits by XORing its high half into its low half.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + params.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Event{" +
                "name='" + name + '\'' +
                ", timestamp=" + timestamp +
                ", params=" + params.toString() +
                '}';
    }
}
