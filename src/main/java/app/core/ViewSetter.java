/*
 * Contract for applying an integer-selected style to a given TextView.
 */
package app.core;

import android.widget.TextView;

public interface ViewSetter {
    void setStyle(TextView textView, int i);
}
