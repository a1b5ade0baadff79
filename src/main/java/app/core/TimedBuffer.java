/*
 * Holds an untyped item list and the time of its last update.
 */
package app.core;

import java.util.ArrayList;

public final class TimedBuffer {
    public long lastUpdateTime;
    public final ArrayList items = new ArrayList();
}
