/*
 * Parcelable state holder that accepts a builder to set its state.
 */
package app.core;

import android.os.Parcelable;

public interface StateParcelable extends Parcelable {
    void setState(MediaMetadataBuilder savedStateOrBuilder);
}
