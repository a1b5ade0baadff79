/*
 * Callback whose single method, onUpdate, receives an UpdateInfo.
 */
package app.core;

public interface UpdateListener2 {

    void onUpdate(UpdateInfo updateInfo);
}
