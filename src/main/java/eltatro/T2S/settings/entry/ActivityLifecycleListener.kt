/*
 * Lifecycle callbacks that hand one listener to an Observable for the host's lifetime: onCreated
 * passes it to observable.i and onDestroyed passes it to observable.I, so the pairing relies on
 * the host delivering both events. Every other callback is empty.
 */
package eltatro.T2S.settings.entry

import android.content.Intent
import android.os.Bundle

import common.LifecycleCallbacks
import common.LifecycleHost
import common.Observable

internal class ActivityLifecycleListener(private val observable: Observable, private val listener: ViewRemovingListener) : LifecycleCallbacks {

    override fun onCreated(savedState: Bundle?) {
        observable.i(listener)
    }

    override fun onDestroyed() {
        observable.I(listener)
    }

    override fun onRestore(savedState: Bundle?) {}
    override fun onRegister(host: LifecycleHost) {}
    override fun onStart() {}
    override fun onResume() {}
    override fun onPause() {}
    override fun onStop() {}
    override fun onSaveState(outState: Bundle?) {}
    override fun onAttach(host: LifecycleHost) {}
    override fun onDetach() {}
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
}
