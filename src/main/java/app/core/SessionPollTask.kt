/*
 * Waits for a pointer to go down and reports onResume, then reads events until that pointer is no
 * longer pressed and reports onFinish.
 */
package app.core

internal class SessionPollTask(private val s: ProgressCallback) {

    suspend operator fun invoke(r: Sensor2) {
        val p = PointerDowns.awaitDown(r, true)
        val c = p.uptime
        s.onResume()
        while (true) {
            val a = Analytics.awaitEvent(r)
            // Ends the session when no pointer in the event has the first id and is still pressed,
            // which includes the case where that pointer is missing.
            if (!a.pointers.any { PointerId.equalsImpl(it.id, p.id) && it.pressed }) {
                s.onFinish()
                return
            }
        }
    }
}
