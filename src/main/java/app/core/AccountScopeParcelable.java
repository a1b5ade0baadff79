/*
 * Carries an account name and a scope through a Parcel, written as fields 1 and 2 inside one block
 * that is opened before the fields and closed after them.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class AccountScopeParcelable extends BaseParcelable {
    public static final Parcelable.Creator<AccountScopeParcelable> CREATOR = new AccountScopeCreator();
    public final String accountName;
    public final String scope;

    public AccountScopeParcelable(String accountName, String scope) {
        this.accountName = accountName;
        this.scope = scope;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The position returned here is passed to finishSizedBlock once both fields are written,
        // so the fields must be written between these two calls.
        int start = PlatformUtils.writeHeaderStart(dest, 20293);
        PlatformUtils.writeStringField(dest, 1, this.accountName);
        PlatformUtils.writeStringField(dest, 2, this.scope);
        PlatformUtils.finishSizedBlock(dest, start);
    }
}
