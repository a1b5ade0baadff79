package app.core;

/**
 * Mode picks how target is read: a mapper in mode 0, a ready future otherwise.
 */
public final class ConditionalMapper implements AsyncTransform {
    public final int mode;
    public final Object target;

    public ConditionalMapper(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    // Mode 0 maps the value through the stored mapper; any other mode returns the stored
    // future, or a failed one when the value is missing.
    @Override
    public final FutureResult apply(Object obj) {
        if (this.mode != 0) {
            FutureResult result = (FutureResult) this.target;
            if (obj == null) {
                CodedException error = new CodedException(1, "Retrieve required value in native ad response failed.");
                result = new FailedFuture(error);
            }
            return result;
        }
        // In mode 0 the value must be an AdResponse.
        return ((ResponseMapper) this.target).map((AdResponse) obj);
    }
}
