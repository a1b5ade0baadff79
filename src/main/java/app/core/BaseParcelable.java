package app.core;

import android.os.Parcelable;

/**
 * Base class for implementations of the Parcelable interface.
 *
 * This serve as an adapter for implementations to avoid implementing methods that aren't often
 * needed.
 */
public abstract class BaseParcelable implements Parcelable {

    /**
     * Always zero, so no implementation can report special contents such as file descriptors;
     * subclasses cannot override this.
     */
    @Override
    public final int describeContents() {
        return 0;
    }
}
