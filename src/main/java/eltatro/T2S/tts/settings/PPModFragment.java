/*
 * Lets the user pick a post-processing mode from a spinner backed by the pp_mod string array. The
 * "TTS_PP_MOD" preference sets the starting selection. Each later selection is written back to
 * that preference and passed to TtsSettings.applyPpMod, so the stored value and the active mode
 * change together.
 */
package eltatro.T2S.tts.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import shared.BaseFragment;
import shared.ItemSelectedListener;
import shared.R;
import shared.SettingsTtsPpModBinding;
import shared.TtsApp;
import shared.TtsSettings;

public class PPModFragment extends BaseFragment {

    @Override
    protected final int getLayoutId() {
        return R.layout.settings_tts_pp_mod;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SettingsTtsPpModBinding binding = SettingsTtsPpModBinding.bind(view);

        Spinner v = binding.spinner;
        v.setAdapter(ArrayAdapter.createFromResource(getContext(), R.array.pp_mod, R.layout.simple_spinner_item));
        // Stored values 1 to 4 map to the same spinner position; any other value, including 0 or a
        // missing key, selects position 0. For example, a stored 7 shows the first item.
        int ppMod = 0;
        switch (TtsApp.instance.settings.prefs.getInt("TTS_PP_MOD", 0)) {
            case 1:
                ppMod = 1;
                break;
            case 2:
                ppMod = 2;
                break;
            case 3:
                ppMod = 3;
                break;
            case 4:
                ppMod = 4;
                break;
        }
        v.setSelection(ppMod, false);
        v.setOnItemSelectedListener(new ItemSelectedListener() {

            @Override
            public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int ppMod;
                // Positions 0 to 4 are stored unchanged and any other position stores 0, so the
                // preference stays inside the range the loader above accepts.
                switch (position) {
                    case 0:
                        ppMod = 0;
                        break;
                    case 1:
                        ppMod = 1;
                        break;
                    case 2:
                        ppMod = 2;
                        break;
                    case 3:
                        ppMod = 3;
                        break;
                    case 4:
                        ppMod = 4;
                        break;
                    default:
                        ppMod = 0;
                        break;
                }
                TtsSettings settings = TtsApp.instance.settings;
                // The preference is written before the mode is applied, and the next time this
                // screen opens the spinner starts from this stored value.
                settings.prefs.putInt("TTS_PP_MOD", ppMod);
                settings.applyPpMod(ppMod);
            }

            @Override
            public final void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
