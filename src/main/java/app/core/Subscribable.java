/*
 * Lets callers add and remove Listener objects and set one finish action.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public interface Subscribable {
    void addListener(Listener listener);

    void removeListener(Listener listener);

    void setFinishAction(Function0<UnitValue> function0);
}
