/*
 * Binder stub for a reward item holding a type and an amount. Transaction 1 replies with the type
 * string, 2 with the amount, and any other code is reported as unhandled. Equality compares both
 * fields.
 */
package app.core;

import android.os.Parcel;

public final class RewardItemStub extends InterfaceStub implements RewardItemApi {

    public final String type;
    public final int amount;

    public RewardItemStub(int amount, String type) {
        super("com.google.android.gms.ads.internal.reward.client.IRewardItem");
        this.type = type;
        this.amount = amount;
    }

    @Override
    public final boolean onTransactInternal(int code, Parcel data, Parcel reply) {
        if (code == 1) {
            String type = this.type;
            // The no-exception status is written before the payload, so the reading side sees
            // success first and then the value.
            reply.writeNoException();
            reply.writeString(type);
        } else if (code == 2) {
            int amount = this.amount;
            reply.writeNoException();
            reply.writeInt(amount);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final boolean equals(Object that) {
        if (that != null && that instanceof RewardItemStub) {
            RewardItemStub thatRewardItem = (RewardItemStub) that;
            return ObjectHelper.equal(type, thatRewardItem.type) &&
                    ObjectHelper.equal(amount, thatRewardItem.amount);
        }
        return false;
    }
}
