/*
 * Pairs a StreamFormat with the shared AppUtils3 helper, which serves as its format provider.
 */
package app.core;

public final class FormatHolder2 {
    public final StreamFormat format;
    public final FormatProvider provider;

    public FormatHolder2(StreamFormat streamFormat) {
        AppUtils3 shared = AppUtils3.SHARED_HELPER_THREE;
        this.format = streamFormat;
        this.provider = shared;
    }
}
