package he.android.theme.settings

import android.view.View

import common.PickerListener

internal class ColorPickerClickListener(private val fragment: CustomThemeSettingsFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // The theme is looked up again on each pick, so the value is written to whatever theme the
        // fragment holds at that time.
        CustomThemeSettingsFragment.showColorPickerFor(fragment, CustomThemeSettingsFragment.getTheme(fragment).gradient.color, object : PickerListener {
            override fun onColorChanged(newColor: Int) {
                CustomThemeSettingsFragment.getTheme(fragment).gradient.color = newColor
            }
        })
    }
}
