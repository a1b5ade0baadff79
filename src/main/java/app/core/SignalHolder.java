package app.core;

public final class SignalHolder {

    /**
     * The terms-of-service consent: 0 not given yet, 1 given. Built with the value 1; start-up
     * sets the stored answer.
     */
    public static final Observable<Integer> consentState = new Observable<>(1);
}
