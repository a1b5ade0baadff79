/*
 * Click handler for the primary swatch: opens the RGB color picker, which writes its choice into
 * primarySource.
 */
package he.android.theme.settings

import android.view.View

internal class PrimaryColorClickListener(private val fragment: CustomThemeSettingsFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        CustomThemeSettingsFragment.showColorPicker(fragment, CustomThemeSettingsFragment.getTheme(fragment).primarySource)
    }
}
