/*
 * Decides whether a throwable came from the Google Mobile Ads SDK by checking the top stack frame
 * of it and of each cause in turn.
 */
package app.core;

public final class ExceptionClassifier {

    public static final AdsLogger LOGGER = AdsLogger.DEFAULT;
    public static int digestTemp = 0;

    public static boolean isAdsError(final Throwable ex) {
        // Requires a non-empty stack trace at every level of the cause chain.
        final StackTraceElement firstElement = ex.getStackTrace()[0];
        if (firstElement.getClassName().startsWith("com.google.android.gms.ads")) {
            return true;
        }
        final Throwable cause = ex.getCause();
        return null != cause && isAdsError(cause);
    }

}
