/*
 * Data binding base for a bar of two buttons that holds both button views and the bound item,
 * whose setter subclasses implement.
 */
package app.core;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public ButtonBarModel.Item item;
    public final Button firstButton;
    public final Button secondButton;

    public ButtonBarBinding(Object obj, View view, Button button, Button button2) {
        // The base constructor gets 2 as the count of local observable fields this binding tracks.
        super(obj, view, 2);
        firstButton = button;
        secondButton = button2;
    }

    public abstract void setItem(ButtonBarModel.Item item);
}
