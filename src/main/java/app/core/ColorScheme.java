/*
 * Contract for getting a color and a text style through a Composer.
 */
package app.core;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.Composer;

public interface ColorScheme {

    long getColor(Composer composer);

    TextStyle getTextStyle(Composer composer);
}
