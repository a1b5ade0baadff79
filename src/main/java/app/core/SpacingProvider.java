/*
 * Interface for producing padding, size and spacer modifiers from a float amount.
 */
package app.core;

import androidx.compose.ui.Modifier;

public interface SpacingProvider {

    Modifier padding(Modifier context2, float f);

    Modifier size(Modifier context2, float f);

    Modifier spacer(float f);
}
