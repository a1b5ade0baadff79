/*
 * A MediaFormat2 that never produces a result. While exhausted is false, current, next and
 * previous each return a new EmptyResult that never completes. Once exhausted is true, they return
 * a ValueObservable wrapping null. The listener, reset, stop and match callbacks do nothing, and
 * accept returns true for every Player.
 */
package app.core;

public final class EmptyIterator implements MediaFormat2 {
    /**
     * Nothing in this class writes this flag; it only selects what the three navigation methods
     * return.
     */
    public boolean exhausted;

    @Override
    public void onMatch(CharSequence sequence, int offset, int count, Object selected) {}

    @Override
    public SearchRequest<UnitValue> current() {
        if (exhausted) {
            return new ValueObservable<>(null);
        }
        return new EmptyResult();
    }

    @Override
    public SearchRequest<UnitValue> next() {
        if (exhausted) {
            return new ValueObservable<>(null);
        }
        return new EmptyResult();
    }

    @Override
    public SearchRequest<UnitValue> previous() {
        if (exhausted) {
            return new ValueObservable<>(null);
        }
        return new EmptyResult();
    }

    @Override
    public void reset() {}

    @Override
    public void setListener(SearchResult result) {}

    @Override
    public void stop() {}

    /**
     * Request that stays pending forever: isDone always returns false, subscribe never calls its
     * action, cancel does nothing, and get throws IllegalStateException.
     */
    public static final class EmptyResult implements SearchRequest<UnitValue> {
        @Override
        public void subscribe(Function1<? super SearchResult<UnitValue>, UnitValue> action) {}

        @Override
        public boolean isDone() {
            return false;
        }

        @Override
        public void cancel() {}

        @Override
        public SearchResult<UnitValue> get() {
            throw new IllegalStateException();
        }
    }

    @Override
    public boolean accept(Player scanner) {
        return true;
    }
}
