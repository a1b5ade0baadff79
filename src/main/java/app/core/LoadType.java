/*
 * Names three load kinds, REFRESH, PREPEND and APPEND, with no data attached.
 */
package app.core;

public enum LoadType {
    REFRESH,
    PREPEND,
    APPEND
}
