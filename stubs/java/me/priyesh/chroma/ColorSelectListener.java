/*
 * Stand-in for the Chroma colour picker library's listener (me.priyesh.chroma, which cannot be had
 * here): told the colour the user chose.
 */
package me.priyesh.chroma;

public interface ColorSelectListener {
    void onColorSelected(int color);
}
