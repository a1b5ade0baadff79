/*
 * Abstract base joining the action-host, menu, popup and key-handling contracts, with no members
 * of its own.
 */
package app.core;

public abstract class BaseAdapter2 implements ActionHost, MenuModel.Callback, PopupController.Listener, KeyHandler {
}
