/*
 * Recolours the favourite button whenever the combined observable built in
 * TTSFavorSettingsFragment.onViewCreated changes. That observable joins the isFavor flag with the
 * current colour value. When the voice is a favourite, the button gets a red tint adjusted against
 * the current background. Otherwise it gets the theme's foreground colour.
 */
package eltatro.T2S.tts.settings.favor;

import android.content.Context;
import android.content.res.ColorStateList;

import eltatro.android.databinding.observable.LifecycleObserver;

import common.ColorSource;
import common.ColorUtils;
import common.CombinedObservable;
import common.ThemeUtils;
import common.TtsFavorBinding;
import l.cgg;
import l.ix;
import l.js;
import l.lv;

public final class FavorColorObserver extends LifecycleObserver<CombinedObservable> {
    final js observable;
    final lv owner;
    final TTSFavorSettingsFragment fragment;
    final ColorSource colorSource;
    final TtsFavorBinding binding;

    public FavorColorObserver(js observable, lv owner, lv lifts, js changeEvent, TTSFavorSettingsFragment fragment, ColorSource colorSource, TtsFavorBinding binding) {
        super(lifts, changeEvent, true);
        this.observable = observable;
        this.owner = owner;
        this.fragment = fragment;
        this.colorSource = colorSource;
        this.binding = binding;
    }

    @Override
    public void onValueChanged(int value) {
        int tint;
        if (fragment.getIsFavor().I()) {
            // The red is passed to ColorUtils.ensureContrast with the current background and a
            // ratio of 4.5, so the tint is recomputed from the live background on each change.
            tint = ColorUtils.ensureContrast(0xfff44336, colorSource.getValue().getBackground(), 4.5);
        } else {
            Context context = fragment.ll();
            if (context == null) {
                cgg.i();
            }
            // The theme attribute is resolved against the fragment's context, so it follows the
            // fragment's current theme.
            tint = ThemeUtils.resolveColor(context, android.R.attr.colorForeground);
        }
        // ColorStateList.valueOf gives one colour for every state, so pressed and disabled states
        // share this tint.
        ix.i(binding.favorButton, ColorStateList.valueOf(tint));
    }
}
