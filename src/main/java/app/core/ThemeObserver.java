/*
 * Observer that turns the observed Boolean into a theme on the wrapper: true gives
 * CustomTheme_Light, false gives CustomTheme_Dark. The value must be a non-null Boolean, since it
 * is cast and unboxed.
 */
package app.core;

import eltatro.T2S.R;

public final class ThemeObserver extends CallbackBase {
    public final ThemeAwareContextWrapper wrapper;

    public ThemeObserver(ObservableState observable, ObservableState observable2, ThemeAwareContextWrapper themeAwareContextWrapper) {
        super(observable2);
        this.wrapper = themeAwareContextWrapper;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        wrapper.setTheme(booleanValue ? R.style.CustomTheme_Light : R.style.CustomTheme_Dark);
    }
}
