/*
 * Base for parcelable items carrying one string; getClass() rejects null text at construction, and
 * describeContents reports 0.
 */
package app.core;

public abstract class StringParcelable implements ParcelableItem {
    public final String text;

    public StringParcelable(String text) {
        text.getClass();
        this.text = text;
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
