package he.android.theme.settings

import android.view.View

import common.MutableColor

internal class SecondaryColorClickListener(private val fragment: CustomThemeSettingsFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // Throws ClassCastException if the theme's shape color is not a MutableColor.
        CustomThemeSettingsFragment.showColorPicker(fragment, CustomThemeSettingsFragment.getTheme(fragment).shape as MutableColor)
    }
}
