package app.core;

import kotlin.jvm.functions.Function0;
import java.util.ArrayList;

/**
 * Collects actions until the queue is closed; adding after that fails.
 */
public final class DeferredActionQueue extends ActionQueueBase
{
    /**
     * Initialization flag.
     */
    public   boolean   initialized;
    
    /**
     * Actions added so far.
     */
    public final ArrayList<Function0<UnitValue>> mPendingActions = new ArrayList<>();
    
    @Override
    public final void attachListener(Function0<UnitValue> listener)
    {
        if (initialized)
        {
            throw new IllegalStateException();
        }
        mPendingActions.add(listener);
    }
}
