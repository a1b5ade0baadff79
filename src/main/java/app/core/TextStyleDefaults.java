/*
 * Holds a fixed nested map from text direction to per-style boolean settings, built once when the
 * class loads. Entries keep insertion order because linked maps are used: "ltr" has 2 settings,
 * "rtl" 4, "cjkv" 7 and "cjkh" 5. A style key absent from a direction's inner map looks up as
 * null, not false.
 */
package app.core;

import java.util.LinkedHashMap;

public final class TextStyleDefaults {

    /**
     * The map is public and mutable, so any caller can change these shared values for the whole
     * process.
     */
    public static final LinkedHashMap textStyleDefaults = MapBuildersKt.linkedMapOf(
            new TwoValuePair(TextDirection.valueOf("ltr"), MapBuildersKt.linkedMapOf(
                    new TwoValuePair(TextStyleKey.valueOf("hyphens"), false),
                    new TwoValuePair(TextStyleKey.valueOf("ligatures"), false))),
            new TwoValuePair(TextDirection.valueOf("rtl"), MapBuildersKt.linkedMapOf(
                    new TwoValuePair(TextStyleKey.valueOf("hyphens"), false),
                    new TwoValuePair(TextStyleKey.valueOf("wordSpacing"), false),
                    new TwoValuePair(TextStyleKey.valueOf("letterSpacing"), false),
                    new TwoValuePair(TextStyleKey.valueOf("ligatures"), true))),
            new TwoValuePair(TextDirection.valueOf("cjkv"), MapBuildersKt.linkedMapOf(
                    new TwoValuePair(TextStyleKey.valueOf("scroll"), true),
                    new TwoValuePair(TextStyleKey.valueOf("columnCount"), false),
                    new TwoValuePair(TextStyleKey.valueOf("textAlignment"), false),
                    new TwoValuePair(TextStyleKey.valueOf("hyphens"), false),
                    new TwoValuePair(TextStyleKey.valueOf("paraIndent"), false),
                    new TwoValuePair(TextStyleKey.valueOf("wordSpacing"), false),
                    new TwoValuePair(TextStyleKey.valueOf("letterSpacing"), false))),
            new TwoValuePair(TextDirection.valueOf("cjkh"), MapBuildersKt.linkedMapOf(
                    new TwoValuePair(TextStyleKey.valueOf("textAlignment"), false),
                    new TwoValuePair(TextStyleKey.valueOf("hyphens"), false),
                    new TwoValuePair(TextStyleKey.valueOf("paraIndent"), false),
                    new TwoValuePair(TextStyleKey.valueOf("wordSpacing"), false),
                    new TwoValuePair(TextStyleKey.valueOf("letterSpacing"), false))));

    static {
        // Runs after the field initializer above, so textStyleDefaults is already set when this
        // block starts.
        MapBuildersKt.linkedMapOf(new TwoValuePair(TextStyleKey.valueOf("scroll"), true));
    }

}
