/*
 * Abstract data binding for a dialog layout with a message TextView and three buttons; a subclass
 * binds a DialogViewModel through setDialogState.
 */
package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogBinding extends ViewDataBinding {
    public static final int ID_NONE = 0;
    public DialogViewModel dialogState;
    public final Button negativeButton;
    public final Button neutralButton;
    public final TextView messageText;
    public final Button positiveButton;

    public DialogBinding(Object bindingComponent, View view, Button button, Button button2, Button button3, TextView textView) {
        super(bindingComponent, view, 1);
        // The constructor's button order is positive, negative, neutral, which differs from the
        // field declaration order.
        this.positiveButton = button;
        this.negativeButton = button2;
        this.neutralButton = button3;
        this.messageText = textView;
    }

    public abstract void setDialogState(DialogViewModel dialogViewModel);
}
