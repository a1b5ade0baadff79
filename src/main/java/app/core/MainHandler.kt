/*
 * A single Handler bound to the main looper, exposed as static helpers so tasks can be posted to
 * the main thread from Java or Kotlin.
 */
package app.core

import android.os.Handler
import android.os.Looper

/**
 * The app's shared handler on the main looper.
 */
object MainHandler {
    @JvmField
    val mainLooper: Looper = Looper.getMainLooper()

    private val handler = Handler(mainLooper)

    @JvmStatic
    fun post(task: Runnable) {
        handler.post(task)
    }

    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) {
        handler.postDelayed(task, delayMillis)
    }

    /**
     * cancel and removeCallbacks are the same call; each removes every pending post of that
     * Runnable instance.
     */
    @JvmStatic
    fun cancel(task: Runnable) {
        handler.removeCallbacks(task)
    }

    @JvmStatic
    fun removeCallbacks(task: Runnable) {
        handler.removeCallbacks(task)
    }
}
