package app.core;

public final class SignalHolder {

    /**
     * The terms-of-service consent: 0 not given yet, 1 given. Built with the value 1, and nothing
     * in the program stores an answer or sets 0, so SpeakService opens the consent screen only
     * while something has set it to 0.
     */
    public static final Observable<Integer> consentState = new Observable<>(1);
}
