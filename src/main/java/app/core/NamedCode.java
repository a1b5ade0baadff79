/*
 * A parcelable pair of a label and a priority, written as a sized block with field ids 1 and 2.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class NamedCode extends BaseParcelable {
  public static final Parcelable.Creator<NamedCode> CREATOR = new NamedCodeCreator();
  public final String label;
  public final int priority;

  public NamedCode(int priority, String label) {
    // A null label is stored as an empty string, so label is never null.
    this.label = label == null ? "" : label;
    this.priority = priority;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int headerPos = ArrayUtils.writeHeaderStart(parcel, 20293);
    ArrayUtils.writeStringField(parcel, 1, this.label);
    ArrayUtils.writeIntField(parcel, 2, this.priority);
    ArrayUtils.finishSizedBlock(parcel, headerPos);
  }
}
