/*
 * Declares content-fetching ad flags by key and default: fetching is on, both weights default to
 * 1, fingerprint number and sleep seconds to 10, and minimum content length to 11.
 */
package app.core;

public final class ContentFetchFlags {
    /**
     * ofLong takes the default before the key, the reverse of ofBoolean's order.
     */
    public static final AdFlag contentAgeWeight = AdFlag.ofLong(1L, "gads:content_age_weight");
    public static final AdFlag enableContentFetching = AdFlag.ofBoolean("gads:enable_content_fetching", true);
    public static final AdFlag fingerprintNumber = AdFlag.ofLong(10L, "gads:fingerprint_number");
    public static final AdFlag contentLengthWeight = AdFlag.ofLong(1L, "gads:content_length_weight");
    public static final AdFlag minContentLen = AdFlag.ofLong(11L, "gads:min_content_len");
    public static final AdFlag sleepSec = AdFlag.ofLong(10L, "gads:sleep_sec");
}
