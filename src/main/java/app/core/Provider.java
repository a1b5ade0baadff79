/*
 * Declares a source that yields a Compose ProvidedValue on demand.
 */
package app.core;

import androidx.compose.runtime.ProvidedValue;

public interface Provider<T> {
    ProvidedValue provide();
}
