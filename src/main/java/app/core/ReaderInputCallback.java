/*
 * Receives a reader's input: changed items, key events, gestures and page selections.
 */
package app.core;

import android.view.KeyEvent;

import java.util.ArrayList;

public interface ReaderInputCallback {
    void onItemsChanged(ArrayList parts);
    void onKeyEvent(KeyEvent event);
    void onGesture(GestureEvent gestureEvent);
    void onPageSelected(int page);
}
