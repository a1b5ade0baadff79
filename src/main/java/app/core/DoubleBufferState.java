/*
 * Mutable holder of two JitterEstimator instances, a last timestamp, a counter and a playing flag,
 * with no behaviour.
 */
package app.core;

public final class DoubleBufferState {

    public JitterEstimator firstBuffer = new JitterEstimator();

    public JitterEstimator secondBuffer = new JitterEstimator();

    public long lastTimestamp = -9223372036854775807L;

    public int count;

    public boolean playing;

    public DoubleBufferState() {
    }
}
