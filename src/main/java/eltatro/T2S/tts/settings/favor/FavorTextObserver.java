/*
 * Keeps the favourite button's label in step with the fragment's isFavor flag. On each change it
 * shows the remove text for a favourite voice and the add text otherwise. It is registered from
 * TTSFavorSettingsFragment.onViewCreated.
 */
package eltatro.T2S.tts.settings.favor;

import eltatro.android.databinding.observable.LifecycleObserver;

import common.AppResources;
import common.TtsFavorBinding;
import l.id;
import l.js;
import l.ju;
import l.lv;

public final class FavorTextObserver extends LifecycleObserver<ju> {
    final ju favorState;
    final lv owner;
    final TTSFavorSettingsFragment fragment;
    final TtsFavorBinding binding;

    public FavorTextObserver(ju favorState, lv owner, lv lifts, js changeEvent, TTSFavorSettingsFragment fragment, TtsFavorBinding binding) {
        super(lifts, changeEvent, true);
        this.favorState = favorState;
        this.owner = owner;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onValueChanged(int value) {
        boolean isFavor = observed.I();
        String string = fragment.I(isFavor ? AppResources.string.set_tts_favor_remove : AppResources.string.set_tts_favor_add);
        id.i(binding.favorButton, string);
        // The content description is set to the same string, so accessibility services announce
        // the action the button will perform.
        binding.favorButton.setContentDescription(string);
    }
}
