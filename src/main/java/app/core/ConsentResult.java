/*
 * Ordinals follow declaration order, from QUERYING at 0 to PERSONALIZED at 4.
 */
package app.core;

/**
 * The user's ad consent as last known: QUERYING while the lookup runs, QUERY_FAIL when it failed,
 * else the consent status the lookup gave.
 */
public enum ConsentResult {
    QUERYING,
    QUERY_FAIL,
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
