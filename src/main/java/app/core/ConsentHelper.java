/*
 * Wraps the consent SDK's ConsentInformation so main-thread callers can observe two values:
 * whether the user is in the EEA and which consent result applies. Both observables start at
 * QUERYING. The first getter call starts a single consent-info request, whose listener fills in
 * both observables. consentInfo and publisherIds must be assigned before either getter is used. A
 * failed request resets the flag, so the next getter call asks again.
 */
package app.core;

import android.os.Looper;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public final class ConsentHelper {
    /**
     * Must be non-null before any getter or requestConsentUpdate call; otherwise ConsentException
     * is thrown.
     */
    public static ConsentInformation consentInfo;
    public static String[] publisherIds;
    /**
     * True while a request is outstanding or after one has succeeded. It is cleared only on
     * failure, so no second request is made after a success.
     */
    public static boolean updateRequested;
    /**
     * Region observable: QUERYING until answered, then IN_EEA, OUT_EEA or QUERY_FAIL.
     */
    public static final Observable<ConsentRegion> statusState = new Observable<>(ConsentRegion.QUERYING);
    public static final Observable<ConsentResult> consentState = new Observable<>(ConsentResult.QUERYING);

    public static final class ConsentException extends Exception {
    }

    public static Observable getStatusState() {
        try {
            // Only the main thread reads and writes the consent state.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("not on the main thread");
            }
            // The thread check and this exception both go through sneakyThrow, so callers receive
            // a checked ConsentException they never declared.
            if (consentInfo == null) {
                throw new ConsentException();
            }
            // Lazily starts the first query, so just reading the state triggers the SDK request.
            if (!updateRequested) {
                requestConsentUpdate();
            }
            return statusState;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static Observable getConsentState() {
        try {
            // Only the main thread reads and writes the consent state.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("not on the main thread");
            }
            if (consentInfo == null) {
                throw new ConsentException();
            }
            if (!updateRequested) {
                requestConsentUpdate();
            }
            return consentState;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns at once if a request is already in flight or has succeeded. The flag is set before
     * the SDK call, so re-entrant calls from inside it do not issue a duplicate request.
     */
    public static void requestConsentUpdate() throws ConsentException {
        ConsentInformation info = consentInfo;
        if (info == null) {
            throw new ConsentException();
        }
        if (updateRequested) {
            return;
        }
        updateRequested = true;

        ConsentInfoUpdateListener consentInfoUpdateListener = new ConsentInfoUpdateListener() {
            @Override
            public final void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // An unknown location is treated as inside the EEA.
                statusState.setValue(info.isRequestLocationInEeaOrUnknown() ? ConsentRegion.IN_EEA : ConsentRegion.OUT_EEA);
                Observable<ConsentResult> observable = consentState;

                ConsentResult consentResult;
                switch (consentStatus) {
                    case UNKNOWN:
                        consentResult = ConsentResult.UNKNOWN;
                        break;
                    case NON_PERSONALIZED:
                        consentResult = ConsentResult.NON_PERSONALIZED;
                        break;
                    case PERSONALIZED:
                        consentResult = ConsentResult.PERSONALIZED;
                        break;

                    // The three listed statuses are the only ones mapped; any other status makes
                    // the listener throw.
                    default:
                        throw new IllegalStateException();
                }
                observable.setValue(consentResult);
            }

            @Override
            public final void onFailedToUpdateConsentInfo(String errorDescription) {
                android.util.Log.w("ConsentHelper", "onFailedToUpdateConsent: " + errorDescription);
                statusState.setValue(ConsentRegion.QUERY_FAIL);
                consentState.setValue(ConsentResult.QUERY_FAIL);
                // Cleared only here, which lets a later getState call retry the request.
                updateRequested = false;
            }
        };

        // The listener captures info, not the field, so it reports against the instance that was
        // current when the request started.
        info.requestConsentInfoUpdate(publisherIds, consentInfoUpdateListener);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
