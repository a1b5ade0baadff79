package eltatro.T2S.typespeak.fullsize;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.core.Activity2;
import app.core.BackgroundColorHandler;
import app.core.BaseLayer;
import app.core.BaseViewFragment;
import app.core.ColorPalette2;
import app.core.ComponentPresenters;
import app.core.LifecycleUtils;
import app.core.ObservableBinding;
import app.core.PaletteHandler;

import eltatro.T2S.R;

/**
 * Play button image whose background and palette follow the third presenter.
 */
public final class PlayButtonFragment extends BaseViewFragment {
    public PlayButtonFragment() {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.type_speak_play_button;
    }

    @Override
    public final void onViewCreated(final View view, final Activity2 activity2, final Bundle bundle) {
        super.onViewCreated(view, activity2, bundle);
        final ImageView imageView = (ImageView)view;
        final BaseLayer.Presenter presenter = ((ComponentPresenters)this.getPresenters()).thirdPresenter;
        // Observers are added only while the activity is not destroyed, since a destroyed
        // lifecycle would not deliver them.
        if (!LifecycleUtils.isDestroyed(activity2)) {
            final ObservableBinding backgroundBinding = new BackgroundColorHandler(activity2, activity2, presenter, imageView);
            activity2.initialize();
            activity2.lifecycleRegistry.a(backgroundBinding.observer);
        }
        // The palette value is read once here; only the handler then follows its changes.
        final ColorPalette2 colorPalette2 = (ColorPalette2) ((ComponentPresenters)this.getPresenters()).thirdPresenter.palette.getValue();
        if (!LifecycleUtils.isDestroyed(activity2)) {
            final ObservableBinding paletteBinding = new PaletteHandler(activity2, activity2, colorPalette2, imageView);
            activity2.initialize();
            activity2.lifecycleRegistry.a(paletteBinding.observer);
        }
    }
}
