/*
 * Keeps Android's stock web-address pattern in one static field for reuse.
 */
package app.core;

import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * The pattern that finds a web address in a shared text.
 */
public final class UrlRegexHolder {
    public static final Pattern URL_PATTERN = Patterns.WEB_URL;
}
