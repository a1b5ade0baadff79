/*
 * Lifecycle callbacks, plus an event hook receiving a target and two strings.
 */
package app.core;

public interface FragmentCallbacks {
    void onEvent(EventTarget target, String first, String second);

    void onStart();

    void onStop();

    void onResume();

    void onPause();

    void onDestroy();
}
