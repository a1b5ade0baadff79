package app.core

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.WindowManager
import java.util.ArrayList

class OverlayManager(@JvmField val context: Context) {

    companion object {
        @JvmField
        var instance: OverlayManager? = null
    }

    @JvmField
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    /**
     * Creating the receiver registers it, so every manager listens from construction.
     */
    @JvmField
    val receiver = ConfigChangeReceiver()
    @JvmField
    val windows = ArrayList<FloatingWindow>()
    @JvmField
    var screenWidth = 0
    @JvmField
    var screenHeight = 0

    init {
        // Seeds the stored size so the first broadcast reports a change only if the display really
        // differs.
        updateDisplayMetrics()
    }

    /** Updates [screenWidth] and [availableHeight] and returns `true` if either have changed. */
    fun updateDisplayMetrics(): Boolean {
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getMetrics(metrics)

        // Figure out the size of the display.
        val width = metrics.widthPixels

        var height = metrics.heightPixels
        // Account for the status bar.
        val id = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")
        // Without the system dimension, falls back to 24dp rounded. For example, density 2.75
        // gives 24 * 2.75 + 0.5 = 66.5, so 66 px.
        height -= when {
            id > 0 -> Resources.getSystem().getDimensionPixelSize(id)
            else -> (24f * context.resources.displayMetrics.density + 0.5f).toInt()
        }

        // Compared before assigning, so the caller learns whether either value changed.
        val hasChanged = screenWidth != width || screenHeight != height
        screenWidth = width
        screenHeight = height
        return hasChanged
    }

    /**
     * Listens for configuration changes and relays the new display size to
     * [FloatingWindow]s, moving attached windows back to their previous position.
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    inner class ConfigChangeReceiver : BroadcastReceiver() {
        init {
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED)
            context.registerReceiver(this, filter)
        }

        override fun onReceive(context: Context, intent: Intent) {
            // Exit early if the display size did not change
            if (!updateDisplayMetrics())
                return
            // Update all listening windows
            windows.forEach { window ->
                val (x, y) = when {
                    // The position is read before update so it can be restored after the resize.
                    // Detached windows are not moved.
                    window.isViewAttached() -> window.getRelativeX() to window.getRelativeY()
                    else -> 0f to 0f
                }
                window.update(screenWidth, screenHeight)
                if (window.isViewAttached())
                    window.moveTo(x, y)
            }
        }
    }
}
