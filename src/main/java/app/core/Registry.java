/*
 * Builds debug strings for continuations. Dispatched calls use their own toString; others get
 * toString followed by '@' and the hex identity hash.
 */
package app.core;

public final class Registry implements Describable, Inspectable {
    public static final String identityHex(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }

    public static final String safeToString(SuspendContinuation continuation) {
        if (continuation instanceof DispatchedCall) {
            return continuation.toString();
        }
        Object objCreateFailure;
        // Concatenation calls toString(), which may throw. The failure is captured as a
        // ResultBox.Failure and does not propagate.
        try {
            objCreateFailure = continuation + "@" + identityHex(continuation);
        } catch (Throwable e) {
            objCreateFailure = new ResultBox.Failure(e);
        }
        // Fall back to the class name when toString() itself failed.
        if (ResultBox.exceptionOrNull(objCreateFailure) != null) {
            // Example fallback: the class name, '@', then the same hex identity hash.
            objCreateFailure = continuation.getClass().getName() + "@" + identityHex(continuation);
        }
        return (String) objCreateFailure;
    }
}
