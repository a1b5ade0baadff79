/*
 * Shows an ongoing loading notification for a named job, with a cancel action. Pressing the action
 * broadcasts an intent that the ActionRegistry turns into cancelling the request Job. Once shown,
 * the notification starts that listener and removes itself when the job completes. Dismissal stops
 * the listener.
 */
package app.core

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import eltatro.T2S.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WebLoaderNotification (
    manager: NotificationPresenter,
    private val name: String,
    scope: CoroutineScope,
    request: Job,
) : NotificationRequest(manager, NotificationChannelInitializer.INSTANCE) {

    private val scope: CoroutineScope = scope
    private val request: Job = request
    private val receiver = ActionRegistry(0)


    init {
        // The handler is registered at construction, but the registry only starts listening in
        // onShown.
        receiver.register("eltatro.T2S.WebLoaderCancel") { request.cancel() }
    }

    override fun buildNotification(): Notification {
        // The channel id is taken from the base class's callback.
        val builder = NotificationCompat.Builder(manager.context, callback.id).apply {
            setSmallIcon(R.drawable.ic_t2s)
            color = ContextCompat.getColor(manager.context, R.color.main)
            // The notification stays up when tapped; it is removed only by onShown's join or by
            // dismissal.
            setAutoCancel(false)
            setContentTitle(manager.context.getString(R.string.loading))
            setContentText(name)
            addAction(
                R.drawable.ic_close_black_24dp,
                manager.context.getString(R.string.cancel),
                PendingIntent.getBroadcast(
                    manager.context, 0, Intent("eltatro.T2S.WebLoaderCancel"),
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
            setStyle(NotificationCompat.DecoratedCustomViewStyle())
        }
        return builder.build()
    }

    override fun onShown() {
        receiver.start()
        setActive(true)
        // join returns on completion and on cancellation alike, so pressing cancel also ends with
        // the notification being removed.
        scope.launch {
            request.join()
            // Qualified so the notification's cancel is called rather than the coroutine scope's
            // cancel extension.
            this@WebLoaderNotification.cancel()
        }
    }

    override fun onDismissed() {
        // Stops the broadcast listener so the cancel action no longer reaches the job.
        receiver.stop()
    }
}
