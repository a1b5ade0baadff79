/*
 * A value object grouping the inflater, parent and lifecycle owner. All fields are final and set
 * only in the constructor, so a host passed around never changes.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

/**
 * Where a dialog's content is built: the inflater, the parent and the owner of the content's view.
 */
public final class ContentHost {
    public final LayoutInflater inflater;
    public final ViewGroup container;
    public final LifecycleOwner owner;

    public ContentHost(LayoutInflater inflater, ViewGroup container, LifecycleOwner owner) {
        this.inflater = inflater;
        this.container = container;
        this.owner = owner;
    }
}
