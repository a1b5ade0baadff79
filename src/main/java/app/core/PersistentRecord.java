/*
 * Stores a record of four strings and a timestamp, converted to and from a map keyed by the
 * integers 0 to 4 through MapCodec. Any missing field defaults to "E", and a missing timestamp to
 * -1.
 */
package app.core;

import java.util.HashMap;

public final class PersistentRecord extends MapCodec {
    public String extra;
    public String label;
    public String source;
    public String target;
    public long timestamp;

    public PersistentRecord() {
        this.label = "E";
        this.timestamp = -1L;
        this.source = "E";
        this.target = "E";
        this.extra = "E";
    }

    public PersistentRecord(String s) {
        this.label = "E";
        this.timestamp = -1L;
        this.source = "E";
        this.target = "E";
        this.extra = "E";
        // If decoding yields null, the record keeps every default set just above.
        HashMap values = MapCodec.decode(s);
        if(values != null) {
            String defaultValue = "E";
            this.label = values.get(0) == null ? defaultValue : ((String)values.get(0));
            // Key 1 must hold a Long when present, or the cast throws.
            this.timestamp = values.get(1) == null ? -1L : ((long)(((Long)values.get(1))));
            this.source = values.get(2) == null ? defaultValue : ((String)values.get(2));
            this.target = values.get(3) == null ? defaultValue : ((String)values.get(3));
            // The shared default is overwritten only for key 4, so a missing extra still gets "E".
            if(values.get(4) != null) {
                defaultValue = (String)values.get(4);
            }

            this.extra = defaultValue;
        }
    }

    @Override
    public final HashMap toMap() {
        HashMap values = new HashMap();
        values.put(0, this.label);
        values.put(4, this.extra);
        values.put(3, this.target);
        values.put(2, this.source);
        values.put(1, this.timestamp);
        return values;
    }
}
