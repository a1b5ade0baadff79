/*
 * Base of the main screen's pages. A subclass supplies the fragment through createFragment, and
 * the page is saved and restored as a parcel that carries only descriptorId and committed.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A page of the main screen (file view, browser, type speak): the main screen's navigator shows
 * one at a time. It builds its fragment once; the navigator then marks it committed and gives the
 * fragment the page's descriptor id as argument {@link #ARG_DESCRIPTOR_ID}, so the fragment can
 * tell whether it belongs to the current page. Only the id and the committed flag survive a
 * parcel; subclasses provide the CREATOR.
 */
public abstract class Page implements Parcelable {
    public static final String ARG_DESCRIPTOR_ID = "Frg_DESCRIPTOR_ID";
    public int descriptorId;
    public boolean committed;

    public Page() {
    }

    /**
     * Reads in the same order that writeToParcel writes: the id first, then the flag as an int.
     * Any other order would swap the two values.
     */
    public Page(Parcel in) {
        this.descriptorId = in.readInt();
        this.committed = in.readInt() != 0;
    }

    public abstract BaseFragment2 createFragment();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.descriptorId);
        out.writeInt(this.committed ? 1 : 0);
    }
}
