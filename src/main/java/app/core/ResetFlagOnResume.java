/*
 * Keeps a boolean that is cleared each time the callback, registered on the owner's lifecycle
 * during construction, fires.
 */
package app.core;

import eltatro.android.lifecycle.LifecycleExtensionsKt;

public final class ResetFlagOnResume {

    public boolean flag;
    public final LifecycleOwnerProvider owner;

    public ResetFlagOnResume(LifecycleOwnerProvider lifecycleOwnerProvider) {
        this.owner = lifecycleOwnerProvider;
        // Clears the flag when the lifecycle callback fires.
        final class ResetFlag extends Lambda implements Function0 {
            public ResetFlag() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Reaches the enclosing instance through ResetFlagOnResume.this, so the callback
                // writes the same flag field that callers read.
                ResetFlagOnResume self = ResetFlagOnResume.this;
                boolean flag = self.flag;
                if (flag && flag) {
                    self.flag = false;
                }
                return UnitValue.INSTANCE;
            }
        }
        ResetFlag resetFlag = new ResetFlag();
        // Registration happens in the constructor, so each new instance adds one observer to the
        // owner's lifecycle.
        LifecycleExtensionsKt.observe(lifecycleOwnerProvider.getLifecycle(), resetFlag);
    }
}
