/*
 * Compose State that also exposes its DiffCallback source and an array form through toArray.
 */
package app.core;

import androidx.compose.runtime.State;

public interface ValueSource2<T> extends State<T> {
    DiffCallback<T> getSource();

    T getValue();

    Object[] toArray();
}
