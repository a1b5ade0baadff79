/*
 * Turns a key event into an int code.
 */
package app.core;

import android.view.KeyEvent;

public interface KeyMapper {
    int mapKey(KeyEvent p0);
}
