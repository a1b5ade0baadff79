/*
 * Contract for matching two items and reacting to a change.
 */
package app.core;

public interface DiffCallback<T> {
    boolean areItemsTheSame(T t, T t2);

    void onChanged();
}
