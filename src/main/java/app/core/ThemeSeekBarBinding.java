/*
 * Abstract data binding for a layout with two seek bars and a SeekBarSettings.Model. Generated
 * subclasses implement setModel to push the model into the views.
 */
package app.core;

import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

public abstract class ThemeSeekBarBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;
    public SeekBarSettings.Model model;
    public final AppCompatSeekBar seekBarFirst;
    public final AppCompatSeekBar seekBarSecond;

    public ThemeSeekBarBinding(Object bindingComponent, View view, AppCompatSeekBar firstSeekBar, AppCompatSeekBar secondSeekBar) {
        // 2 is the number of observable local fields the binding tracks.
        super(bindingComponent, view, 2);
        this.seekBarFirst = firstSeekBar;
        this.seekBarSecond = secondSeekBar;
    }

    public abstract void setModel(SeekBarSettings.Model model);
}
