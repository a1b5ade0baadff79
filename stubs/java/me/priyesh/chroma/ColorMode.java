/*
 * Stand-in for the Chroma colour picker library's colour modes (me.priyesh.chroma, which cannot be
 * had here). Only the RGB mode that the theme page asks for.
 */
package me.priyesh.chroma;

public enum ColorMode {
    RGB
}
