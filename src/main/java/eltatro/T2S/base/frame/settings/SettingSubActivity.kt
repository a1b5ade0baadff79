/*
 * Hosts one settings fragment, given by class, under a title. Starter packs the title, fragment
 * class and wrapper flag as extras, and onCreate reads them back under the same keys, picks a
 * container and adds the fragment.
 */
package eltatro.T2S.base.frame.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import eltatro.T2S.R
import app.core.BaseActivity
import app.core.ThemeManager

class SettingSubActivity : BaseActivity() {
    private val screenOptions = ThemeManager.ThemeConfig(1, null, 30)

    override fun getThemeConfig(): ThemeManager.ThemeConfig = screenOptions

    object Starter {
        fun start(component: Activity, @StringRes title: Int, clz: Class<*>, wrap: Boolean) {
            val intent = Intent(component, SettingSubActivity::class.java).apply {
                putExtra("TITLE", title)
                putExtra("FragClz", clz)
                putExtra("wrap", wrap)
                // Starter always sends false, so a launch through it never limits the content
                // width.
                putExtra("MaxWidth", false)
            }
            component.startActivity(intent, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val titleRes = intent.getIntExtra("TITLE", DEFAULT_TITLE_RES)
        val fragmentCls = intent.getSerializableExtra("FragClz") as Class<*>?
        val wrapper = intent.getBooleanExtra("wrap", false)
        val maxWidth = intent.getBooleanExtra("MaxWidth", false)
        // If the title is 0 (the default when the extra is missing) or there is no fragment class,
        // the activity closes before any layout is set.
        if (titleRes == DEFAULT_TITLE_RES || fragmentCls == null) { return finish() }

        setTitle(titleRes)
        if (wrapper) { setContentView(R.layout.frame_settings_wrapper_activity) }
        @IdRes val fragmentContainerViewId = if (!wrapper) android.R.id.content else R.id.settings_container
        // The width limit is only possible with the wrapper, because settings_container exists
        // only in that layout.
        if (wrapper && maxWidth) { // 限制内容最大宽度
            val scrollContainer = findViewById<ViewGroup>(R.id.settings_container)!!
            val containerLayoutParams = scrollContainer.layoutParams
            containerLayoutParams.width = resources.getDimensionPixelSize(R.dimen.content_width)
            scrollContainer.layoutParams = containerLayoutParams
        }

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would put a second copy in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().run {
                // newInstance needs a no-argument constructor, and the cast fails unless the class
                // is a Fragment.
                add(fragmentContainerViewId, fragmentCls.newInstance() as Fragment)
                commit()
            }
        }
    }

    companion object { const val DEFAULT_TITLE_RES = 0 }
}
