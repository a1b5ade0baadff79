/*
 * No-argument callback that sets the owning RecentFilesFragment2's view model to invisible and
 * returns the unit value.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissLambda extends Lambda implements Function0 {

    public final RecentFilesFragment2 owner;

    public DismissLambda(RecentFilesFragment2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        RecentFilesFragment2.getViewModel(this.owner).setVisible(false);
        return UnitValue.INSTANCE;
    }
}
