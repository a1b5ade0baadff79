/*
 * Three-valued state whose Idle, Loading and Done subclasses each hold a shared INSTANCE, so
 * callers can compare states by reference.
 */
package app.core;

public abstract class SingletonState {
    public static final class Idle extends SingletonState {
        public static final Idle INSTANCE = new Idle();
    }

    public static final class Loading extends SingletonState {
        public static final Loading INSTANCE = new Loading();
    }

    public static final class Done extends SingletonState {
        public static final Done INSTANCE = new Done();
    }
}
