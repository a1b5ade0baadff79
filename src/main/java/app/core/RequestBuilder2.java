/*
 * Holds mutable settings for a request. These can start from fixed defaults or be copied from a
 * RequestConfig.
 */
package app.core;

import java.util.HashMap;
import java.util.HashSet;

public class RequestBuilder2 {
    public ImmutableList currentSize;
    public final ImmutableList defaultSize;
    public boolean enabled;
    public final HashMap extras;
    public final ImmutableList landscapeSize;
    public int minHeight;
    public int minWidth;
    public final ImmutableList portraitSize;
    public int retryCount;
    public final HashSet keywords;

    public RequestBuilder2() {
        // Integer.MAX_VALUE for the minimum width and height leaves them unset. All four size
        // lists start as the same ListDefaults.INSTANCE.
        minWidth = Integer.MAX_VALUE;
        minHeight = Integer.MAX_VALUE;
        enabled = true;
        ListCursor emptyCursor = ImmutableList.EMPTY_CURSOR;
        defaultSize = ListDefaults.INSTANCE;
        portraitSize = defaultSize;
        landscapeSize = portraitSize;
        currentSize = landscapeSize;
        retryCount = 0;
        extras = new HashMap();
        keywords = new HashSet();
    }

    public RequestBuilder2(RequestConfig config) {
        minWidth = config.minCount;
        minHeight = config.maxCount;
        enabled = config.enabled;
        defaultSize = config.first;
        portraitSize = config.second;
        landscapeSize = config.third;
        currentSize = config.fourth;
        retryCount = config.level;
        // Copies the labels and filters into new collections, so later edits to keywords or extras
        // do not change the config's own collections. Note that minHeight is taken from maxCount.
        keywords = new HashSet(config.labels);
        extras = new HashMap(config.filters);
    }

}
