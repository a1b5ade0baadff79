/*
 * Immutable value holding five long positions, sizes and a timestamp, with equality, hashing, a
 * readable toString and Parcel round-tripping.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Metadata related to a motion photo.
 */
public final class MotionPhotoMetadata implements StateParcelable {

  public final long photoStartPosition;
  public final long photoSize;
  public final long photoPresentationTimeUs;
  public final long videoStartPosition;
  public final long videoSize;

  public MotionPhotoMetadata(long photoStartPosition, long photoSize,
      long photoPresentationTimeUs, long videoStartPosition, long videoSize) {
    this.photoStartPosition = photoStartPosition;
    this.photoSize = photoSize;
    this.photoPresentationTimeUs = photoPresentationTimeUs;
    this.videoStartPosition = videoStartPosition;
    this.videoSize = videoSize;
  }

  /**
   * Reads the fields in exactly the order writeToParcel writes them; changing either order alone
   * would swap values across fields.
   */
  public MotionPhotoMetadata(Parcel in) {
    this.photoStartPosition = in.readLong();
    this.photoSize = in.readLong();
    this.photoPresentationTimeUs = in.readLong();
    this.videoStartPosition = in.readLong();
    this.videoSize = in.readLong();
  }

  @Override
  public void setState(MediaMetadataBuilder builder) {
  }

  @Override
  public String toString() {
    return "Motion photo metadata: photoStartPosition="
        + photoStartPosition
        + ", photoSize="
        + photoSize
        + ", photoPresentationTimestampUs="
        + photoPresentationTimeUs
        + ", videoStartPosition="
        + videoStartPosition
        + ", videoSize="
        + videoSize;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    MotionPhotoMetadata other = (MotionPhotoMetadata) obj;
    // Two instances are equal only when the classes match and all five fields match.
    return photoStartPosition == other.photoStartPosition
        && photoSize == other.photoSize
        && photoPresentationTimeUs == other.photoPresentationTimeUs
        && videoStartPosition == other.videoStartPosition
        && videoSize == other.videoSize;
  }

  @Override
  public int hashCode() {
    int result = 17;
    // Each long is folded into an int by XOR-ing its high half into its low half; for example
    // 0x100000002 gives 0x100000003, which casts to 3.
    result = 31 * result + (int) (photoStartPosition ^ (photoStartPosition >>> 32));
    result = 31 * result + (int) (photoSize ^ (photoSize >>> 32));
    result = 31 * result + (int) (photoPresentationTimeUs ^ (photoPresentationTimeUs >>> 32));
    result = 31 * result + (int) (videoStartPosition ^ (videoStartPosition >>> 32));
    result = 31 * result + (int) (videoSize ^ (videoSize >>> 32));
    return result;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.photoStartPosition);
    dest.writeLong(this.photoSize);
    dest.writeLong(this.photoPresentationTimeUs);
    dest.writeLong(this.videoStartPosition);
    dest.writeLong(this.videoSize);
  }

  /**
   * Parcelable needs a public static field named exactly CREATOR to rebuild instances from a
   * Parcel.
   */
  public static final Parcelable.Creator<MotionPhotoMetadata> CREATOR = new ParcelCreator7();
}
