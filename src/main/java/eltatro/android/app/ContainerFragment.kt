/*
 * Shows one child fragment at a time in fragment_container, using a transaction with the given
 * enter and exit animations. If j0 is set, L() is null or e0() is true, the request and its
 * animations are parked in pendingFragment and replayed from J0 or z1. An observer on the child
 * clears currentFragment when the child reports back.
 */
package eltatro.android.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import eltatro.T2S.R

import l.bd
import l.dj6
import l.nd
import l.pf
import l.zf

/**
 * Simple fragment container with child fragments
 */
open class ContainerFragment : dj6() {
    /**
     * Only the latest parked request is kept, because each parked call overwrites it.
     */
    var pendingFragment: nd? = null
    var enterAnim: Int = 0
    var exitAnim: Int = 0

    var currentFragment: nd? = null

    init {
        super.i1(true)
    }

    /**
     * Show the [fragment] inside the container with the provided animations
     */
    fun showFragment(fragment: nd, enterAnim: Int = 0, exitAnim: Int = 0) {
        if (j0 || L() == null || e0()) {
            currentFragment = null
            pendingFragment = fragment
            this.enterAnim = enterAnim
            this.exitAnim = exitAnim
        } else {
            // keep a reference to the current fragment while its showing
            this.currentFragment = fragment

            fragment.Y.a(object : pf {

                override fun c(source: zf) {
                    // Compares with the field so that a callback from an older child never clears
                    // a newer one.
                    if (source == currentFragment) {
                        currentFragment = null
                    }
                    source.c().c(this)
                }
            })

            bd(C()).apply {
                r(fragment)

                b = enterAnim
                c = exitAnim
                d = 0
                e = 0
                h(R.id.fragment_container, fragment)
            }.j()
        }
    }

    override fun J0() {
        super.J0()
        // The field is cleared before the call, so showFragment can park the request again if its
        // checks still fail.
        if (!e0()) {
            pendingFragment?.let {
                pendingFragment = null
                showFragment(it, enterAnim, exitAnim)
            }
        }
    }

    /**
     * Passing false throws; passing true does nothing, so the constructor's setting stays in
     * place.
     */
    final override fun i1(hasMenu: Boolean) {
        if (!hasMenu) {
            throw UnsupportedOperationException()
        }
    }

    override fun q0(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return if (u1() != 0) {
            super.q0(inflater, container, savedInstanceState)
        } else {
            // For example, if w is true and E is another id, the id-overrode layout is used and
            // its root takes id E.
            val idSet = w && E != R.id.fragment_container
            (inflater.inflate(if (idSet) R.layout.eltatro_base_fragment_container_id_overrode else R.layout.eltatro_base_fragment_container, container, false) as ViewGroup)
                    .apply { if (idSet) id = E }
        }
    }

    /**
     * Unlike J0, this replays without checking e0(); showFragment runs its own checks.
     */
    override fun z1() {
        pendingFragment?.let {
            pendingFragment = null
            showFragment(it, enterAnim, exitAnim)

        }
    }
}
