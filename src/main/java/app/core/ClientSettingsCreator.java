/*
 * Converts ClientSettings to and from a parcel as a sequence of numbered fields. writeToParcel
 * writes each field under a fixed id between an opening and a closing object header.
 * createFromParcel reads ids until the recorded end position and maps each id back to the matching
 * constructor argument. Ids must stay in step between the two methods: ids 12 to 15 from the
 * writer land in smallAlert, progressCacheHint, bottomMargin and stackKey in the reader, and id 9
 * is used by neither.
 */
package app.core;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class ClientSettingsCreator implements
        Parcelable.Creator {

    /**
     * Writes a ClientSettings instance into a parcel.
     *
     * @param flags Additional flags for the parcelable
     */

    public static void writeToParcel(ClientSettings client, android.os.Parcel dest, int flags) {
        // The value returned here is passed to finishObjectHeader after the last field, so any
        // added field has to be written between these two calls.
        int start = ArrayUtils.beginObjectHeader(dest, 20293);
        ArrayUtils.writeInt(dest, 1, client.version);
        ArrayUtils.writeInt(dest, 2, client.serviceId);
        ArrayUtils.writeInt(dest, 3, client.clientVersion);
        ArrayUtils.writeString(dest, 4, client.callingPackage);
        ArrayUtils.writeIBinder(dest, 5, client.accountAccessor);
        ArrayUtils.writeTypedArray(dest, 6, client.scopes, flags);
        ArrayUtils.writeBundle(dest, 7, client.extras);
        ArrayUtils.writeParcelable(dest, 8, client.account, flags);
        ArrayUtils.writeTypedArray(dest, 10, client.defaultFeatures, flags);
        ArrayUtils.writeTypedArray(dest, 11, client.apiFeatures, flags);
        ArrayUtils.writeBoolean(dest, 12, client.supportsConnectionInfo);
        ArrayUtils.writeInt(dest, 13, client.requestId);
        ArrayUtils.writeBoolean(dest, 14, client.returnAttributionTag);
        ArrayUtils.writeString(dest, 15, client.attributionTag);
        ArrayUtils.finishObjectHeader(dest, start);
    }

    /**
     * Read a ClientSettings instance from a parcel
     *
     * <p>Constructs a ClientSettings instance with the parameters read from a parcel
     *
     * @param parcel The parcel to read a ClientSettings instance from
     * @return A new ClientSettings object
     */

    @Override
    public final Object createFromParcel(android.os.Parcel parcel) {
        // Fields may arrive in any order and some may be missing, so each local starts with a
        // default: scopes and features fall back to the ClientSettings defaults, extras to a fresh
        // Bundle, and everything else to zero, false or null.
        int end = SafeParcelReader.o(parcel);
        int version = 0;
        int serviceId = 0;
        Scope[] complianceOptions = ClientSettings.DEFAULT_SCOPES;
        Bundle bundle = new Bundle();
        Feature[] calls = ClientSettings.DEFAULT_FEATURES;
        // Both feature arrays start as the same default array reference; they only diverge when id
        // 10 or 11 is present.
        Feature[] queryParallelSafe = calls;
        boolean smallAlert = false;
        int progressCacheHint = 0;
        boolean bottomMargin = false;
        int clientVersion = 0;
        IBinder binder = null;
        Account account = null;
        String stackKey = null;
        String callingPackage = null;
        while (parcel.dataPosition() < end) {
            int complianceOption = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header int, which hold the field id;
            // the char literals '\n', '\f' and '\r' are ids 10, 12 and 13.
            switch ((char) complianceOption) {
                case 1:
                    version = SafeParcelReader.k(parcel, complianceOption);
                    break;
                case 2:
                    serviceId = SafeParcelReader.k(parcel, complianceOption);
                    break;
                case 3:
                    clientVersion = SafeParcelReader.k(parcel, complianceOption);
                    break;
                case 4:
                    callingPackage = SafeParcelReader.d(parcel, complianceOption);
                    break;
                case 5:
                    binder = SafeParcelReader.j(parcel, complianceOption);
                    break;
                case 6:
                    complianceOptions = SafeParcelReader.g(parcel, complianceOption, Scope.CREATOR);
                    break;
                case 7:
                    bundle = SafeParcelReader.a(parcel, complianceOption);
                    break;
                case 8:
                    account = SafeParcelReader.c(parcel, complianceOption, Account.CREATOR);
                    break;
                case '\n':
                    calls = SafeParcelReader.g(parcel, complianceOption, Feature.CREATOR);
                    break;
                case 11:
                    queryParallelSafe = SafeParcelReader.g(parcel, complianceOption, Feature.CREATOR);
                    break;
                case '\f':
                    smallAlert = SafeParcelReader.i(parcel, complianceOption);
                    break;
                case '\r':
                    progressCacheHint = SafeParcelReader.k(parcel, complianceOption);
                    break;
                case 14:
                    bottomMargin = SafeParcelReader.i(parcel, complianceOption);
                    break;
                case 15:
                    stackKey = SafeParcelReader.d(parcel, complianceOption);
                    break;
                // Ids without a case, such as 9, end up here together with their header.
                default:
                    SafeParcelReader.n(parcel, complianceOption);
            }
        }
        SafeParcelReader.h(parcel, end);
        // The constructor takes fields in id order, so id 8's account comes after the bundle and
        // before the feature arrays of ids 10 and 11.
        return new ClientSettings(version, serviceId, clientVersion, callingPackage, binder, complianceOptions, bundle, account, calls, queryParallelSafe, smallAlert, progressCacheHint, bottomMargin, stackKey);
    }

    @Override
    public final Object[] newArray(int i) {
        // Parcelable.Creator requires an array of the concrete type; a size of zero yields an
        // empty array.
        return new ClientSettings[i];
    }
}
