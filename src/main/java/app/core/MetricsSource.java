/*
 * Abstract source of a brush, an offset and a time in milliseconds.
 */
package app.core;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.geometry.Offset;

public abstract class MetricsSource {
    abstract public Brush getBrush();
    abstract public Offset getOffset();
    abstract public long getTimeMillis();
}
