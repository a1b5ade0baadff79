/*
 * Remembers the last value weakly and calls onValue only when a set call brings a change. Nothing
 * happens when both old and new are null, or when the new value is the very instance still
 * referenced. An old value that has been garbage-collected counts as null.
 */
package app.core;

import java.lang.ref.WeakReference;

public abstract class WeakConsumer<T> implements GenericProvider<T> {
    public WeakReference<Object> ref;
    public WeakConsumer(Object obj) {
        this.ref = obj != null ? new WeakReference(obj) : null;
    }

    public abstract void onValue(T value);

    @Override
    public final void set(T value) {
        WeakReference<Object> current = this.ref;
        Object currentObj = null;
        if (current != null) {
            currentObj = current.get();
        }
        if (current == null) {

            if (value == null) return;
            this.ref = new WeakReference(value);

        } else {

            if (currentObj != null) {

                // Comparison is by identity, so an equal but distinct object still replaces the
                // reference and triggers onValue.
                if (currentObj == value) return;

                if (value != null) {
                    this.ref = new WeakReference(value);

                } else {

                    this.ref = null;
                }
            } else if (value != null) {
                this.ref = new WeakReference(value);

            } else {

                this.ref = null;
            }

        }

        // Also reached with a null value when the old referent is gone; ref is cleared and onValue
        // receives null.
        this.onValue(value);

    }

}
