/*
 * Two consent categories, each carrying its string key; ALL lists both in declaration order.
 */
package app.core;

public enum ConsentType {
    AD_STORAGE("ad_storage"),
    ANALYTICS_STORAGE("analytics_storage");

    public final String key;

    ConsentType(String key) {
        this.key = key;
    }

    public static final ConsentType[] ALL = {AD_STORAGE, ANALYTICS_STORAGE};
}
