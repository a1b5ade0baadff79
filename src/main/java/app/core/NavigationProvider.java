package app.core;

/**
 * Supplies the navigator context.
 */
public interface NavigationProvider {
    CoroutineContext2 getNavigator();
}
