/*
 * Stateless checker, shared through INSTANCE, that maps a code to a retryable answer.
 */
package app.core;

public final class RetryCodeChecker implements CodeChecker {
    public static final RetryCodeChecker INSTANCE = new RetryCodeChecker();

    @Override
    public final boolean isRetryable(int code) {
        int cmd;
        if (code != 0) {
            if (code != 1) {
                if (code != 2) {
                    if (code != 3) {
                        // Codes 0 to 4 map to values 1 to 5, all nonzero, so they are retryable;
                        // any other code, such as 7 or -1, maps to 0 and is not.
                        cmd = (code != 4) ? 0 : 5;
                    } else {
                        cmd = 4;
                    }
                } else {
                    cmd = 3;
                }
            } else {
                cmd = 2;
            }
        } else {
            cmd = 1;
        }
        return cmd != 0;
    }
}
