/*
 * Data-binding base for a dialog layout that exposes its title and message text views and its
 * positive and negative buttons as fields, declaring no observable local fields.
 */
package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogBinding2 extends ViewDataBinding {
	public final Button positiveButton;
	public final Button negativeButton;
	public final TextView titleView;
	public final TextView messageView;

	public DialogBinding2(Object parent, View root, Button positiveButton, Button negativeButton, TextView titleView, TextView messageView) {
		super(parent, root, 0);
		this.positiveButton = positiveButton;
		this.negativeButton = negativeButton;
		this.titleView = titleView;
		this.messageView = messageView;
	}
}
