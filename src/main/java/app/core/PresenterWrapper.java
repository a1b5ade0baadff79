/*
 * Extends PresenterBase with a presenter and its state, both final and set at construction.
 */
package app.core;

public final class PresenterWrapper extends PresenterBase {

    public final Presenter presenter;
    public final PresenterState state;

    public PresenterWrapper(Presenter presenter2, PresenterState sta) {
        super();
        presenter = presenter2;
        state = sta;
    }
}
