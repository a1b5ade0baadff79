/*
 * Client-side binder proxy for the interface descriptor given to the superclass. Each callback
 * takes a parcel from H(), writes its arguments and hands it to t0 with a fixed transaction code
 * from 1 to 8, so the receiving side must use the same numbering.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class gp7 extends ge7 implements cr7 {

    public gp7(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdListener");
    }

    @Override
    public final void E() {
        t0(H(), 1);
    }

    @Override
    public final void d() {
        t0(H(), 3);
    }

    @Override
    public final void F(int i) {
        Parcel obtainParcel = H();
        // The int is the only payload for code 2; the argument-free calls send the parcel as H()
        // returned it.
        obtainParcel.writeInt(i);
        t0(obtainParcel, 2);
    }

    @Override
    public final void z() {
        t0(H(), 7);
    }

    @Override
    public final void e() {
        t0(H(), 4);
    }

    @Override
    public final void s() {
        t0(H(), 6);
    }

    @Override
    public final void i() {
        t0(H(), 5);
    }

    @Override
    public final void w(od9 configData) {
        Parcel obtainParcel = H();
        // le7.c writes configData into the parcel before it is sent with code 8.
        le7.c(obtainParcel, configData);
        t0(obtainParcel, 8);
    }
}
