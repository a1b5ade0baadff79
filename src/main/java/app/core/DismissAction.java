/*
 * Action bound to an activity that, when performed, dismisses its dialog with both dismiss flags
 * false.
 */
package app.core;

public final class DismissAction extends BaseAction {

    public final DismissibleDialog presenter;

    public DismissAction(Activity2 activity, DismissibleDialog presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public final void perform() {
        presenter.dismiss(false, false);
    }

}
