/*
 * A dialog fragment inflated from ui_text_style. Once its view exists, it sets the dialog title
 * and binds the view to a SeekBarSettings model built from the shared text settings and the
 * fragment's arguments.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDialogFragment;

import eltatro.T2S.R;

/**
 * The text-style page: a dialog over the page that opened it (PreviewFragmentFactory), with a
 * preview and seek bars for the text alpha and size of the app's text settings; its arguments
 * "preview", "textAlpha" and "textSize" say which parts show.
 */
public final class PreviewFragment extends AppCompatDialogFragment {
    public PreviewFragment() {
        super(R.layout.ui_text_style);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requireDialog().setTitle(R.string.type_speak_text_style);
        // requireArguments throws when the fragment has no arguments, so whoever opens it must
        // always supply them.
        new SettingsBinding2(null, view).setModel(new SeekBarSettings.Model(ReaderAdapters.DEFAULT, requireArguments()));
    }
}
