/*
 * Click handler for the text color swatch: opens the color picker seeded with textSource's current
 * value and writes the chosen color back into textSource, whose change callback repaints the
 * swatch.
 */
package he.android.theme.settings

import android.view.View

import me.priyesh.chroma.ColorSelectListener

internal class ColorPickerClickListener(private val fragment: CustomThemeSettingsFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        CustomThemeSettingsFragment.showColorPickerFor(fragment, CustomThemeSettingsFragment.getTheme(fragment).textSource.get(), object : ColorSelectListener {
            override fun onColorSelected(newColor: Int) {
                CustomThemeSettingsFragment.getTheme(fragment).textSource.set(newColor)
            }
        })
    }
}
