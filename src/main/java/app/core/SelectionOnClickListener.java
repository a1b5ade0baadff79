/*
 * A dialog click listener that stores the clicked position in a shared AtomicInteger, so whoever
 * holds that counter can read the latest choice.
 */
package app.core;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicInteger;

public final class SelectionOnClickListener implements DialogInterface.OnClickListener {

    public final AtomicInteger selectedIndex;

    public SelectionOnClickListener(AtomicInteger atomicInteger) {
        selectedIndex = atomicInteger;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        selectedIndex.set(i);
    }
}
