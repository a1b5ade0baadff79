/*
 * Subclasses build the dialog's view from the ContentHost passed to createView.
 */
package app.core;

import android.view.View;

/**
 * The content of a {@link FragmentBase} dialog.
 */
public abstract class DialogContent {
    public abstract View createView(ContentHost host);
}
