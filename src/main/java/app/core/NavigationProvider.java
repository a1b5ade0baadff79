/*
 * Exposes a CoroutineContext through getNavigator.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public interface NavigationProvider {
    CoroutineContext getNavigator();
}
