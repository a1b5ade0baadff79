/*
 * Writes the copy-to-speak mode setting only when the selected position differs from the last one
 * seen. The spinner's first selection callback at the attached position therefore writes nothing.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.LifecycleOwner;

/**
 * Stores the copy-to-speak mode picked in the spinner: position 1 speaks directly (mode 1), any
 * other position shows the speak button (mode 0). The position it was attached with is no change.
 */
public final class ModeSelectionListener implements AdapterView.OnItemSelectedListener {
    public final LifecycleOwner host;
    /**
     * Updated on every change, so a repeated selection of the same position is ignored.
     */
    public int position;
    public final SettingsCache settings;

    public ModeSelectionListener(LifecycleOwner host, int position, SettingsCache settings) {
        this.host = host;
        this.position = position;
        this.settings = settings;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position != this.position) {
            this.position = position;
            // Position 1 stores 1; positions 0 and 2 both store 0.
            settings.getC2sMode().setValue(position == 1 ? 1 : 0);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
