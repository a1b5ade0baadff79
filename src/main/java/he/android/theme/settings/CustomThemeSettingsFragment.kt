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

import common.AppFragment
import common.ChromaDialog
import common.ColorMode
import common.ColorSource
import common.DataBinder
import common.Dp
import common.MutableColor
import common.PickerListener
import common.R
import common.Theme
import common.ThemeAttrs
import common.ThemeSettingsBinding

class CustomThemeSettingsFragment : AppFragment() {

    /**
     * Set in onCreateView from the hosting ThemeActivity; the companion helpers and click
     * listeners read it, so they must not run before the view is created.
     */
    private lateinit var mTheme: Theme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        // Throws ClassCastException if this fragment is hosted by anything other than a
        // ThemeActivity.
        val activity = activity as ThemeActivity
        mTheme = activity.theme()

        val binding = DataBinder.inflate(inflater, R.layout.custom_theme_settings, container, false) as ThemeSettingsBinding
        run {
            val colorIndicator: TextView = binding.primaryColor

            val drawable = GradientDrawable()
            drawable.setShape(GradientDrawable.OVAL)
            val size = Dp.toPx(this@CustomThemeSettingsFragment, 24)
            drawable.setSize(size, size)

            val stroke = Dp.toPx(this@CustomThemeSettingsFragment, 1)
            drawable.setStroke(stroke, ThemeAttrs.resolveColor(context!!, android.R.attr.colorForeground))

            // Seeded with the current color so the swatch is right before any change notification
            // arrives.
            drawable.setColor(mTheme.primary.color)

            val listener = GradientColorListener(drawable)

            // The attach listener only fires on future attach events, so a view already attached
            // must subscribe here or it would miss updates until its next reattach.
            if (colorIndicator.isAttachedToWindow) {
                mTheme.primary.addListener(listener)
            }

            // Subscribes while the view is in a window and unsubscribes on detach, so the theme
            // color does not keep the drawable and view alive after the screen goes away.
            val attachListener = GradientAttachListener(mTheme.primary, listener)
            colorIndicator.addOnAttachStateChangeListener(attachListener)
            // Intrinsic bounds come from setSize above: 24dp square, for example 72 px at a
            // density of 3.
            colorIndicator.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)

            val clickListener = PrimaryColorClickListener(this@CustomThemeSettingsFragment)
            colorIndicator.setOnClickListener(clickListener)
        }

        run {
            val colorIndicator: TextView = binding.gradientColor
            bindColorIndicator(colorIndicator, mTheme.gradient)

            val clickListener = ColorPickerClickListener(this@CustomThemeSettingsFragment)
            colorIndicator.setOnClickListener(clickListener)
        }

        run {
            val colorIndicator: TextView = binding.shapeColor
            bindColorIndicator(colorIndicator, mTheme.shape)

            val clickListener = SecondaryColorClickListener(this@CustomThemeSettingsFragment)
            colorIndicator.setOnClickListener(clickListener)
        }

        return binding.root()
    }

    /**
     * Same subscribe-while-attached pattern as the primary swatch, using a filled ShapeDrawable in
     * place of a stroked GradientDrawable.
     */
    private fun bindColorIndicator(colorIndicator: TextView, color: ColorSource) {
        val drawable = ShapeDrawable(OvalShape())

        val size = Dp.toPx(this@CustomThemeSettingsFragment, 24)
        drawable.setIntrinsicWidth(size)
        drawable.setIntrinsicHeight(size)
        drawable.paint.style = Paint.Style.FILL

        drawable.paint.color = color.color
        // Changing the paint does not redraw by itself, so the drawable is invalidated explicitly.
        drawable.invalidateSelf()

        val listener = ShapeColorListener(drawable)
        if (colorIndicator.isAttachedToWindow) {
            color.addListener(listener)
        }

        val attachListener = ShapeAttachListener(color, listener)
        colorIndicator.addOnAttachStateChangeListener(attachListener)
        colorIndicator.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    companion object {

        /**
         * Writes every picked color straight back into the given MutableColor, whose listeners
         * then repaint the matching swatch.
         */
        fun showColorPicker(fragment: CustomThemeSettingsFragment, color: MutableColor) {
            val builder = ChromaDialog.i()
            builder.i = color.color
            builder.I = ColorMode.RGB
            builder.l = object : PickerListener {
                override fun onColorChanged(newColor: Int) {
                    color.color = newColor
                }
            }
            builder.i().show(fragment.fragmentManager, "ChromaDialog")
        }

        /**
         * Leaves applying the picked color to the caller-supplied callback.
         */
        fun showColorPickerFor(fragment: CustomThemeSettingsFragment, initialColor: Int, callback: PickerListener) {
            val builder = ChromaDialog.i()
            builder.i = initialColor
            builder.I = ColorMode.RGB
            builder.l = callback
            builder.i().show(fragment.fragmentManager, "ChromaDialog")
        }

        fun getTheme(fragment: CustomThemeSettingsFragment): Theme {
            return fragment.mTheme
        }
    }
}
