/*
 * Groups three stores that are built eagerly with each instance. DEFAULT is the shared instance,
 * which QueuedCallTask reads its flag from.
 */
package app.core;

public final class SharedServices {
    public static final SharedServices DEFAULT = new SharedServices();
    public final PrimaryStore primaryStore = new PrimaryStore();
    public final SecondaryStore secondaryStore = new SecondaryStore();
    public final TertiaryStore tertiaryStore = new TertiaryStore();

    public SharedServices() {
    }
}
