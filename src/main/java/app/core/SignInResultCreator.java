/*
 * Rebuilds a SignInResult from a parcel in SafeParcel layout, reading fields by id until the end
 * offset taken from the header is reached.
 */
package app.core;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class SignInResultCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.readHeader(parcel);
      int versionCode = 0;
      int sessionId = 0;
      Account account = null;
      GoogleSignInAccount signInAccount = null;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The char cast keeps the header's low 16 bits as the field id: 1 is the version code, 2
         // the account, 3 the session id and 4 the sign-in account. Any other id is skipped, so
         // fields that are absent stay 0 or null.
         char fieldId = (char)header;
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  if (fieldId != 4) {
                     SafeParcelReader.skipUnknownField(parcel, header);
                  } else {
                     signInAccount = SafeParcelReader.readParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                  }
               } else {
                  sessionId = SafeParcelReader.readInt(parcel, header);
               }
            } else {
               account = SafeParcelReader.readParcelable(parcel, header, Account.CREATOR);
            }
         } else {
            versionCode = SafeParcelReader.readInt(parcel, header);
         }
      }

      // The read is closed at the end offset before the result is built from the collected values.
      SafeParcelReader.finishReading(parcel, end);
      return new SignInResult(versionCode, account, sessionId, signInAccount);
   }

   @Override
   public final Object[] newArray(int size) {
      // Returns a typed array of the requested size, filled with nulls, as Parcelable.Creator
      // requires.
      return new SignInResult[size];
   }
}
