/*
 * Callback interface with one method, called when something is destroyed.
 */
package app.core;

public interface DestroyListener {

    void onDestroy();

}
