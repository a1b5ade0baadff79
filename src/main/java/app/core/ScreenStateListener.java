/*
 * Reacts to screen state changes. A false state asks the owner's callback provider for its
 * callback and notifies it, while true does nothing further.
 */
package app.core;

public final class ScreenStateListener implements ScreenMonitor.Listener
{
    public final ScreenMonitor owner;
    
    public ScreenStateListener(final ScreenMonitor owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onStateChanged(final boolean b) {
        final ScreenMonitor owner = this.owner;
        if (b) {
            owner.getClass();
            return;
        }
        owner.callbackProvider.get().notifyChanged();
    }
}
