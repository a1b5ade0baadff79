/*
 * BaseAction bound to a MovePositionFragment; a() posts he6.a through q on the J member of that
 * fragment's view model.
 */
package app.core;

public final class ResetTrigger extends BaseAction {
    public final MovePositionFragment owner;

    public ResetTrigger(Activity2 activity, MovePositionFragment owner) {
        super(activity);
        this.owner = owner;
    }

    @Override
    public final void a() {
        MovePositionFragment owner = this.owner;
        MovePositionFragment.Companion companion = MovePositionFragment.COMPANION;
        owner.getVm().J.q(he6.a);
    }
}
