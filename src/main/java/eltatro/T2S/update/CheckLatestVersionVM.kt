/*
 * When this view model is created and more than seven days have passed since the value in
 * versionStore.a, it fetches from versionSource in a coroutine. A successful fetch passes the
 * check time back to versionStore. A version above 1224 is also saved and published through
 * latestVersion.
 */
package eltatro.T2S.update

import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

import l.c8
import l.fl6
import l.jm6
import l.lg6
import l.og6
import l.pg6
import l.rg

class CheckLatestVersionVM(
        val versionStore: pg6,
        val versionSource: lg6
) : rg() {
    val cacheDurationMillis = TimeUnit.DAYS.toMillis(7)
    val latestVersion = jm6<fl6<og6>>()

    init {
        // Taken once, so the instant compared here is the same one written back on success.
        val currentDateMillis = System.currentTimeMillis()

        // A failed fetch writes nothing back, so the next creation runs the check again.
        if (currentDateMillis - versionStore.a.value > cacheDurationMillis) {
            c8.B(this).launch {
                val versionResult = versionSource.a()
                versionResult.onSuccess { version ->
                    versionStore.a.s(currentDateMillis)

                    if (version.a() > 1224) {
                        versionStore.b.s(version.a())
                        latestVersion.s(fl6(version))
                    }
                }
            }
        }
    }
}
