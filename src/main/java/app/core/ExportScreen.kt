/*
 * Builds the export screen's composable UI from TextProcessViewModel state. renderContent sets up
 * a scaffold with a top bar, a floating button whose click handler is ExportDismissHandler, and a
 * colored body that hosts OverlayContent. handleExportResult follows resultFlow and, for each
 * non-null result, hands an ExportResultCoroutine to dg1.e to show a snackbar. The static helpers
 * build a sheet with a stored dismissed flag and a padded item list. Every function packs
 * per-argument flag bits into an int, skips its body when those bits allow, and registers a
 * restart object on gn.U().
 */
package app.core

import android.content.Context

class ExportScreen(viewModel: TextProcessViewModel) : BaseTextProcessScreen(viewModel) {

    companion object {

        @JvmStatic
        fun renderExportContent(screen: ExportScreen, scope: xo4, fn: fn0, i: Int) {
            val gn = fn.p(2019071198)
            // If the caller left bits 0xe of i empty, they become 4 when gn.H(scope) is true and 2
            // otherwise; bits 0x70 are filled the same way for screen, with 32 or 16.
            var i1 = if ((i and 0xe) == 0) (if (gn.H(scope)) 4 else 2) or i else i
            if ((i and 0x70) == 0) {
                i1 = i1 or (if (gn.H(screen)) 32 else 16)
            }
            // Skips the body when neither argument is flagged: scope 2 plus screen 16 gives 18,
            // and with gn.s() true, gn.w() runs instead. Screen 32 gives 34, and 34 and 0x5b is 2,
            // so the body runs.
            if ((i1 and 0x5b) == 18 && gn.s()) {
                gn.w()
            } else {
                val rememberSheetState = j0.l(screen.viewModel.stateFlow(), gn)
                gn.e(-492369756)
                // On the first run the stored value is the fn0.a.a marker, so the result of
                // vb5.u(false) is stored with H0; later runs read back that same object, which
                // keeps the dismissed state between runs.
                var o = gn.b0()
                val empty = fn0.a.a
                if (o === empty) {
                    o = vb5.u(false)
                    gn.H0(o)
                }
                gn.R(false)
                val rememberDismissedState = o as dj3
                gn.e(1157296644)
                val changed = gn.H(rememberDismissedState)
                var dismissDialogCallback = gn.b0()
                // The DismissCallback is rebuilt only when gn.H is true for the dismissed holder
                // or nothing is stored yet; otherwise the stored callback is reused.
                if (changed || dismissDialogCallback === empty) {
                    dismissDialogCallback = DismissCallback(rememberDismissedState)
                    gn.H0(dismissDialogCallback)
                }
                gn.R(false)
                th2.a(
                    dismissDialogCallback as o52,
                    fb.E(b25.j(scope.a(jg3.a.D), 48), 12),
                    false,
                    null,
                    z8.j(gn, -784009278, ExportDialogContent(rememberDismissedState, screen, i1, rememberSheetState)),
                    gn,
                    24576,
                    12
                )
            }
            val rh = gn.U()
            if (rh != null) {
                rh.d = ExportContentRestart(screen, scope, i)
            }
        }

        @JvmStatic
        fun renderItemList(screen: ExportScreen, fn: fn0, i: Int) {
            val gn = fn.p(1103965166)
            val i1 = if ((i and 0xe) == 0) (if (gn.H(screen)) 4 else 2) or i else i
            // Only screen has a slot here. Unchanged gives 2, and with gn.s() true the body is
            // skipped; changed gives 4, and 4 and 0xb is 0, so the body runs.
            if ((i1 and 0xb) == 2 && gn.s()) {
                gn.w()
            } else {
                val ju = ju2.a.a(gn)
                val items: List<TextProcessItem> = screen.viewModel.items()
                val rememberSheetState = j0.l(screen.viewModel.stateFlow(), gn)
                val safePadding = ju.c
                // Without ju.c the list uses b25.a_4; with it, safePadding.D goes into the first
                // and third arguments of d25 and 0 into the second and fourth.
                val pagingModifier: jg3 = if (safePadding != null) {
                    val horizontal = safePadding.D
                    d25(horizontal, 0.0f, horizontal, 0.0f, true, 10)
                } else {
                    b25.a_4
                }
                val fillModifier = b25.c
                val arrangement = t5.a.m
                fx2.a(
                    fillModifier,
                    null,
                    fb.l(0.0f, 0.0f, 0.0f, 88, 7),
                    false,
                    null,
                    arrangement,
                    null,
                    false,
                    ItemListContent(items, pagingModifier, screen, i1, rememberSheetState),
                    gn,
                    196998,
                    218
                )
            }
            val rh = gn.U()
            if (rh != null) {
                rh.d = ItemListRestart(screen, i)
            }
        }
    }

    final override fun renderContent(fn: fn0, i: Int) {
        var i1 = i
        val gn = fn.p(-349582489)
        if ((i and 0xe) == 0) {
            i1 = (if (gn.H(this)) 4 else 2) or i
        }
        if ((i1 and 0xb) == 2 && gn.s()) {
            gn.w()
        } else {
            val scaffoldState = nr4.c(gn)
            // Shifting by 3 moves this screen's bits from the 0xe slot into the 0x70 slot that
            // handleExportResult reads for this. For example, 4 becomes 32, so handleExportResult
            // skips its own gn.H(this) check, while its scaffoldState slot is left at 0 and is
            // computed there.
            handleExportResult(scaffoldState, gn, (i1 shl 3) and 0x70)
            // Captured by the lambdas below: the top bar gets only the 0xe slot, and
            // OverlayContent gets the whole value.
            val changed = i1
            nr4.a(
                null,
                scaffoldState,
                z8.j(gn, -591417236, object : ev2(2), e62<Any?, Any?, Any?> {
                    override fun i0(o: Any?, o1: Any?): Any? {
                        val fn1 = o as fn0
                        // o1 carries this lambda's flag bits; a value of 2 under mask 0xb, with
                        // fn1.s() true, skips it.
                        if (((o1 as Number).toInt() and 0xb) == 2 && fn1.s()) {
                            fn1.w()
                        } else {
                            bo0.a
                            this@ExportScreen.renderTopBar(fn1, changed and 0xe)
                        }
                        return he6.a
                    }
                }),
                null,
                null,
                z8.j(gn, -640470481, object : ev2(2), e62<Any?, Any?, Any?> {
                    override fun i0(o: Any?, o1: Any?): Any? {
                        val fn = o as fn0
                        if (((o1 as Number).toInt() and 0xb) == 2 && fn.s()) {
                            fn.w()
                        } else {
                            val modifier = jg3.a.D
                            val text = ExportComposableSingletons.fabText
                            val screen = this@ExportScreen
                            fn.e(1157296644)
                            val z = fn.H(screen)
                            var onClick = fn.f()
                            // A new ExportDismissHandler is made only when fn.H(screen) is true or
                            // nothing is stored yet, so the same click handler is kept between
                            // runs.
                            if (z || onClick === fn0.a.a) {
                                onClick = ExportDismissHandler(screen)
                                fn.A(onClick)
                            }
                            fn.E()
                            yv1.a(
                                text,
                                onClick as o52,
                                modifier,
                                ExportComposableSingletons.fabIcon,
                                null,
                                null,
                                0L,
                                0L,
                                null,
                                fn,
                                3078,
                                496
                            )
                        }
                        return he6.a
                    }
                }),
                0,
                false,
                null,
                false,
                null,
                0.0f,
                0L,
                0L,
                0L,
                0L,
                0L,
                z8.j(gn, -938830427, object : ev2(3), g62<Any?, Any?, Any?, Any?> {
                    override fun I(o: Any?, o1: Any?, o2: Any?): Any? {
                        val padding = o as zw3
                        val fn1 = o1 as fn0
                        val intValue = (o2 as Number).toInt()
                        // padding gets the same 4-or-2 treatment as the other arguments, and 18
                        // under mask 0x5b skips the body.
                        val dirty = if ((intValue and 0xe) == 0) intValue or (if (fn1.H(padding)) 4 else 2) else intValue
                        if ((dirty and 0x5b) == 18 && fn1.s()) {
                            fn1.w()
                        } else {
                            val color = (fn1.x(th0.a_4) as sh0).a()
                            fe5.a(
                                bx3(padding).l0(b25.c),
                                null,
                                color,
                                0L,
                                null,
                                0.0f,
                                z8.j(fn1, -1832455967, OverlayContent(this@ExportScreen, changed)),
                                fn1,
                                1572864,
                                58
                            )
                        }
                        return he6.a
                    }
                }),
                gn,
                196992,
                12582912,
                131033
            )
        }
        val rh = gn.U()
        if (rh != null) {
            // Re-runs this composable when its scope is invalidated.
            rh.d = object : ev2(2), e62<Any?, Any?, Any?> {
                override fun i0(o: Any?, o1: Any?): Any? {
                    val fn1 = o as fn0
                    (o1 as Number).toInt()
                    // i or 1 sets bit 0, so (i1 and 0xb) can no longer be 2, and the re-run
                    // executes the body instead of skipping it.
                    this@ExportScreen.renderContent(fn1, i or 1)
                    return he6.a
                }
            }
        }
    }

    fun handleExportResult(scaffoldState: wr4, fn: fn0, changed: Int) {
        val gn = fn.p(38027960)
        val i1 = if ((changed and 0xe) == 0) (if (gn.H(scaffoldState)) 4 else 2) or changed else changed
        // scaffoldState fills the 0xe slot with 4 or 2, and this fills the 0x70 slot with 32 or
        // 16, unless renderContent already passed those bits.
        val dirty = if ((changed and 0x70) == 0) i1 or (if (gn.H(this)) 32 else 16) else i1
        if ((dirty and 0x5b) == 18 && gn.s()) {
            gn.w()
        } else {
            val value = j0.m(viewModel.resultFlow(), gn).value as TextProcessViewModel.Result?
            if (value == null) {
                val rh = gn.U()
                if (rh != null) {
                    rh.d = object : ev2(2), e62<Any?, Any?, Any?> {
                        override fun i0(o: Any?, o1: Any?): Any? {
                            val fn1 = o as fn0
                            (o1 as Number).toInt()
                            this@ExportScreen.handleExportResult(scaffoldState, fn1, changed or 1)
                            return he6.a
                        }
                    }
                }
                return
            }
            // The context is read so that ExportResultCoroutine can turn the result into a string.
            val context: Context = ym0.a.a(gn)
            // Shows a snackbar for each new export result.
            dg1.e(value, ExportResultCoroutine(scaffoldState, context, value, null), gn)
        }
        val rh = gn.U()
        if (rh != null) {
            rh.d = object : ev2(2), e62<Any?, Any?, Any?> {
                override fun i0(o: Any?, o1: Any?): Any? {
                    val fn1 = o as fn0
                    (o1 as Number).toInt()
                    // changed or 1 sets bit 0, which makes (dirty and 0x5b) differ from 18, so the
                    // re-run never skips.
                    this@ExportScreen.handleExportResult(scaffoldState, fn1, changed or 1)
                    return he6.a
                }
            }
        }
    }
}
