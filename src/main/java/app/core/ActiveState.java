/*
 * Singleton Tagged marker whose string form is the word "Active".
 */
package app.core;

public final class ActiveState implements Tagged {
    public static final ActiveState INSTANCE = new ActiveState();

    @Override
    public String toString() {
        return "Active";
    }
}
