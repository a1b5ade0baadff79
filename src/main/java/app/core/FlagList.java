/*
 * Dispatcher bound to FlagsMessage's default instance. Both constructors do the same thing, and
 * the int argument is ignored.
 */
package app.core;

public final class FlagList extends BaseDispatcher {

    public FlagList() {
        super(FlagsMessage.getDefaultInstance());
    }

    public FlagList(int i) {
        super(FlagsMessage.getDefaultInstance());
    }
}
