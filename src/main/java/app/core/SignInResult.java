/*
 * Parcelable holding a version, an account, a flags int and a sign-in account, written as one
 * sized block of numbered fields 1 to 4; the CREATOR builds instances back from a parcel.
 */
package app.core;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class SignInResult extends BaseParcelable {

    public final int version;
    public final Account account;
    public final int flags;
    public final GoogleSignInAccount signInAccount;

    public SignInResult(int version,
                        Account account,
                        int flags,
                        GoogleSignInAccount signInAccount) {
        this.version = version;
        this.account = account;
        this.flags = flags;
        this.signInAccount = signInAccount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The start position returned here is what finishSizedBlock needs to fill in the block
        // size, so the two calls must enclose every field write.
        int start = PlatformUtils.writeHeaderStart(dest, 20293);

        PlatformUtils.writeIntField(dest, 1, version);

        PlatformUtils.writeParcelableField(dest, 2, account, flags);

        // this.flags is the stored field, while the bare flags parameter is the parcel write flag
        // passed on to the two nested parcelables.
        PlatformUtils.writeIntField(dest, 3, this.flags);

        PlatformUtils.writeParcelableField(dest, 4, signInAccount, flags);

        PlatformUtils.finishSizedBlock(dest, start);
    }

    public static final Parcelable.Creator<SignInResult> CREATOR = new SignInResultCreator();
}
