/*
 * Four page-flow modes, each tied to a lowercase string value. The static lookup maps those
 * strings back to their constants.
 */
package app.core;

import java.util.LinkedHashMap;

public enum PageFlowMode {
    Paginated("paginated"),
    Continuous("continuous"),
    Document("document"),
    Fixed("fixed");

    /**
     * Enum constants are initialized before this static field, so buildMap's call to values() sees
     * all four.
     */
    public static final LookupMap lookup = new LookupMap();
    public final String value;

    public static final class LookupMap extends PublicationManifest.LinkMapHolder<String, PageFlowMode> {
        public LookupMap() {
            super(buildMap());
        }

        private static LinkedHashMap buildMap() {
            PageFlowMode[] values = PageFlowMode.values();
            int capacity = AppUtils2.growCapacity(values.length);
            // The capacity returned by growCapacity is raised to at least 16.
            if (capacity < 16) {
                capacity = 16;
            }
            LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
            // LinkedHashMap keeps declaration order. A repeated value would overwrite an earlier
            // entry, but the four strings are distinct.
            for (PageFlowMode pageFlowMode : values) {
                linkedHashMap.put(pageFlowMode.value, pageFlowMode);
            }
            return linkedHashMap;
        }
    }

    PageFlowMode(String str) {
        this.value = str;
    }
}
