/*
 * Pairs a load state, cast unchecked to T, with a new StateHolder that starts at null.
 */
package app.core;

public final class ResultHolder3<T> {
    public final T data;
    public final StateHolder state;

    public ResultHolder3(final PdfViewModel.LoadState data) {
        this.data = (T) data;
        this.state = new StateHolder<>(null);
    }
}
