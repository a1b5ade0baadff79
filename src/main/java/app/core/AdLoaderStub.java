/*
 * Binder stub that turns incoming transaction codes for an ad-loader interface into calls on its
 * abstract methods and writes the reply. Codes 1 and 5 read a parcelable request and start a load;
 * code 5 also reads an int of flags. Codes 2 and 4 return strings, and code 3 returns readiness as
 * 1 or 0. Any other code returns false as unhandled.
 */
package app.core;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class AdLoaderStub extends InterfaceStub implements AdLoader {

    public AdLoaderStub() {
        // The base class receives the descriptor string naming the interface this stub serves.
        super("com.google.android.gms.ads.internal.client.IAdLoader");
    }

    @Override
    public final boolean onTransactInternal(int code, Parcel data, Parcel reply) throws RemoteException {
        if (code != 1) {
            String result;
            if (code == 2) {
                result = this.getAdapterName();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            if (code == 3) {
                int ready = this.isReady() ? 1 : 0;
                reply.writeNoException();
                ClassLoader classLoader = ParcelUtil.classLoader;
                reply.writeInt(ready);
                return true;
            }
            if (code == 4) {
                result = this.getVersion();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            if (code != 5) {
                return false;
            }
            AdErrorInfoProvider request = (AdErrorInfoProvider) ParcelUtil.readParcelable(data, AdErrorInfoProvider.CREATOR);
            // The flags int follows the request in the parcel, so it is read after it.
            int flags = data.readInt();
            ParcelUtil.finish(data);
            this.loadAdWithFlags(request, flags);
        } else {
            AdErrorInfoProvider request = (AdErrorInfoProvider) ParcelUtil.readParcelable(data, AdErrorInfoProvider.CREATOR);
            ParcelUtil.finish(data);
            this.loadAd(request);
        }

        // Only codes 1 and 5 reach this point; they reply with no exception and no value.
        reply.writeNoException();
        return true;
    }
}
