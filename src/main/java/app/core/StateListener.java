/*
 * Listener with three callbacks: open, each message and close.
 */
package app.core;

public interface StateListener {

    void onOpen();

    void onMessage(Message message);

    void onClose();
}
