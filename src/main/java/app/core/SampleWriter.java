/*
 * Callback contract with one method that takes a thread id, a peak, a composer and a buffer, and
 * returns a long.
 */
package app.core;

import androidx.compose.runtime.Composer;

public interface SampleWriter {
    long writeSamples(long threadId, float peak, Composer composer, int buffer);
}
