/*
 * Shows a single-choice dialog of theme modes with the current mode checked, and stores the picked
 * mode in ThemeManager before closing.
 */
package he.android.theme.settings;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.core.ThemeManager;
import eltatro.T2S.R;

/**
 * The theme choice: one of the app's theme modes, checked at the current one; the app's theme
 * keeps the mode chosen.
 */
public final class ThemeSelectDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ThemeManager theme = ThemeManager.getInstance(requireContext());
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.theme)
                .setSingleChoiceItems(R.array.theme_modes, theme.mode.getValue().ordinal(), (dialog, which) -> {
                    theme.mode.setValue(ThemeManager.ThemeMode.ALL[which]);
                    dialog.dismiss();
                })
                .create();
    }
}
