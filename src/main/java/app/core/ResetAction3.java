/*
 * Zero-argument callback whose d() resets the content's view model and then returns he6.a as its
 * result.
 */
package app.core;

public final class ResetAction3 extends ev2 implements o52 {
    public final ConfirmChangeContent content;

    public ResetAction3(ConfirmChangeContent content) {
        super(0);
        this.content = content;
    }

    @Override
    public final Object d() {
        content.viewModel.reset();
        return he6.a;
    }
}
