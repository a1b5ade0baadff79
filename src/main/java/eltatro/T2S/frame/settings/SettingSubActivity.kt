/*
 * Shows one settings screen chosen when it is launched. start puts a title resource id and a
 * Fragment class into the Intent, and onCreateActivity reads them back, sets the title and creates
 * that fragment by reflection inside the settings container.
 */
package eltatro.T2S.frame.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import common.AppResources
import common.BaseActivity
import common.ThemeOptions

class SettingSubActivity : BaseActivity() {

    companion object Launcher {

        fun start(activity: Activity, title: Int, fragClz: Class<out Fragment>) {
            val i = Intent(activity, SettingSubActivity::class.java)
            i.putExtra("TITLE", title)
            i.putExtra("FragClz", fragClz)
            activity.startActivity(i, null)
        }
    }

    override fun getThemeOptions(): ThemeOptions.Options {
        return ThemeOptions.Options(ThemeOptions.Mode.NORMAL)
    }

    override fun onCreateActivity(savedInstanceState: Bundle?) {
        super.onCreateActivity(savedInstanceState)
        setContentView(AppResources.layout.frame_settings_wrapper_activity)
        val title = intent.getIntExtra("TITLE", 0)
        val fragClz = intent.getSerializableExtra("FragClz") as Class<*>?
        if (title == 0 || fragClz == null) {
            // If the title is 0 (the default for a missing extra) or the class is absent, the
            // screen closes before any fragment is made.
            finish()
            return
        }
        setTitle(title)
        // After recreation the fragment manager restores the earlier fragment, so a new one is
        // only created on first launch.
        if (savedInstanceState != null) return
        val transaction = supportFragmentManager.beginTransaction()
        transaction.I(AppResources.id.settings_container, @Suppress("DEPRECATION") fragClz.newInstance() as Fragment)
        transaction.I()
    }
}
