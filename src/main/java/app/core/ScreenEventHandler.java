/*
 * Forwards load callbacks to an owning AdStateTracker. A load error marks the response id as out
 * of context under this handler's name. A state change is treated as a loaded result for the
 * handler's key and name.
 */
package app.core;

public final class ScreenEventHandler extends AudioSinkBase
{
    public final String key;
    public final String name;
    public final AdStateTracker owner;
    
    public ScreenEventHandler(final AdStateTracker owner, final String key, final String name) {
        this.owner = owner;
        this.key = key;
        this.name = name;
    }
    
    @Override
    public final void onAttach(final LoadError error) {
        this.owner.setOutOfContext(AdStateTracker.getResponseId(error), this.name);
    }
    
    @Override
    public final void onStateChanged(final Object o) {
        // Throws ClassCastException if the object passed in is not a LoadResult.
        this.owner.markAdLoaded((LoadResult)o, this.key, this.name);
    }
}
