/*
 * Declares two factories that each build a value holder from a flag and the current Compose
 * composer.
 */
package app.core;

import androidx.compose.runtime.Composer;

public interface ValueSource {
    ValueHolder createPrimary(boolean secondary, Composer composer);

    ValueHolder createSecondary(boolean secondary, Composer composer);
}
