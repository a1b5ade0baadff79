/*
 * Runs one stored change to measurement collection on the owner's oc8 component, passing the
 * inherited D along.
 */
package app.core;

public final class gp8 extends i99 {
    public final Boolean H;
    public final xh9 I;

    public gp8(xh9 owner, Boolean bool) {
        super(owner, true);
        this.I = owner;
        this.H = bool;
    }

    @Override
    public final void a() {
        Boolean bool = this.H;
        // A null H means the stored setting is cleared rather than set to false.
        if (bool != null) {
            oc8 observer = this.I.i;
            u84.h(observer);
            observer.setMeasurementEnabled(bool, D);
            return;
        }
        oc8 observer2 = this.I.i;
        u84.h(observer2);
        observer2.clearMeasurementEnabled(D);
    }
}
