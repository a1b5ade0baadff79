/*
 * Value object built from a RequestBuilder2: two counts, an enabled flag, a level, four size
 * lists, a filter map and a label set. equals and hashCode use the same ten fields, so equal
 * configs always hash alike.
 */
package app.core;

import java.util.Collection;

public class RequestConfig {
    static {
        RequestBuilder2 builder = new RequestBuilder2();
        new RequestConfig(builder);
    }

    public final int minCount;
    public final int maxCount;
    public final boolean enabled;
    public final int level;
    public final ValueList defaultSize;
    public final ValueList portraitSize;
    public final ValueList landscapeSize;
    public final ValueList currentSize;
    public final ValueMap filters;
    public final ValueSet labels;

    /**
     * Keywords become an array whose length and contents are handed to ValueSet.fromArray; filters
     * go through ValueMaps.copyOf.
     */
    public RequestConfig(RequestBuilder2 builder) {
        this.minCount = builder.minWidth;
        this.maxCount = builder.minHeight;
        this.enabled = builder.enabled;
        this.defaultSize = builder.defaultSize;
        this.portraitSize = builder.portraitSize;
        this.landscapeSize = builder.landscapeSize;
        this.currentSize = builder.currentSize;
        this.level = builder.retryCount;
        this.filters = ValueMaps.copyOf(builder.extras);
        Collection keywords = builder.keywords;
        Object[] keywordArray = keywords.toArray();
        this.labels = ValueSet.fromArray(keywordArray.length, keywordArray);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other == null) return false;
            // Exact class comparison means an instance never equals an instance of a subclass,
            // keeping equals symmetric.
            if (getClass() != other.getClass()) return false;
            RequestConfig config = (RequestConfig) other;
            // The primitive fields are compared before the lists, map and set.
            if (this.enabled != config.enabled) return false;
            if (this.minCount != config.minCount) return false;
            if (this.maxCount != config.maxCount) return false;
            if (!this.defaultSize.equals(config.defaultSize)) return false;
            if (!this.portraitSize.equals(config.portraitSize)) return false;
            if (!this.landscapeSize.equals(config.landscapeSize)) return false;
            if (!this.currentSize.equals(config.currentSize)) return false;
            if (this.level != config.level) return false;
            ValueMap thisMap = this.filters;
            ValueMap otherMap = config.filters;
            // getClass here throws NullPointerException when filters is null, before the map
            // comparison runs.
            thisMap.getClass();
            if (!MapUtils.mapEquals(otherMap, thisMap)) return false;
            if (!this.labels.equals(config.labels)) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is folded in by multiplication that may overflow; Java int arithmetic wraps,
        // so the result stays deterministic.
        int result = ((((this.enabled ? 1 : 0) - 1048002209) * 31 + this.minCount) * 31 + this.maxCount) * 31;
        result = (this.defaultSize.hashCode() + result) * 961;
        result = (((this.portraitSize.hashCode() + result) * 961 + Integer.MAX_VALUE) * 31 + Integer.MAX_VALUE) * 31;
        result = (this.landscapeSize.hashCode() + result) * 31;
        result = ((this.currentSize.hashCode() + result) * 31 + this.level) * 28629151;
        result = (this.filters.hashCode() + result) * 31;
        return this.labels.hashCode() + result;
    }
}
