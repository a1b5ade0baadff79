package app.core

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import java.lang.reflect.InvocationTargetException

/**
 * A factory providing the Handler most appropriate to the current SDK runtime.
 */
object HandlerFactory {
    @JvmField val DEFAULT_VALUE = 0
    /**
     * Dispatcher for the main looper, or null if it could not be created.
     */
    private val mainHandlerResult: HandlerDispatcher? = kotlin.runCatching { createAsyncHandler(Looper.getMainLooper()).asCoroutineDispatcher() }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Creates a Handler on [looper] that posts asynchronous messages: through `Handler.createAsync` on API 28+,
     * otherwise through the hidden async constructor, or a plain Handler when that constructor is missing.
     */
    @JvmStatic
    @Throws(IllegalAccessException::class, InstantiationException::class, NoSuchMethodException::class, InvocationTargetException::class)
    fun createAsyncHandler(looper: Looper): Handler = when {
            // createAsync is static, so it is invoked with a null receiver. Messages from an async
            // Handler are not held back by synchronous barriers. Reflection failures other than a
            // missing constructor propagate to the caller.
            Build.VERSION.SDK_INT >= 28 -> Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
            else -> try { Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType).newInstance(looper, null, true) }
                catch (e: NoSuchMethodException) { Handler(looper) } // Hidden constructor absent, fall back to a plain Handler.
        }
}
