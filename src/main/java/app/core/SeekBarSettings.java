/*
 * Builds the text-style page's state from TextSettings and writes the seek bars back into it.
 * Model reads the alpha and the size once and turns them into the two starting seek bar positions,
 * while each Listener keeps writing to the same settings object as the user drags. The two
 * listeners differ only in their size flag, which chooses the inverse mapping they apply.
 */
package app.core;

import android.os.Bundle;
import android.widget.SeekBar;

import androidx.databinding.ObservableInt;

/**
 * The text-style page's model (PreviewFragment, bound by SettingsBinding2): the preview follows
 * the text settings, the first seek bar sets the text alpha (0 to 100 %), the second the text
 * size (12 sp and up), and the page's arguments say which of the three parts show.
 */
public final class SeekBarSettings {
    public static final class Model {
        public final ObservableInt textSize;
        public final ObservableFloat alpha;
        public final Section section;
        public final int firstProgress;
        public final int secondProgress;
        public final SeekBar.OnSeekBarChangeListener firstListener;
        public final SeekBar.OnSeekBarChangeListener secondListener;

        public Model(TextSettings settings, Bundle arguments) {
            this.textSize = settings.textSize;
            this.alpha = settings.textAlpha;
            this.section = new Section(arguments);
            // Maps alpha from 0.0–1.0 onto 0–100; for example 0.456 gives 45.6, which rounds to
            // 46.
            this.firstProgress = Math.round(settings.textAlpha.value * 100);
            // The size is offset so that progress 0 means 12 sp; a size of 18 starts the bar at 6.
            this.secondProgress = settings.textSize.get() - 12;
            this.firstListener = new Listener(settings, false);
            this.secondListener = new Listener(settings, true);
        }
    }

    /**
     * Only wraps the page's arguments for the binding that decides which parts to show.
     */
    public static final class Section {
        public final Bundle bundle;

        public Section(Bundle bundle) {
            this.bundle = bundle;
        }
    }

    public static final class Listener implements SeekBar.OnSeekBarChangeListener {
        public final TextSettings settings;
        public final boolean size;

        public Listener(TextSettings settings, boolean size) {
            this.settings = settings;
            this.size = size;
        }

        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Every change is written back, whether the user moved the bar or code set it.
            if (size) {
                // The inverse of the model's offset: progress 6 stores 18.
                settings.textSize.set(progress + 12);
            } else {
                // Float division: progress 46 stores 0.46 rather than the 0.456 it started from,
                // so alpha keeps only two decimals once the bar has moved.
                settings.textAlpha.setValue(progress / 100f);
            }
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
