/*
 * Stand-in for the Chroma colour picker library's dialog (me.priyesh.chroma, which cannot be had
 * here): one seek bar per red, green and blue channel, starting at the initial colour; OK tells
 * the listener the colour chosen.
 */
package me.priyesh.chroma;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public final class ChromaDialog extends DialogFragment {
    private int initialColor;
    private ColorSelectListener listener;
    public final SeekBar[] channels = new SeekBar[3];

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        int[] values = {Color.red(initialColor), Color.green(initialColor), Color.blue(initialColor)};
        for (int i = 0; i < 3; i++) {
            channels[i] = new SeekBar(requireContext());
            channels[i].setMax(255);
            channels[i].setProgress(values[i]);
            layout.addView(channels[i]);
        }
        return new AlertDialog.Builder(requireContext())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        listener.onColorSelected(Color.rgb(channels[0].getProgress(), channels[1].getProgress(), channels[2].getProgress()));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public static final class Builder {
        private int initialColor = Color.GRAY;
        private ColorSelectListener listener;

        public Builder initialColor(int color) {
            initialColor = color;
            return this;
        }

        /**
         * The mode is ignored and the dialog always shows red, green and blue, unlike Chroma,
         * where the mode decides which channels the picker shows.
         */
        public Builder colorMode(ColorMode mode) {
            return this;
        }

        public Builder onColorSelected(ColorSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public ChromaDialog create() {
            ChromaDialog dialog = new ChromaDialog();
            dialog.initialColor = initialColor;
            dialog.listener = listener;
            return dialog;
        }
    }
}
