package app.core;

public final class SignalHolder {

    /**
     * Single shared holder, built with the value 1.
     */
    public static final ValueHolder4<Integer> intSignal = new ValueHolder4<>(1);
}
