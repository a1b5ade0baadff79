/*
 * Builds the custom theme screen from three round color swatches. Each swatch is the left compound
 * drawable of a TextView and is fed from one ObservableInt of ThemeManager: primarySource,
 * textSource or secondarySource. Tapping a swatch opens a ChromaDialog in RGB mode, and the chosen
 * color is written into that ObservableInt, whose property-change callback repaints the swatch's
 * drawable. The attach listeners keep those callbacks registered on the observables only while the
 * TextView is attached to a window. The companion helpers read mTheme, so they depend on
 * onCreateView having run first.
 */
package he.android.theme.settings

import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.ThemeUtils
import androidx.core.view.ViewCompat
import androidx.databinding.ObservableInt

import app.core.BaseFragment
import app.core.ThemeManager
import com.google.android.material.internal.ViewUtils
import eltatro.T2S.R
import me.priyesh.chroma.ChromaDialog
import me.priyesh.chroma.ColorMode
import me.priyesh.chroma.ColorSelectListener

class CustomThemeSettingsFragment : BaseFragment() {

    /**
     * Set in onCreateView to the app's theme; the companion helpers and click listeners read it,
     * so they must not run before the view is created.
     */
    private lateinit var mTheme: ThemeManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        // Assigned before any listener is created, because every click listener reads the theme
        // back through getTheme.
        mTheme = ThemeManager.getInstance(requireContext())

        val root = inflater.inflate(R.layout.custom_theme_settings, container, false)
        run {
            val colorIndicator: TextView = ViewCompat.requireViewById(root, R.id.primary_color)

            // Only the primary swatch is a GradientDrawable with a 1dp outline in the theme's
            // colorForeground; the other two are filled ShapeDrawable ovals without an outline,
            // built by bindColorIndicator.
            val drawable = GradientDrawable()
            drawable.setShape(GradientDrawable.OVAL)
            // 24dp is converted to pixels and truncated by toInt, e.g. 63.0 px at a density of
            // 2.625.
            val size = ViewUtils.dpToPx(requireContext(), 24).toInt()
            drawable.setSize(size, size)

            val stroke = ViewUtils.dpToPx(requireContext(), 1).toInt()
            drawable.setStroke(stroke, ThemeUtils.getThemeAttrColor(requireContext(), android.R.attr.colorForeground))

            drawable.setColor(mTheme.primarySource.get())

            val listener = GradientColorListener(drawable)

            // Registers now only if the view is already attached, because an attach listener added
            // afterwards is not called for an attachment that has already happened. A view just
            // inflated with attachToRoot false is normally detached, which leaves registration to
            // onViewAttachedToWindow.
            if (colorIndicator.isAttachedToWindow) {
                mTheme.primarySource.addOnPropertyChangedCallback(listener)
            }

            val attachListener = GradientAttachListener(mTheme.primarySource, listener)
            colorIndicator.addOnAttachStateChangeListener(attachListener)
            colorIndicator.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)

            val clickListener = PrimaryColorClickListener(this@CustomThemeSettingsFragment)
            colorIndicator.setOnClickListener(clickListener)
        }

        run {
            val colorIndicator: TextView = ViewCompat.requireViewById(root, R.id.gradient_color)
            // The text swatch shares bindColorIndicator with the secondary swatch, but its click
            // goes through ColorPickerClickListener and showColorPickerFor instead of
            // showColorPicker.
            bindColorIndicator(colorIndicator, mTheme.textSource)

            val clickListener = ColorPickerClickListener(this@CustomThemeSettingsFragment)
            colorIndicator.setOnClickListener(clickListener)
        }

        run {
            val colorIndicator: TextView = ViewCompat.requireViewById(root, R.id.shape_color)
            bindColorIndicator(colorIndicator, mTheme.secondarySource)

            val clickListener = SecondaryColorClickListener(this@CustomThemeSettingsFragment)
            colorIndicator.setOnClickListener(clickListener)
        }

        return root
    }

    private fun bindColorIndicator(colorIndicator: TextView, color: ObservableInt) {
        val drawable = ShapeDrawable(OvalShape())

        val size = ViewUtils.dpToPx(requireContext(), 24).toInt()
        drawable.setIntrinsicWidth(size)
        drawable.setIntrinsicHeight(size)
        drawable.paint.style = Paint.Style.FILL

        drawable.paint.color = color.get()
        drawable.invalidateSelf()

        val listener = ShapeColorListener(drawable)
        if (colorIndicator.isAttachedToWindow) {
            color.addOnPropertyChangedCallback(listener)
        }

        val attachListener = ShapeAttachListener(color, listener)
        colorIndicator.addOnAttachStateChangeListener(attachListener)
        colorIndicator.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    companion object {

        /**
         * Seeds the dialog with the observable's current value and sets the picked color back on
         * it; it uses the same ChromaDialog tag as showColorPickerFor.
         */
        fun showColorPicker(fragment: CustomThemeSettingsFragment, color: ObservableInt) {
            ChromaDialog.Builder()
                .initialColor(color.get())
                .colorMode(ColorMode.RGB)
                .onColorSelected(object : ColorSelectListener {
                    override fun onColorSelected(newColor: Int) {
                        color.set(newColor)
                    }
                })
                .create().show(fragment.parentFragmentManager, "ChromaDialog")
        }

        fun showColorPickerFor(fragment: CustomThemeSettingsFragment, initialColor: Int, callback: ColorSelectListener) {
            ChromaDialog.Builder()
                .initialColor(initialColor)
                .colorMode(ColorMode.RGB)
                .onColorSelected(callback)
                .create().show(fragment.parentFragmentManager, "ChromaDialog")
        }

        /**
         * Reads the lateinit field, so calling this before onCreateView throws
         * UninitializedPropertyAccessException.
         */
        fun getTheme(fragment: CustomThemeSettingsFragment): ThemeManager {
            return fragment.mTheme
        }
    }
}
