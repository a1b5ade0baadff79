package he.android.theme.settings

import android.view.View

import common.MutableColor

internal class PrimaryColorClickListener(private val fragment: CustomThemeSettingsFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // Throws ClassCastException if the theme's primary color is not a MutableColor.
        CustomThemeSettingsFragment.showColorPicker(fragment, CustomThemeSettingsFragment.getTheme(fragment).primary as MutableColor)
    }
}
