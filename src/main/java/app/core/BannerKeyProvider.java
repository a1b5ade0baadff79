/*
 * Provides one of two values chosen by type: 0 gives the string banner, and any other type gives
 * the text processing mode's dispatcher after checkProvidesNotNull.
 */
package app.core;

public final class BannerKeyProvider implements Provider2 {
    public final int type;

    public BannerKeyProvider(int type) {
        this.type = type;
    }

    @Override
    public final Object get() {
        Object res;
        if (this.type != 0) {
            Dispatcher dispatcher = AppUtils3.getTextProcessingMode();
            KeyData2.checkProvidesNotNull(dispatcher);
            res = dispatcher;
        } else {
            res = "banner";
        }
        return res;
    }
}
