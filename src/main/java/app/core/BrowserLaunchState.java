/*
 * One mutable static timestamp, shared process-wide; it stays 0 until first set.
 */
package app.core;

/**
 * When the app last handed a web link to another app (System.currentTimeMillis()); a link that
 * comes back to the main screen soon after opens in a custom tab instead of the app's browser.
 */
public final class BrowserLaunchState {
    public static long lastLaunchTime;
}
